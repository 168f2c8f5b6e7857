package com.renvanor.action;

import com.renvanor.SwingContext;

import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.JComponent;

public final class UpdateUIAction extends ComponentAction {

	public UpdateUIAction() {
		super("updateUI");
	}

	public final void updateTarget(EventObject e) {
		super.updateTarget(e);
		// UpdateUITask casts the target to JComponent, so only JComponent targets enable this
		// action.
		setEnabled(component instanceof JComponent);
	}

	public final void actionPerformed(ActionEvent e) {
		SwingContext.runSafely(this.component, new UpdateUITask(this));
	}
}
