package com.renvanor.plaf.basic;

/**
 * Queued after a move to give focus back to target.do__3.do__2.
 */
final class FocusRequester implements Runnable {
	
	private ComponentMover cm;

	FocusRequester(ComponentMover that) {
		this.cm = that;
	}

	public final void run() {
        cm.target.do__3.do__2.requestFocus();
	}

}
