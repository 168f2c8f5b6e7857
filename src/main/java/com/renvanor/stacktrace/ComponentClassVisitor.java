package com.renvanor.stacktrace;

import com.renvanor.bci.class_;
import com.renvanor.bci.final_;

final class ComponentClassVisitor extends com.renvanor.bci.try_ implements final_ {

    private ComponentTransformer transformer;

    public ComponentClassVisitor(ComponentTransformer transformer, com.renvanor.bci.try_ cv) {
        super(262144, cv);
        this.transformer = transformer;
    }

    @Override
    public final class_ do__10(int access, String name, String desc, String signature, String[] exceptions) {
        class_ v = null;
        // Only the no-argument constructor is instrumented; every other method, including other
        // constructors, passes through unchanged.
        if ("<init>".equals(name) && "()V".equals(desc)) {
            v = new ComponentConstructorVisitor(transformer, b_.do__10(access, name, desc, signature, exceptions));
        } else {
            v = super.do__10(access, name, desc, signature, exceptions);
        }
        return v;
    }
}
