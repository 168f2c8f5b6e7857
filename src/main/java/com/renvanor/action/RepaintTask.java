/*
 * Repaints the owning action's component, read at run time.
 */
package com.renvanor.action;

final class RepaintTask implements Runnable {
	private RepaintAction action;

	RepaintTask(RepaintAction action) {
		this.action = action;
	}

	public final void run() {
		action.component.repaint();
	}
}
