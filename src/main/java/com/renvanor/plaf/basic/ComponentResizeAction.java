package com.renvanor.plaf.basic;

import com.renvanor.SwingContext;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * Defines keyboard actions for resizing components in 1px increments
 * (5px while caps lock is on)
 *
 */
public final class ComponentResizeAction extends com.renvanor.action.KeyStrokeAction {

	final BasicRenvaNorUI ui;

	int dx = 0, dy = 0;

	public ComponentResizeAction(BasicRenvaNorUI ui, KeyStroke keystroke, int dx, int dy) {
		this.ui = ui;
		setKeyStroke(keystroke);
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Nothing happens when no component is current.
		Component currentComponent = ui.inspector.getCurrentComponent();

		if (currentComponent != null) {
			// The resize step is multiplied by 5 while caps lock is on.
			SwingContext.runSafely(currentComponent, new ResizeTask(this));
		}
	}
}
