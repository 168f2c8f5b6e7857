/*
 * Stores, looks up and clears recorded stack traces by component and trace type. Swing components
 * keep them as client properties keyed by the enum constant. Other AWT components use a shared
 * static map keyed by type name plus hash code.
 */
package com.renvanor.stacktrace;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class StackTraceManager {

    /**
     * Keys join the type name and the hash code; for example COMPONENT_CREATE with hash 1234 gives
     * "COMPONENT_CREATE1234". Entries stay until removeStackTrace is called.
     */
    private static Map stackTraces = new HashMap();

    public static StackTraceElement[] getStackTrace(Component com, StackTraceType type) {
        StackTraceElement[] array = null;
        // A null component yields null rather than throwing.
        if (com != null) {
            if (com instanceof JComponent) {
                JComponent c = (JComponent) com;
                array = (StackTraceElement[]) c.getClientProperty(type);
            } else {
                array = (StackTraceElement[]) stackTraces.get(type.toString() + com.hashCode());
            }
        }
        return array;
    }

    public static void addStackTrace(Component com, StackTraceType type, StackTraceElement[] stackTrace) {
        if (com instanceof JComponent) {
            JComponent c = (JComponent) com;
            c.putClientProperty(type, stackTrace);
        } else {
            stackTraces.put(type.toString() + com.hashCode(), stackTrace);
        }
    }

    public static void removeStackTrace(Component com, StackTraceType type) {
        if (com instanceof JComponent) {
            JComponent c = (JComponent) com;
            // Setting a client property to null removes it from the component.
            c.putClientProperty(type, null);
        } else {
            stackTraces.remove(type.toString() + com.hashCode());
        }
    }
}
