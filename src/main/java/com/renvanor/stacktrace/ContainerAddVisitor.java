package com.renvanor.stacktrace;

import com.renvanor.bci.catch_;
import com.renvanor.bci.class_;

final class ContainerAddVisitor extends class_ {

    @SuppressWarnings("unused")
    public ContainerAddVisitor(ContainerTransformer transformer, class_ cv) {
        super(262144, cv);
    }

    public final void if__2() {
        super.if__2();
    }

    // Before each return, emits CoreEventManager.componentAdded(this, component).
    public final void do__7(int opcode) {
        // The call is inserted before each return, so it runs only after addImpl has completed
        // without throwing.
        if (opcode == 177) {
            catch_ l = new catch_();
            a_.do__13(l);
            a_.if__3(25, 0);
            // addImpl's first parameter is the added component.
            a_.if__3(25, 1);
            a_.if__4(184, "com/renvanor/core/CoreEventManager", "componentAdded", "(Ljava/awt/Container;Ljava/awt/Component;)V");
        }
        super.do__7(opcode);
    }
}
