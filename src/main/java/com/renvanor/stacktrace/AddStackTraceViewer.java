/*
 * A stack trace viewer that shows where a component was added to a container. It reads the trace
 * StackTraceManager stores under COMPONENT_ADDED and installs AddStackTraceViewerUI.
 */
package com.renvanor.stacktrace;

import com.renvanor.plaf.basic.AddStackTraceViewerUI;

import java.awt.Component;

public final class AddStackTraceViewer extends StackTraceViewer {

    public final void updateUI() {
        setViewerUI(new AddStackTraceViewerUI());
    }

    protected final StackTraceElement[] getStackTrace(Component com) {
        StackTraceElement[] array = StackTraceManager.getStackTrace(com, StackTraceType.COMPONENT_ADDED);
        return array;
    }

    public final String getTitle() {
        return "Addition StackTrace";
    }
}
