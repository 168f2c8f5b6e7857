/*
 * Collects bytes in a growable array and appends them to the text area only on flush, after which
 * the buffer starts over empty.
 */
package com.renvanor.io;

import java.io.OutputStream;

import javax.swing.JTextArea;

/**
 * An output stream that buffers written bytes and appends them to a text area
 * when flushed.
 */
public final class TextAreaOutputStream extends OutputStream {
	private JTextArea textArea;
	private boolean closed;
	private int maxBuffer = 120;
	private byte[] buffer = new byte[1024];
	private int count = 0;

	public TextAreaOutputStream(JTextArea textArea) {
		this.textArea = textArea;
		this.closed = false;
	}

	@Override
	public final void write(int b) {
		// Grows by 1024 bytes when full: writing the 1025th byte copies the 1024 held bytes into a
		// 2048-byte array.
		if (buffer.length < count + 1) {
			byte[] newBuffer = new byte[buffer.length + 1024];
			System.arraycopy(buffer, 0, newBuffer, 0, count);
			buffer = newBuffer;
		}
		buffer[count] = (byte)b;
		count++;
	}

	@Override
	public final void flush() {
		// Bytes are decoded with the platform default charset.
		textArea.append(new String(buffer, 0, count));
		buffer = new byte[1024];
		count = 0;
	}

	@Override
	public final void close() {
		// Once closed, the stream has no buffer or area, so it must not be written or flushed
		// again.
		buffer = null;
		textArea = null;
	}
}
