package com.renvanor.bci.xml;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps another {@link InputStream} with a modified {@link #close()} method.
 * This InputStream prevents the wrapped stream from being closed.
 * This InputStream's close method does nothing.
 */
final class DelegatingInputStream extends InputStream {

    private final InputStream in;
    
    DelegatingInputStream(InputStream in) { this.in = in; }

    /**
     * Does nothing.
     */
    @Override public final void close() { }

    @Override public final int read() throws IOException { return this.in.read(); }

    /**
     * Forwards bulk reads directly; without this override InputStream would fetch one byte at a
     * time through read().
     */
    @Override public final int read(byte[] b, int off, int len) throws IOException {

        return this.in.read(b, off, len);
    }

    @Override public final int available() throws IOException {

        return this.in.available();
    }
}
