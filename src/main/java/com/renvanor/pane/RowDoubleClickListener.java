/*
 * Opens a result file with the desktop's default handler when its row in the search table is
 * double-clicked.
 */
package com.renvanor.pane;

import java.awt.Desktop;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JTable;

final class RowDoubleClickListener extends MouseAdapter {
  private SearchPane pane;

  RowDoubleClickListener(SearchPane pane) {
    this.pane = pane;
  }
  
  @Override
  public final void mouseClicked(MouseEvent me) {
    if (me.getClickCount() == 2) {
      JTable table = this.pane.table;
      Point point = me.getPoint();
      // rowAtPoint gives -1 for clicks below the last row, which can happen because the table
      // fills the viewport height.
      int row = table.rowAtPoint(point);
      if (row >= 0) {
        // The row is a view index, and table.getValueAt also takes view indices, so this stays
        // correct after sorting.
        File file = (File)table.getValueAt(row, 0);
        try {
          Desktop.getDesktop().browse(file.toURI());
        } catch (IOException ex) {
          com.renvanor.log.InspectorLog.getInstance().log(ex);
        }
      }
    }
  }
}
