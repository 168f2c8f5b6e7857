package com.renvanor.util;

import com.renvanor.bci.final_;

import java.io.FileOutputStream;
import java.io.IOException;

public class BCIUtil implements final_ {

    /**
     * Each call constructs a fresh new_ and returns its do__2 result.
     */
    public static byte[] getContainerClassData() {
        byte[] containerBytecode = new com.renvanor.stacktrace.new_().do__2();
        return containerBytecode;
    }

    public static byte[] getComponentClassData() {
        byte[] componentBytecode = new com.renvanor.stacktrace.if_().do__2();
        return componentBytecode;
    }

    /**
     * Writes only the container bytecode, to a fixed path. The directories must already exist or
     * FileOutputStream throws.
     */
    public static void main(String[] args) throws IOException {
        byte[] containerClassData = getContainerClassData();
        FileOutputStream out = new FileOutputStream("C:\\tmp\\java\\awt\\Container.class");
        out.write(containerClassData);
        out.close();
    }

}
