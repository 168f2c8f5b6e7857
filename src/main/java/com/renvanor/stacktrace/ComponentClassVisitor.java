/*
 * An ASM class visitor used while rewriting java.awt.Component. Every method is copied unchanged
 * except the no-argument constructor, whose method writer is wrapped in a
 * ComponentConstructorVisitor that inserts the instantiation callback.
 */
package com.renvanor.stacktrace;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

final class ComponentClassVisitor extends org.objectweb.asm.ClassVisitor implements Opcodes {

    private ComponentTransformer transformer;

    public ComponentClassVisitor(ComponentTransformer transformer, org.objectweb.asm.ClassVisitor cv) {
        super(Opcodes.ASM9, cv);
        this.transformer = transformer;
    }

    @Override
    public final MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        MethodVisitor v = null;
        // Only the exact descriptor ()V matches, so constructors that take arguments are copied as
        // they are.
        if ("<init>".equals(name) && "()V".equals(desc)) {
            v = new ComponentConstructorVisitor(transformer, cv.visitMethod(access, name, desc, signature, exceptions));
        } else {
            v = super.visitMethod(access, name, desc, signature, exceptions);
        }
        return v;
    }
}
