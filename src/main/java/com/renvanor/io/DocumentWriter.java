/*
 * Adapts Writer to a Swing text document, appending each written character to the end of the
 * document captured from the text component at construction.
 */
package com.renvanor.io;

import java.io.Writer;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * A writer that inserts characters into a document.
 *
 */
public final class DocumentWriter extends Writer {
	private Document document;

	public DocumentWriter(JTextComponent textComponent) {
		this.document = textComponent.getDocument();
	}

	@Override
	public final void write(char[] cbuf, int off, int len) {
		// Mirrors Writer's range contract; the negative-sum test catches off plus len overflowing
		// int.
		if (off < 0 || off > cbuf.length || len < 0 || (off + len) > cbuf.length || (off + len) < 0) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return;
		}

		for (int i = off; i < off + len; i++)
			try {
				char c = cbuf[i];
				// Each character is inserted singly at the current end, so off 2 and len 3 appends
				// cbuf[2], cbuf[3] and cbuf[4] in that order.
				document.insertString(document.getLength(), String.valueOf(c), null);
			} catch (BadLocationException ex) {
				// Ignore
			}
	}

	@Override
	public final void flush() {
		// Do nothing
	}

	@Override
	public final void close() {
		// Do nothing
	}
}
