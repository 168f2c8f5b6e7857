/*
 * An ASM class visitor used while rewriting java.awt.Container. It routes addImpl, remove(int) and
 * removeAll() to their own method visitors, which insert event-bridge calls or injections. Every
 * other method is copied unchanged.
 */
package com.renvanor.stacktrace;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

final class ContainerClassVisitor extends org.objectweb.asm.ClassVisitor implements Opcodes {

    private ContainerTransformer transformer;

    public ContainerClassVisitor(ContainerTransformer transformer, org.objectweb.asm.ClassVisitor cv) {
        super(Opcodes.ASM9, cv);
        this.transformer = transformer;
    }

    @Override
    public final MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        MethodVisitor v = null;
        // Matched by name alone, so every addImpl overload gets the added-callback.
        if (("addImpl".equals(name))) {
            v = new ContainerAddVisitor(transformer, cv.visitMethod(access, name, desc, signature, exceptions));
        } else if ("remove".equals(name) && "(I)V".equals(desc)) {
            v = new ContainerRemoveVisitor(transformer, cv.visitMethod(access, name, desc, signature, exceptions));
        } else if ("removeAll".equals(name) && "()V".equals(desc)) {
            v = new RemoveAllInjector(transformer, cv.visitMethod(access, name, desc, signature, exceptions));
        } else {
            v = super.visitMethod(access, name, desc, signature, exceptions);
        }
        return v;
    }
}
