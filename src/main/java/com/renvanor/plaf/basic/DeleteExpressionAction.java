/*
 * Action labelled from the i18n bundle and shown with a delete icon, which asks its
 * BasicExpressionViewerUI to remove the selected expressions.
 */
package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Delete action of the expression viewer
 *
 */
public final class DeleteExpressionAction extends AbstractAction {

	private BasicExpressionViewerUI ui;

	protected DeleteExpressionAction(BasicExpressionViewerUI ui) {
		super(i18n.Labels.getString("BasicExpressionViewerUI.0"));
		this.ui = ui;
		putValue(SMALL_ICON, com.renvanor.util.Resources.icon("icon/delete.png"));
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		ui.removeSelected();
	}
}
