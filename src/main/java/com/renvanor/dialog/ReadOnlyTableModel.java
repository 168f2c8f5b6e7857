/*
 * Table model with the given column names whose cells always refuse editing. It always starts with
 * zero rows, whatever rowCount is passed.
 */
package com.renvanor.dialog;

import javax.swing.table.DefaultTableModel;

public final class ReadOnlyTableModel 
       extends DefaultTableModel {

  public ReadOnlyTableModel(Object[] columnNames, 
                            int rowCount) {
    super(columnNames, 0);
  }

  public final boolean isCellEditable(int row, 
                                      int column) {
    return false;
  }
}
