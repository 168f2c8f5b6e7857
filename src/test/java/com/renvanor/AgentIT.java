/*
 * Checks, inside an instrumented JVM, that the rewritten Component and Container record stack
 * traces for creation and addition. It also checks that the agent's key and mouse listener toggles
 * the inspector window and selects a clicked component. The second test calls the listener
 * directly with synthetic events on the event thread, then polls until the inspector's state
 * catches up.
 */
package com.renvanor;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.stacktrace.StackTraceManager;
import com.renvanor.stacktrace.StackTraceType;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.AWTEventListenerProxy;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Runs in a JVM started with -javaagent on the packaged jar. */
class AgentIT {

	/**
	 * The menu-shortcut modifier (Ctrl, or Command on macOS) plus Shift, as extended modifiers
	 * that both synthetic events carry.
	 */
	static final int SHORTCUT = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() | InputEvent.SHIFT_DOWN_MASK;

	/** The listener that the agent gave to the toolkit. */
	static AWTEventListener agentListener() {
		for (AWTEventListener l : Toolkit.getDefaultToolkit().getAWTEventListeners(AWTEvent.KEY_EVENT_MASK)) {
			// The toolkit hands back each listener wrapped in an AWTEventListenerProxy, so the
			// proxy is unwrapped before the type check.
			AWTEventListener inner = ((AWTEventListenerProxy) l).getListener();
			if (inner instanceof DispatchEventListener) {
				return inner;
			}
		}
		throw new AssertionError("no DispatchEventListener");
	}

	@Test
	void creationAndAdditionAreRecorded() throws Exception {
		JPanel panel = new JPanel();
		JButton button = new JButton("b");
		// add goes through the rewritten Container, which records COMPONENT_ADDED for button.
		panel.add(button);
		assertNotNull(StackTraceManager.getStackTrace(button, StackTraceType.COMPONENT_CREATE));
		StackTraceElement[] added = StackTraceManager.getStackTrace(button, StackTraceType.COMPONENT_ADDED);
		// The trace starts at the code that called add.
		assertTrue(added[0].getMethodName().equals("creationAndAdditionAreRecorded"));
	}

	@Test
	void theShortcutsShowAndHideTheInspectorAndSelectAClickedComponent() throws Exception {
		// No hint dialog: it would open over the other tests' windows.
		com.renvanor.util.SettingsStore.getSettings().setHintEnabled(false);
		JFrame frame = new JFrame("demo");
		JButton button = new JButton("press");
		SwingUtilities.invokeAndWait(() -> {
			frame.add(button);
			frame.setSize(300, 200);
			frame.setVisible(true);
		});
		AWTEventListener listener = agentListener();
		KeyEvent f12 = new KeyEvent(button, KeyEvent.KEY_PRESSED, 0, SHORTCUT, KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED);
		// The event goes straight to the listener on the event thread and is not posted to the
		// queue, so the test needs neither real keyboard focus nor a window manager.
		SwingUtilities.invokeAndWait(() -> listener.eventDispatched(f12));
		Inspection.await(() -> RenvaNorFrame.getFrame().isVisible());

		RenvaNor inspector = RenvaNor.getInstance();
		Inspection.onEdt(() -> {
			// Making the frame the root puts button in the inspected tree, so the shortcut click
			// can select it.
			inspector.setRootComponent(frame);
			return null;
		});
		MouseEvent press = new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, SHORTCUT, 5, 5, 1, false, MouseEvent.BUTTON1);
		SwingUtilities.invokeAndWait(() -> listener.eventDispatched(press));
		Inspection.await(() -> inspector.getCurrentComponent() == button);

		// A second press of the same shortcut hides the window, so the key combination toggles it.
		SwingUtilities.invokeAndWait(() -> listener.eventDispatched(f12));
		Inspection.await(() -> !RenvaNorFrame.getFrame().isVisible());
	}
}
