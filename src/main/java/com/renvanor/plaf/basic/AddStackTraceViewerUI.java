package com.renvanor.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Component UI implementation for the stack trace viewer which additionally
 * gives the view a tool tip.
 * 
 */
public class AddStackTraceViewerUI extends BasicStackTraceViewerUI {
    
    @Override
    protected final void styleLabel() {
        super.styleLabel();
        // The parent's link styling runs first; the tool tip goes on the whole view, not the link.
        stackTraceView.setToolTipText(
                i18n.Labels.getString("AddStackTraceViewerUI.0"));
    }

    /**
     * ComponentUI factory method.
     * 
     * @param c  component to be rendered
     * @return
     */
    public static ComponentUI createUI(JComponent c) {
        return new AddStackTraceViewerUI();
    }
    
}
