package com.renvanor.stacktrace;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;

final class ComponentConstructorVisitor extends MethodVisitor {

    @SuppressWarnings("unused")
    public ComponentConstructorVisitor(ComponentTransformer transformer, MethodVisitor cv) {
        super(org.objectweb.asm.Opcodes.ASM9, cv);
    }

    public final void visitCode() {
        super.visitCode();
    }

    // Before each return, emits CoreEventManager.componentInstantiation(this).
    public final void visitInsn(int opcode) {
        // Component() runs as the super call of every subclass constructor, so the callback sees
        // the object before subclass fields are initialized.
        if (opcode == 177) {
            Label l = new Label();
            mv.visitLabel(l);
            mv.visitVarInsn(25, 0);
            mv.visitMethodInsn(184, "com/renvanor/core/CoreEventBridge", "componentInstantiation", "(Ljava/awt/Component;)V");
        }
        super.visitInsn(opcode);
    }
}
