package com.renvanor.plaf.basic;

import com.renvanor.SwingContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

final class ResizeTask implements Runnable {

	final ComponentResizeAction action;

	ResizeTask(ComponentResizeAction action) {
		this.action = action;
	}

	@Override
	public final void run() {

		Component currentComponent = action.ui.inspector.getCurrentComponent();

		// The tree lock is held so layout cannot run while the parent and bounds change.
		synchronized (currentComponent.getTreeLock()) {

			Rectangle bounds = currentComponent.getBounds();
			Container container;

			/* The component must not be managed by a layout manager for the */
			/* size of the component to be set properly */
			if ((container = currentComponent.getParent()) != null) {
				// A null layout stops the parent from resetting the bounds on its next validate.
				// Its preferred size is pinned first so that its own container keeps it at the
				// current size.
				if (container.getLayout() != null) {

					/* Keep the parent at its current size */
					container.setPreferredSize(container.getSize());
					container.setLayout(null);
				}
			}

			boolean capsLockIsOn;

			if (capsLockIsOn = Toolkit.getDefaultToolkit().getLockingKeyState(
					KeyEvent.VK_CAPS_LOCK)) {
				// Caps lock multiplies the step by 5, e.g. dx = 1 widens by 5 px.
				bounds.height += action.dy * 5;
				bounds.width += action.dx * 5;
			} else {
				bounds.height += action.dy;
				bounds.width += action.dx;
			}

			// The preferred size is set too, so anything asking for it sees the new size.
			currentComponent.setPreferredSize(bounds.getSize());
			currentComponent.setBounds(bounds);
			currentComponent.repaint();
		}

		// Queued after the lock is released, so the popup and console output happen outside it.
		SwingContext.runSafely(action.ui.inspector, new ShowBoundsTask(this,
				currentComponent));
	}
}
