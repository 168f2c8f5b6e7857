package com.renvanor.stacktrace;

import com.renvanor.bci.catch_;
import com.renvanor.bci.class_;

/**
 * Injects a call to CoreEventManager.componentRemovedAll(this) before each RETURN instruction.
 */
final class RemoveAllInjector extends class_ {
    public RemoveAllInjector(new_ owner, class_ cw) {
        super(256 * 1024, cw);
    }

    @Override
    public final void if__2() {
        super.if__2();
    }

    /**
     * Only the void RETURN opcode is matched, so methods that return a value get no injected call.
     */
    @Override
    public final void do__7(int opcode) {
        if (opcode == 177 /* RETURN */) {
            catch_ l0 = new catch_();
            a_.do__13(l0);

            // Slot 0 holds this in an instance method. The call is emitted before delegating, so
            // it runs just ahead of the return.
            a_.if__3(25 /* ALOAD */, 0);
            a_.if__4(184 /* INVOKESTATIC */, "com/renvanor/core/CoreEventManager", "componentRemovedAll", "(Ljava/awt/Container;)V");
        }
        super.do__7(opcode);
    }


}
