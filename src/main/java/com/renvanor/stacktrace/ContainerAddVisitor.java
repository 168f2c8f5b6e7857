package com.renvanor.stacktrace;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;

final class ContainerAddVisitor extends MethodVisitor {

    @SuppressWarnings("unused")
    public ContainerAddVisitor(ContainerTransformer transformer, MethodVisitor cv) {
        super(org.objectweb.asm.Opcodes.ASM9, cv);
    }

    public final void visitCode() {
        super.visitCode();
    }

    // Before each return, emits CoreEventManager.componentAdded(this, component).
    public final void visitInsn(int opcode) {
        // The call is inserted before each return, so it runs only after addImpl has completed
        // without throwing.
        if (opcode == 177) {
            Label l = new Label();
            mv.visitLabel(l);
            mv.visitVarInsn(25, 0);
            // addImpl's first parameter is the added component.
            mv.visitVarInsn(25, 1);
            mv.visitMethodInsn(184, "com/renvanor/core/CoreEventBridge", "componentAdded", "(Ljava/awt/Container;Ljava/awt/Component;)V");
        }
        super.visitInsn(opcode);
    }
}
