/*
 * Popup action that validates the component chosen by updateTarget, through ValidateTask.
 */
package com.renvanor.action;

import com.renvanor.SwingContext;

import java.awt.event.ActionEvent;

public final class ValidateAction extends ComponentAction {
	public ValidateAction() {
		super("validate");
	}

	public final void actionPerformed(ActionEvent e) {
		SwingContext.runSafely(this.component, new ValidateTask(this));
	}

}
