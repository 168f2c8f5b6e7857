/*
 * A JTable whose two constructors both apply configure(): rows at least 22 pixels tall, the
 * viewport height filled, and header-click row sorting.
 */
package com.renvanor.component;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class InspectorTable extends JTable {

	private void configure() {
		// set the height minimum of each row
		setRowHeight(Math.max(getRowHeight(), 22));
		setFillsViewportHeight(true);
		setAutoCreateRowSorter(true);
	}
	
	public InspectorTable() { super(); configure(); }
	
	public InspectorTable(TableModel dataModel) { super(dataModel); configure(); }
}
