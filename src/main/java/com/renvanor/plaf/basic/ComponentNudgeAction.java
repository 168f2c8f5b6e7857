/*
 * Keyboard action that, while a component is being inspected, hands a ComponentMover task to
 * SwingContext.runSafely so that component is shifted along the direction fixed at construction.
 */
package com.renvanor.plaf.basic;

import com.renvanor.SwingContext;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

/**
 * Defines keyboard actions for moving components
 *
 */
public final class ComponentNudgeAction extends com.renvanor.action.KeyStrokeAction {

	final BasicRenvaNorUI ui;

	/**
	 * Direction on each axis, given at construction; installActions creates four instances with
	 * values of -1, 0 or 1 for the Ctrl+Alt arrow keys.
	 */
	int dx = 0, dy = 0;

	public ComponentNudgeAction(BasicRenvaNorUI ui, KeyStroke keystroke, int dx, int dy) {
		this.ui = ui;
		setKeyStroke(keystroke);
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		Component currentComponent = ui.inspector.getCurrentComponent();

		if (currentComponent != null) {
			SwingContext.runSafely(currentComponent, new ComponentMover(this));
		}
	}
}
