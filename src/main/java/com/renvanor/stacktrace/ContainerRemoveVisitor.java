/*
 * A method visitor for Container.remove(int). Before the original body runs, it looks up the child
 * at the given index and reports it, together with the container, to
 * CoreEventBridge.componentRemoved. Returns are left untouched, so the callback fires before the
 * child is actually removed.
 */
package com.renvanor.stacktrace;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

final class ContainerRemoveVisitor extends MethodVisitor implements Opcodes {

    @SuppressWarnings("unused")
    public ContainerRemoveVisitor(ContainerTransformer transformer, MethodVisitor cv) {
        super(org.objectweb.asm.Opcodes.ASM9, cv);
    }

    // Emits CoreEventManager.componentRemoved(this, getComponent(index)) at the start of the method.
    @Override
    public final void visitCode() {
        Label l = new Label();
        mv.visitLabel(l);
        // Two copies of this: the first becomes the callback's container argument, the second the
        // receiver of getComponent, while local 1 is the int index.
        mv.visitVarInsn(ALOAD, 0);
        mv.visitVarInsn(ALOAD, 0);
        mv.visitVarInsn(ILOAD, 1);
        // INVOKESPECIAL binds to Container's own getComponent, so subclass overrides are bypassed.
        // An out-of-range index throws here, before the original body.
        mv.visitMethodInsn(INVOKESPECIAL, "java/awt/Container", "getComponent", "(I)Ljava/awt/Component;");
        mv.visitMethodInsn(INVOKESTATIC, "com/renvanor/core/CoreEventBridge", "componentRemoved", "(Ljava/awt/Container;Ljava/awt/Component;)V");
        super.visitCode();
    }

    public final void visitInsn(int opcode) {
        super.visitInsn(opcode);
    }
}
