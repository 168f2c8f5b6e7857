/*
 * Calls validate on the owning action's component, read at run time.
 */
package com.renvanor.action;

final class ValidateTask implements Runnable {
	private ValidateAction action;

	ValidateTask(ValidateAction action) {
		this.action = action;
	}

	public final void run() {
		action.component.validate();
	}
}
