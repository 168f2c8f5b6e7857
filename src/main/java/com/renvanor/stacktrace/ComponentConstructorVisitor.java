/*
 * A method visitor for java.awt.Component's no-argument constructor. It inserts a static call to
 * CoreEventBridge.componentInstantiation with the new instance before each return. The transformer
 * argument is ignored.
 */
package com.renvanor.stacktrace;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

final class ComponentConstructorVisitor extends MethodVisitor implements Opcodes {

    @SuppressWarnings("unused")
    public ComponentConstructorVisitor(ComponentTransformer transformer, MethodVisitor cv) {
        super(org.objectweb.asm.Opcodes.ASM9, cv);
    }

    public final void visitCode() {
        super.visitCode();
    }

    // Before each return, emits CoreEventManager.componentInstantiation(this).
    public final void visitInsn(int opcode) {
        // Constructors return only through the void RETURN opcode, so this catches every normal
        // exit; a constructor that throws never reaches the callback.
        if (opcode == RETURN) {
            Label l = new Label();
            mv.visitLabel(l);
            // In a constructor, local 0 is this, and by the time it returns the superclass
            // constructor has already run.
            mv.visitVarInsn(ALOAD, 0);
            mv.visitMethodInsn(INVOKESTATIC, "com/renvanor/core/CoreEventBridge", "componentInstantiation", "(Ljava/awt/Component;)V");
        }
        super.visitInsn(opcode);
    }
}
