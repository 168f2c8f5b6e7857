package com.renvanor.stacktrace;

import com.renvanor.bci.catch_;
import com.renvanor.bci.class_;

final class ComponentConstructorVisitor extends class_ {

    @SuppressWarnings("unused")
    public ComponentConstructorVisitor(ComponentTransformer transformer, class_ cv) {
        super(262144, cv);
    }

    public final void if__2() {
        super.if__2();
    }

    // Before each return, emits CoreEventManager.componentInstantiation(this).
    public final void do__7(int opcode) {
        // Component() runs as the super call of every subclass constructor, so the callback sees
        // the object before subclass fields are initialized.
        if (opcode == 177) {
            catch_ l = new catch_();
            a_.do__13(l);
            a_.if__3(25, 0);
            a_.if__4(184, "com/renvanor/core/CoreEventManager", "componentInstantiation", "(Ljava/awt/Component;)V");
        }
        super.do__7(opcode);
    }
}
