/*
 * Task run after a resize that shows the resized component's bounds in a popup via showBounds,
 * then returns keyboard focus to the inspector.
 */
package com.renvanor.plaf.basic;

import java.awt.Component;

final class ShowBoundsTask implements Runnable {

	private ResizeTask task;
	private Component component;

	ShowBoundsTask(ResizeTask task, Component component) {
		this.task = task;
		this.component = component;
	}

	@Override
	public final void run() {
		task.action.ui.showBounds(component);
		task.action.ui.inspector.requestFocus();
	}

}
