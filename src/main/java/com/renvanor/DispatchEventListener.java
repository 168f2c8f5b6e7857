package com.renvanor;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;

/**
 * Every dispatched AWT event this listener receives goes to native code unchanged. Nothing is
 * filtered on the Java side.
 */
public class DispatchEventListener implements AWTEventListener {

    /**
	 * Handles a dispatched event in native code
	 */
	private native void handleEvent(AWTEvent event);
	
	/**
	 * Implemented from {@link AWTEventListener}. Passes on the event to
	 * native code.
	 */
	public void eventDispatched(AWTEvent event) {
		handleEvent(event);
	}

}
