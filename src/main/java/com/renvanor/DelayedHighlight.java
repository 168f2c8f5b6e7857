/*
 * Draws the highlight stored in a HighlightTask, then beeps when the settings enable sound.
 */
package com.renvanor;

import com.renvanor.util.SettingsStore;

final class DelayedHighlight implements Runnable {

	DelayedHighlight(HighlightTask task) {
		this.task = task;
	}
	private HighlightTask task;

	public final void run() {
		RenvaNor.highlight(task.component, task.graphics);
		if (SettingsStore.getSettings().isSoundEnabled())
			RenvaNor.beep();
	}
}
