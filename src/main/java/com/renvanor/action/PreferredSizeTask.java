/*
 * Sets the action's component to a new preferred size, then lays out again. The layout step runs
 * on the parent, or on the component itself when it has no parent.
 */
package com.renvanor.action;

import java.awt.Component;
import java.awt.Dimension;

final class PreferredSizeTask implements Runnable {

	PreferredSizeTask(SetPreferredSizeAction targetAction, Dimension preferredSize) {
		this.action 		= targetAction;
		this.size 	= preferredSize;
	}
	private SetPreferredSizeAction action;
	private Dimension size;

	public final void run() {
		action.component.setPreferredSize(size);
		// The parent decides the component's layout from its preferred size, so the parent is
		// invalidated, validated and repainted.
		Component target = action.component.getParent();
		if (target == null) {
			target = action.component;
		}
		target.invalidate();
		target.validate();
		target.repaint();
	}
}
