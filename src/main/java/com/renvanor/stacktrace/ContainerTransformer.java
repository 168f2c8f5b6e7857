/*
 * Produces rewritten bytecode for java.awt.Container. It reads the class with ASM, passes it
 * through ContainerClassVisitor and writes it with the maximum stack and locals recomputed.
 */
package com.renvanor.stacktrace;

import org.objectweb.asm.Opcodes;

public final class ContainerTransformer implements Opcodes {

    public final byte[] transform() {
        byte[] array = null;
        try {
            org.objectweb.asm.ClassReader reader = new org.objectweb.asm.ClassReader("java.awt.Container");
            org.objectweb.asm.ClassWriter writer = new org.objectweb.asm.ClassWriter(reader, org.objectweb.asm.ClassWriter.COMPUTE_MAXS);
            ContainerClassVisitor cv = new ContainerClassVisitor(this, writer);
            reader.accept(cv, 262144);
            array = writer.toByteArray();
        } catch (Throwable t) {
            // Any failure, including the class bytes not being found, is logged and null is
            // returned, so callers must handle a null array.
            com.renvanor.log.InspectorLog.getInstance().log(t);
        }
        return array;
    }
}
