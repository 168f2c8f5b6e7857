/*
 * Text area whose append always ends the added text with a newline, adding one when the output
 * lacks it, even for an empty string.
 */
package com.renvanor.plaf.basic;

import javax.swing.JTextArea;

final class LineAppendingTextArea extends JTextArea {

	LineAppendingTextArea(BasicScriptEditorUI ui) {
	}

	@Override
	public final void append(String output) {
		super.append(output);

		if (!output.endsWith("\n")) {
			super.append("\n");
		}
	}
}
