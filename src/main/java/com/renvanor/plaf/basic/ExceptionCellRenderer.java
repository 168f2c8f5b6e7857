package com.renvanor.plaf.basic;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that renders <code>Throwable</code> values in red and
 * all other values in black.
 *
 */
public final class ExceptionCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Initializes the renderer
	 */
	protected ExceptionCellRenderer() {

	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		// Text, background and selection colours come from the superclass; only the foreground is
		// overridden, in selected rows as well.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);

		if (value instanceof Throwable) {
			setForeground(Color.RED);
		} else {
			setForeground(Color.BLACK);
		}

		// The tooltip shows the full value, "null" included.
		setToolTipText(String.valueOf(value));

		if (value == null) {
			// The superclass leaves empty text for a null value, so it is written out explicitly.
			setText("null");
		}

		return this;
	}
}
