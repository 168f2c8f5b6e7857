/*
 * Holds one Window set at construction; no setter changes it.
 */
package com.renvanor;

import java.awt.Window;

public final class WindowReference {
	private Window window;
	
	public WindowReference(Window window) {
		this.window  = window;
	}

	public final Window getWindow() {
		return window;
	}
}
