package com.renvanor.expression;

import javax.swing.text.JTextComponent;

/**
 * A runnable that selects all text in the table cell editor.
 *
 */
final class SelectAllRunnable implements Runnable {
	private ExpressionTable table;

	SelectAllRunnable(ExpressionTable table) {
		this.table = table;
	}

	/**
	 * Assumes the table still has the text editor that was checked when this was scheduled.
	 */
	@Override
	public final void run() {
		((JTextComponent)this.table.getEditorComponent()).selectAll();
	}
}
