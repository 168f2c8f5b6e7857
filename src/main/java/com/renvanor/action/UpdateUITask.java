package com.renvanor.action;

import javax.swing.JComponent;

final class UpdateUITask implements Runnable {

	private while_ action;

	UpdateUITask(while_ action) {
		this.action = action;
	}

	/**
	 * action.do__2 must be a JComponent; the cast throws otherwise.
	 */
	public final void run() {
		((JComponent) action.do__2).updateUI();
	}
}
