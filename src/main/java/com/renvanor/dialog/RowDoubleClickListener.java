/*
 * Opens the file in a double-clicked row of the source attachment table with the desktop's default
 * application.
 */
package com.renvanor.dialog;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

final class RowDoubleClickListener 
       extends MouseAdapter {
  private SourceAttachmentPanel panel;

  /**
   * Create instance for
   * RowDoubleClickListener
   *
   * @param panel SourceAttachmentPanel
   */
  RowDoubleClickListener(SourceAttachmentPanel panel) {
    super();
    this.panel = panel;
  }

  public final void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      // rowAtPoint returns -1 for a click below the last row, and the check below skips that case.
      int row = this.panel.table.rowAtPoint(
                       e.getPoint());
      
      if (row >= 0) {
        try {
          // The view row is converted to a model index so that a sorted or filtered table still
          // opens the File shown in column 0.
          Desktop.getDesktop().open(
                    (File) this.panel.table.
                               getModel().
                               getValueAt(
                                 this.panel.table.
                                        convertRowIndexToModel(row), 
                                 0));
        } catch (IOException | IllegalArgumentException e2) {
          // Failures, a missing file among them, are only logged.
          com.renvanor.log.InspectorLog.getInstance().log(e2);
        }
      }
    }
  }
}
