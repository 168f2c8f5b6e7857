/*
 * Gives access to the bytecode produced by the container and component transformers in the
 * stacktrace package. main writes the transformed Container class bytes to a fixed file path.
 */
package com.renvanor.util;

import org.objectweb.asm.Opcodes;

import java.io.FileOutputStream;
import java.io.IOException;

public class BCIUtil implements Opcodes {

    /**
     * Each call constructs a fresh ContainerTransformer and returns its transform result.
     */
    public static byte[] getContainerClassData() {
        byte[] containerBytecode = new com.renvanor.stacktrace.ContainerTransformer().transform();
        return containerBytecode;
    }

    /**
     * Builds a fresh ComponentTransformer on every call.
     */
    public static byte[] getComponentClassData() {
        byte[] componentBytecode = new com.renvanor.stacktrace.ComponentTransformer().transform();
        return componentBytecode;
    }

    public static void main(String[] args) throws IOException {
        byte[] containerClassData = getContainerClassData();
        FileOutputStream out = new FileOutputStream("C:\\tmp\\java\\awt\\Container.class");
        out.write(containerClassData);
        // The stream is closed only after a successful write.
        out.close();
    }

}
