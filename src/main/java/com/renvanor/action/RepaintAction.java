package com.renvanor.action;

import com.renvanor.SwingContext;

import java.awt.event.ActionEvent;
import java.util.EventObject;

public final class RepaintAction extends ComponentAction {
	
	public RepaintAction() {
		super("repaint");
	}

	public final void updateTarget(EventObject e) {
		super.updateTarget(e);
	}

	public final void actionPerformed(ActionEvent e) {
		// The target comes from updateTarget; RepaintTask repaints it through SwingContext.runSafely.
		SwingContext.runSafely(this.component, new RepaintTask(this));
	}
}
