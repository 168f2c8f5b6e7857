/*
 * ASM method visitor that rewrites a method's bytecode by adding a static call, with this as a
 * Container argument, just before each void RETURN instruction. Other instructions pass through
 * unchanged.
 */
package com.renvanor.stacktrace;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Injects a call to CoreEventManager.componentRemovedAll(this) before each RETURN instruction.
 */
final class RemoveAllInjector extends MethodVisitor implements Opcodes {
    public RemoveAllInjector(ContainerTransformer owner, MethodVisitor cw) {
        super(org.objectweb.asm.Opcodes.ASM9, cw);
    }

    @Override
    public final void visitCode() {
        super.visitCode();
    }

    @Override
    public final void visitInsn(int opcode) {
        // Only the plain void RETURN opcode matches. Value returns and thrown exceptions leave
        // without the call.
        if (opcode == RETURN) {
            Label l0 = new Label();
            mv.visitLabel(l0);

            // Loads local 0 (this) as the argument, so the method being rewritten must be an
            // instance method of a Container.
            mv.visitVarInsn(ALOAD, 0);
            mv.visitMethodInsn(INVOKESTATIC, "com/renvanor/core/CoreEventBridge", "componentRemovedAll", "(Ljava/awt/Container;)V");
        }
        super.visitInsn(opcode);
    }


}
