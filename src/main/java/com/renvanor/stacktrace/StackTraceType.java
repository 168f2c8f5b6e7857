/*
 * The kinds of recorded stack trace: where a component was added to a container, and where it was
 * created.
 */
package com.renvanor.stacktrace;

public enum StackTraceType {
    
    COMPONENT_ADDED, COMPONENT_CREATE
}
