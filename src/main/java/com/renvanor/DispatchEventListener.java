package com.renvanor;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Watches every dispatched key and mouse event for the inspector's two shortcuts.
 */
public class DispatchEventListener implements AWTEventListener {

    /**
	 * Menu-shortcut key + Shift + F12 shows or hides the inspector; menu-shortcut key + Shift +
	 * mouse press selects the pressed component, once the inspector exists.
	 */
	private void handleEvent(AWTEvent event) {
		int shortcut = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() | InputEvent.SHIFT_DOWN_MASK;
		if (!(event instanceof InputEvent) || (((InputEvent) event).getModifiersEx() & shortcut) != shortcut) {
			return;
		}
		if (event.getID() == KeyEvent.KEY_PRESSED && ((KeyEvent) event).getKeyCode() == KeyEvent.VK_F12) {
			RenvaNor.showRenvaNor((Component) event.getSource());
		} else if (event.getID() == MouseEvent.MOUSE_PRESSED && RenvaNor.isInitialized()) {
			RenvaNor.getInstance().selectOnComponentTree(((MouseEvent) event).getComponent());
		}
	}
	
	/**
	 * Implemented from {@link AWTEventListener}. Passes on the event to
	 * handleEvent.
	 */
	public void eventDispatched(AWTEvent event) {
		handleEvent(event);
	}

}
