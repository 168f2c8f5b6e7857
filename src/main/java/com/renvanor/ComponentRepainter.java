/*
 * Repaints the window that holds a component. That window is the component itself when it is a
 * Window, otherwise its window ancestor. A null component, or one not inside a window, does
 * nothing.
 */
package com.renvanor;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

final class ComponentRepainter implements Runnable {
	
	ComponentRepainter(ToggleFrameTask owner, Component component) {
		this.component = component;
	}

	private Component component;
	
	public final void run() {
		if (component != null) {
	
			Window window;
			
			if((component instanceof Window) ) {
				window = (Window) component;
			} else {
				window = SwingUtilities.getWindowAncestor(component);
			}
			if (window != null) {
				window.invalidate();
				window.repaint();
			}
		}
	}
}
