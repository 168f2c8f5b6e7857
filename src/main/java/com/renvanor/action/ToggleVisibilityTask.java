/*
 * Flips the visibility of the owning action's component: a shown component is hidden, and a hidden
 * one is shown.
 */
package com.renvanor.action;

final class ToggleVisibilityTask implements Runnable {

	private ToggleVisibleAction action;
	
	ToggleVisibilityTask(ToggleVisibleAction action) {
		this.action = action;
	}
	
	public final void run() {
		action.component.setVisible(!action.component.isVisible());
	}
}
