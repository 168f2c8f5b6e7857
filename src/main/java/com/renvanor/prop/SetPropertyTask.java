package com.renvanor.prop;

import java.awt.Component;
import java.lang.reflect.Method;

/** A {@link Runnable} that sets property values on the EDT. */
final class SetPropertyTask implements Runnable {

    private PropertyNode node;
    private Object newValue;
    private Object oldValue;

    SetPropertyTask(PropertyNode node, Object newValue) {
        this.node = node;
        this.newValue = newValue;
        // the node caches the new value right after scheduling this task
        this.oldValue = node.getValue();
    }

    @Override
    public final void run() {
        // must run on the EDT
        try {
            final String propertyName = node.getName();
            // Builds the JavaBeans setter name, e.g. "foreground" becomes "setForeground". An
            // empty name throws here and ends in the catch below.
            final String setMethodName = String.format("set%s%s",
                    propertyName.substring(0, 1).toUpperCase(),
                    propertyName.substring(1));
            Method setMethod;
            try {
                // Only public methods match, and the parameter type must equal the declared field
                // type exactly, e.g. setX(int) for an int field.
                setMethod = node.getOwner().getClass().getMethod(
                        setMethodName, new Class[] { node.getType() });
                setMethod.setAccessible(true);
                setMethod.invoke(node.getOwner(), new Object[] { newValue });
            } catch (NoSuchMethodException nsme) {
                // no matching "setX()" method, so we resort to setting the
                // field directly and then also fire the JavaBeans property
                // change event that Swing components naturally support
                node.field.set(node.getOwner(), newValue);
                if (node.getOwner() instanceof Component) {
                    // firePropertyChange(String, Object, Object) is protected in Component, so it
                    // is looked up there and made accessible.
                    Method m = Component.class
                        .getDeclaredMethod("firePropertyChange", String.class,
                                Object.class, Object.class);
                    m.setAccessible(true);
                    m.invoke(node.getOwner(), propertyName, oldValue, newValue);
                }
                return;
            }
        } catch (Throwable t) {
            // Any failure is logged and swallowed; the field keeps its old value while the node
            // shows the new one.
            com.renvanor.log.InspectorLog.getInstance().log(t);
        }
    }
}
