package com.renvanor.plaf.basic;

/**
 * Queued after a move to give focus back to target.ui.inspector.
 */
final class FocusRequester implements Runnable {
	
	private ComponentMover cm;

	FocusRequester(ComponentMover that) {
		this.cm = that;
	}

	public final void run() {
        cm.target.ui.inspector.requestFocus();
	}

}
