package com.renvanor.plaf.basic;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Notification of selection changes to the expression viewer table
 *
 */
final class ExpressionSelectionListener implements ListSelectionListener {

	private BasicExpressionViewerUI ui;

	ExpressionSelectionListener(BasicExpressionViewerUI ui) {
		this.ui = ui;
	}

	/**
	 * Enables the action only while rows are selected and notifies the UI
	 * once the selection is settled
	 */
	@Override
	public final void valueChanged(ListSelectionEvent event) {
		// the action is only enabled when an expression is selected
		ui.deleteAction.setEnabled(ui.table.getSelectedRowCount() > 0);

		// ignore intermediate selection events
		if (event.getValueIsAdjusting()) {
			return;
		}

		// Runs once per settled change, while the enabling above runs on every event.
		ui.showSelected();
	}
}
