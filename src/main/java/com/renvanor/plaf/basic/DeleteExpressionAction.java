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
		// The label comes from the "BasicExpressionViewerUI.0" i18n key.
		super(i18n.do_.do__2("BasicExpressionViewerUI.0"));
		this.ui = ui;
		putValue(SMALL_ICON, com.renvanor.util.for_.do__3("icon/delete.png"));
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// All delete logic lives in the UI delegate.
		ui.if__2();
	}
}
