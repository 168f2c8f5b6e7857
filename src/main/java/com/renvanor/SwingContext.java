package com.renvanor;

import java.awt.Component;
import java.awt.event.InvocationEvent;

import sun.awt.SunToolkit;

/**
 * Helper class to run jobs in the context of a swing component.
 */
public class SwingContext {

	/**
	 * A null component is rejected here. A null job is passed on without a check.
	 */
	public static void runSafely(Component comp, Runnable run) {
		if (comp == null) {
			throw new IllegalArgumentException("comp can't be null");
		}
		postToEventQueue(comp, run);
	}
	
	/* Runs the job on the event thread of the component's AppContext, behind the events already
	 * queued there */
	private static void postToEventQueue(Component comp, Runnable run) {
		SunToolkit.postEvent(SunToolkit.targetToAppContext(comp), new InvocationEvent(comp, run));
	}
	
}
