/*
 * Calls revalidate on the owning action's component, cast to JComponent at run time.
 */
package com.renvanor.action;

import javax.swing.JComponent;

final class RevalidateTask implements Runnable {

	private RevalidateAction action;

	RevalidateTask(RevalidateAction action) {
		this.action = action;
	}

	public final void run() {
		((JComponent) action.component).revalidate();
	}

}
