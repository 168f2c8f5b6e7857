/*
 * Debug switch taken from the JVM system properties.
 */
package com.renvanor.util;

public final class Debug {

    /**
     * Read once when the class loads. The key only has to be present, and its value is ignored.
     */
    private static boolean debug = System.getProperties().containsKey("si.debug");

    public static boolean isDebug() {
        return debug;
    }
}
