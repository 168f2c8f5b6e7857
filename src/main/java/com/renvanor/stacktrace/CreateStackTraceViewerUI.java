/*
 * The UI for the creation stack trace viewer. It keeps the basic label styling, adds a localized
 * tooltip on the stack trace view, and createUI returns a new instance for each component.
 */
package com.renvanor.stacktrace;

import com.renvanor.plaf.basic.BasicStackTraceViewerUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class CreateStackTraceViewerUI extends BasicStackTraceViewerUI {

    protected final void styleLabel() {
        super.styleLabel();
        stackTraceView.setToolTipText(i18n.Labels.getString("CreateStackTraceViewerUI.0"));
    }

    public static ComponentUI createUI(final JComponent c) {
        return new CreateStackTraceViewerUI();
    }
}
