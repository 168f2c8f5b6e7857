/*
 * A table cell renderer that keeps the default rendering and sets the tooltip to String.valueOf of
 * the cell value, so a null cell shows the tooltip "null".
 */
package com.renvanor.renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ToolTipTableCellRenderer extends DefaultTableCellRenderer {

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
        boolean focused, int row, int column) {
        super.getTableCellRendererComponent(table, value, selected, focused, row, column);
        setToolTipText(String.valueOf(value));
        return this;
    }
}
