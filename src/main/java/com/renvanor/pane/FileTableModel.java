/*
 * Result table model with the given column names and no initial rows; every cell is read-only, so
 * the table never starts an in-place edit.
 */
package com.renvanor.pane;

import javax.swing.table.DefaultTableModel;

final class FileTableModel extends DefaultTableModel {    
    public FileTableModel(SearchPane searchPane, Object[] columns, int rows) {
        super(columns, 0);
    }
    
    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
