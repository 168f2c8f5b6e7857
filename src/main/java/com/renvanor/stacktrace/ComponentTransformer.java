package com.renvanor.stacktrace;

import com.renvanor.bci.final_;

public final class ComponentTransformer implements final_ {

    /**
     * Rewritten bytes of java.awt.Component, or null if any step throws; the error is logged, not
     * rethrown.
     */
    public final byte[] do__2() {
        byte[] array = null;
        try {
            com.renvanor.bci.new_ reader = new com.renvanor.bci.new_("java.awt.Component");
            com.renvanor.bci.byte_ writer = new com.renvanor.bci.byte_(reader, 1);
            ComponentClassVisitor cv = new ComponentClassVisitor(this, writer);
            reader.do__5(cv, 262144);
            array = writer.if__2();
        } catch (Throwable t) {
            com.renvanor.log.do_.do__2().do__3(t);
        }
        return array;
    }
}
