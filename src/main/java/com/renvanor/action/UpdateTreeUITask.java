/*
 * Calls SwingUtilities.updateComponentTreeUI on the owning action's component and its whole
 * subtree.
 */
package com.renvanor.action;

import javax.swing.SwingUtilities;

final class UpdateTreeUITask implements Runnable {
	private UpdateTreeUIAction action;

	UpdateTreeUITask(UpdateTreeUIAction action) {
		this.action = action;
	}

	public final void run() {
		SwingUtilities.updateComponentTreeUI(action.component);
	}
}
