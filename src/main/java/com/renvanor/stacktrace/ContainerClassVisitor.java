package com.renvanor.stacktrace;

import com.renvanor.bci.class_;
import com.renvanor.bci.final_;

final class ContainerClassVisitor extends com.renvanor.bci.try_ implements final_ {

    private ContainerTransformer transformer;

    public ContainerClassVisitor(ContainerTransformer transformer, com.renvanor.bci.try_ cv) {
        super(262144, cv);
        this.transformer = transformer;
    }

    @Override
    public final class_ do__10(int access, String name, String desc, String signature, String[] exceptions) {
        class_ v = null;
        // addImpl is matched by name alone, so every overload is wrapped; remove and removeAll
        // also need a matching descriptor.
        if (("addImpl".equals(name))) {
            v = new ContainerAddVisitor(transformer, b_.do__10(access, name, desc, signature, exceptions));
        } else if ("remove".equals(name) && "(I)V".equals(desc)) {
            v = new ContainerRemoveVisitor(transformer, b_.do__10(access, name, desc, signature, exceptions));
        } else if ("removeAll".equals(name) && "()V".equals(desc)) {
            v = new try_(transformer, b_.do__10(access, name, desc, signature, exceptions));
        } else {
            // Any other method is copied through unchanged.
            v = super.do__10(access, name, desc, signature, exceptions);
        }
        return v;
    }
}
