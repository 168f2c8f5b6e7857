/*
 * A stack trace viewer that shows where a component was created. It reads the COMPONENT_CREATE
 * trace from StackTraceManager and installs CreateStackTraceViewerUI.
 */
package com.renvanor.stacktrace;

import java.awt.Component;

public final class CreateStackTraceViewer extends StackTraceViewer {
    
    protected final StackTraceElement[] getStackTrace(Component com) {
        StackTraceElement[] array = StackTraceManager.getStackTrace(com, StackTraceType.COMPONENT_CREATE);
        return array;        
    }

    public final void updateUI() {
        setViewerUI(new CreateStackTraceViewerUI());        
    }

    public final String getTitle() {
        return "Create StackTrace";
    }
}
