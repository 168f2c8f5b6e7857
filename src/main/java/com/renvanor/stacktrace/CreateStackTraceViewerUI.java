package com.renvanor.stacktrace;

import com.renvanor.plaf.basic.BasicStackTraceViewerUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class CreateStackTraceViewerUI extends BasicStackTraceViewerUI {

    protected final void do__3() {
        super.do__3();
        // Superclass setup runs first; the tooltip text comes from resource key
        // CreateStackTraceViewerUI.0.
        do__2.setToolTipText(i18n.do_.do__2("CreateStackTraceViewerUI.0"));
    }

    /**
     * Look-and-feel factory; returns a new delegate for each component and ignores c.
     */
    public static ComponentUI createUI(final JComponent c) {
        return new CreateStackTraceViewerUI();
    }
}
