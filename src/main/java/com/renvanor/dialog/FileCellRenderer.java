/*
 * Renders File values in a table cell. An existing file gets its system icon, black text and its
 * absolute path as tooltip. A missing one gets no icon, red text and a does-not-exist tooltip.
 */
package com.renvanor.dialog;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

final class FileCellRenderer 
       extends DefaultTableCellRenderer {
  private FileSystemView fileSystemView = 
    FileSystemView.getFileSystemView();

  /**
   * Create instance for
   * FileCellRenderer
   *
   * @param panel SourceAttachmentPanel
   */
  FileCellRenderer(SourceAttachmentPanel panel) {
  }

  public final Component getTableCellRendererComponent(
                             JTable table, 
                             Object value, 
                             boolean isSelected, 
                             boolean hasFocus, 
                             int row, 
                             int column) {
    // The superclass call sets the text, background and selection state first; the branches below
    // then override the icon, foreground and tooltip.
    super.getTableCellRendererComponent(table, value, 
                                        isSelected, 
                                        hasFocus, row, 
                                        column);
    
    File file;
    
    // Every value in this column must be a File: any other type throws ClassCastException, and
    // null throws NullPointerException on exists().
    if ((file = (File) value).exists()) {
      this.setIcon(this.fileSystemView.getSystemIcon(file));
      this.setToolTipText(file.getAbsolutePath());
      // Foreground and icon are set in both branches because one renderer instance is reused for
      // every cell.
      this.setForeground(Color.BLACK);
    } else {
      this.setIcon(null);
      this.setForeground(Color.RED);
      this.setToolTipText(
             String.format("file \"%s\" not exist.", 
                           file));
    }
    
    return this;
  }
}
