/*
 * Action created disabled, with a console icon and an i18n tooltip, that makes the stack trace
 * viewer print its current stack trace; it cannot fire until something calls setEnabled(true) on
 * it.
 */
package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Console action of the stack trace viewer, disabled initially
 *
 */
final class StackTraceAction extends AbstractAction {

	private BasicStackTraceViewerUI ui;

	protected StackTraceAction(BasicStackTraceViewerUI ui, String name) {
		super(name);
		this.ui = ui;
		putValue(SHORT_DESCRIPTION, i18n.Labels
				.getString("BasicStackTraceViewerUI.0"));
		putValue(SMALL_ICON, com.renvanor.util.Resources.icon("icon/console.gif"));
		setEnabled(false);
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		ui.stackTraceView.printStackTrace();
	}
}
