package com.renvanor;

import java.awt.EventQueue;

/**
 * A wrapper that posts a runnable to the EDT.
 */
public class EDTRunnable implements Runnable {

	private Runnable runnable;
	
	public EDTRunnable(Runnable r) {
		this.runnable = r;
	}
	
	/**
	 * This only posts the wrapped job. The job runs later on the EDT, not on the calling thread.
	 */
	public void run() {
		EventQueue.invokeLater(runnable);
	}
	
}
