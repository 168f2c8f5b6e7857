/*
 * Popup action that invalidates the component chosen by updateTarget. InvalidateTask reads the
 * action's component field at the moment it runs.
 */
package com.renvanor.action;

import com.renvanor.SwingContext;

import java.awt.event.ActionEvent;
import java.util.EventObject;

public final class InvalidateAction extends ComponentAction {

	public InvalidateAction() {
		super("invalidate");
	}

	public final void updateTarget(EventObject e) {
		super.updateTarget(e);
	}

	public final void actionPerformed(ActionEvent e) {
		// InvalidateTask invalidates the current target through SwingContext.runSafely.
		SwingContext.runSafely(this.component, new InvalidateTask(this));
	}
}
