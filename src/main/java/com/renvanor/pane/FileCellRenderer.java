/*
 * Renders the Path column with the platform's icon for the file and the file's canonical path,
 * reusing this one label for every cell.
 */
package com.renvanor.pane;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

final class FileCellRenderer extends DefaultTableCellRenderer {
  FileCellRenderer(SearchPane searchPane) {
    
  }
  
  @Override
  public final Component getTableCellRendererComponent(
      JTable table,
      Object value, 
      boolean isSelected, 
      boolean hasFocus, 
      int row,
      int column) {
    // Called first so that selection colours, the focus border and a default text from the value
    // are set; if the canonical path fails below, that default text stays.
    super.getTableCellRendererComponent(
      table, value, isSelected, hasFocus, row, column);

    File file = (File)value;
    FileSystemView fsv = FileSystemView.getFileSystemView();
    this.setIcon(fsv.getSystemIcon(file));
    try {
      this.setText(file.getCanonicalPath());
    } catch (IOException ex) {
      com.renvanor.log.InspectorLog.getInstance().log(ex);
    }

    return this;
  }
}
