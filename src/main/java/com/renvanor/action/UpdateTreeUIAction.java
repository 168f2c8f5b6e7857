/*
 * Reapplies the current look and feel to the target component and all its descendants.
 */
package com.renvanor.action;

import com.renvanor.SwingContext;

import java.awt.event.ActionEvent;

public final class UpdateTreeUIAction extends ComponentAction {

	
	public UpdateTreeUIAction() {
		super("Update ComponentTreeUI");
	}

	public final void actionPerformed(ActionEvent e) {
		SwingContext.runSafely(component, new UpdateTreeUITask(this));
	}
}
