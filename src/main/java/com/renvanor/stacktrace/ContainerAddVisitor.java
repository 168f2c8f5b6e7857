/*
 * A method visitor for Container.addImpl. Before each void return it inserts a static call to
 * CoreEventBridge.componentAdded, passing the container and the component argument. The
 * transformer argument is unused.
 */
package com.renvanor.stacktrace;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

final class ContainerAddVisitor extends MethodVisitor implements Opcodes {

    @SuppressWarnings("unused")
    public ContainerAddVisitor(ContainerTransformer transformer, MethodVisitor cv) {
        super(org.objectweb.asm.Opcodes.ASM9, cv);
    }

    public final void visitCode() {
        super.visitCode();
    }

    // Before each return, emits CoreEventManager.componentAdded(this, component).
    public final void visitInsn(int opcode) {
        if (opcode == RETURN) {
            Label l = new Label();
            mv.visitLabel(l);
            // Local 0 is the container itself.
            mv.visitVarInsn(ALOAD, 0);
            // Local 1 is addImpl's first parameter, the component being added, so this relies on
            // that parameter being the Component.
            mv.visitVarInsn(ALOAD, 1);
            mv.visitMethodInsn(INVOKESTATIC, "com/renvanor/core/CoreEventBridge", "componentAdded", "(Ljava/awt/Container;Ljava/awt/Component;)V");
        }
        super.visitInsn(opcode);
    }
}
