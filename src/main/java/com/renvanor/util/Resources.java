/*
 * Loads icons and streams from the classpath through one class loader lookup.
 */
package com.renvanor.util;

import java.io.InputStream;

import javax.swing.ImageIcon;

public class Resources {

    private Resources() {
    }

    public static ImageIcon refreshIcon() {
        return icon("icon/refresh.png");
    }

    public static ImageIcon icon(String name) {
        // Names are classpath-relative with no leading slash, for example "icon/refresh.png".
        return new ImageIcon(classLoader().getResource(name));
    }

    private static ClassLoader classLoader() {
        ClassLoader classLoader = Resources.class.getClassLoader();
        // A null loader means Resources came from the bootstrap loader, so the thread's context
        // loader is used instead.
        if (classLoader == null) {
            classLoader = Thread.currentThread().getContextClassLoader();
        }
        return classLoader;
    }

    public static ImageIcon inspectorIcon() {
        return icon("icon/swing-inspector.png");
    }

    public static ImageIcon forwardIcon() {
        return icon("icon/icon_forword_r.png");
    }

    public static ImageIcon backIcon() {
        return icon("icon/icon_back_r.png");
    }

    public static InputStream openStream(String uri) {
        // Returns null when no resource of that name is found.
        return classLoader().getResourceAsStream(uri);
    }
}
