/*
 * Popup action, with mnemonic V, that shows or hides the component chosen by updateTarget.
 */
package com.renvanor.action;

import com.renvanor.SwingContext;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.Action;

public final class ToggleVisibleAction extends ComponentAction {

	public ToggleVisibleAction() {
		super("toggle visible");
		putValue(Action.MNEMONIC_KEY, KeyEvent.VK_V);
	}

	public final void updateTarget(EventObject e) {
		super.updateTarget(e);
	}

	public final void actionPerformed(ActionEvent e) {
		// ToggleVisibilityTask does the flip, passed to SwingContext.runSafely with the target.
		SwingContext.runSafely(this.component, new ToggleVisibilityTask(this));
	}

}
