package com.renvanor.stacktrace;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * A URL class loader that starts with no URLs and delegates to the context class loader; addURL is
 * made public so source locations can be added later.
 */
public final class SourceClassLoader extends URLClassLoader {

    public SourceClassLoader() {
        super(new URL[0], Thread.currentThread().getContextClassLoader());
    }

    public final void addURL(URL url) {
        super.addURL(url);
    }
}
