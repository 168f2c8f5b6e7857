package com.renvanor.stacktrace;

import com.renvanor.bci.final_;

public final class ContainerTransformer implements final_ {

    public final byte[] do__2() {
        byte[] array = null;
        try {
            com.renvanor.bci.new_ reader = new com.renvanor.bci.new_("java.awt.Container");
            com.renvanor.bci.byte_ writer = new com.renvanor.bci.byte_(reader, 1);
            ContainerClassVisitor cv = new ContainerClassVisitor(this, writer);
            reader.do__5(cv, 262144);
            array = writer.if__2();
        } catch (Throwable t) {
            com.renvanor.log.do_.do__2().do__3(t);
        }
        return array;
    }
}
