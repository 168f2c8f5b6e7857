package com.renvanor.stacktrace;

import com.renvanor.bci.catch_;
import com.renvanor.bci.class_;

final class ContainerRemoveVisitor extends class_ {

    @SuppressWarnings("unused")
    public ContainerRemoveVisitor(ContainerTransformer transformer, class_ cv) {
        super(262144, cv);
    }

    // Emits CoreEventManager.componentRemoved(this, getComponent(index)) at the start of the method.
    @Override
    public final void if__2() {
        catch_ l = new catch_();
        a_.do__13(l);
        // this is pushed twice: one copy is the receiver of getComponent, the other the first
        // argument of componentRemoved.
        a_.if__3(25, 0);
        a_.if__3(25, 0);
        // Reads the int index parameter, so only remove(int) may be routed here.
        a_.if__3(21, 1);
        a_.if__4(183, "java/awt/Container", "getComponent", "(I)Ljava/awt/Component;");
        a_.if__4(184, "com/renvanor/core/CoreEventManager", "componentRemoved", "(Ljava/awt/Container;Ljava/awt/Component;)V");
        super.if__2();
    }

    public final void do__7(int opcode) {
        super.do__7(opcode);
    }
}
