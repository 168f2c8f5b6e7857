package com.renvanor.dialog;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Keeps the path column filling the visible width, since the table's auto-resize is off.
 */
final class ResizeListener 
       extends ComponentAdapter {
  private SourceAttachmentPanel panel;

  /**
   * Create instance for ResizeListener
   *
   * @param p SourceAttachmentPanel
   */
  ResizeListener(SourceAttachmentPanel p) {
    super();
    this.panel = p;
  }

  /**
   * Stretches the path column over the width left by the type column.
   *
   * @param e event
   */
  public final void componentResized(ComponentEvent e) {
    // Assumes the table sits in a scroll pane; the viewport is null otherwise.
    JViewport port = 
      (JViewport) SwingUtilities.getAncestorOfClass(
            JViewport.class, this.panel.table);
    
    TableColumnModel cm;
    TableColumn c0 = 
      (cm = this.panel.table.getColumnModel()).
        getColumn(
          0), c1 = this.panel.table.getColumnModel().
                        getColumn(1);
    
    // Example: a 600 px viewport with a 75 px type column gives the path column 525 px.
    c0.setPreferredWidth(
      port.getViewRect().width - c1.getWidth());
  }
}
