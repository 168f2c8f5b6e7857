/*
 * Calls invalidate on the owning action's component, read at run time.
 */
package com.renvanor.action;

final class InvalidateTask implements Runnable {

	private InvalidateAction action;

	InvalidateTask(InvalidateAction action) {
		this.action = action;
	}

	public final void run() {
		action.component.invalidate();
	}
}
