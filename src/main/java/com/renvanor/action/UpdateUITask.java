package com.renvanor.action;

import javax.swing.JComponent;

final class UpdateUITask implements Runnable {

	private UpdateUIAction action;

	UpdateUITask(UpdateUIAction action) {
		this.action = action;
	}

	/**
	 * action.component must be a JComponent; the cast throws otherwise.
	 */
	public final void run() {
		((JComponent) action.component).updateUI();
	}
}
