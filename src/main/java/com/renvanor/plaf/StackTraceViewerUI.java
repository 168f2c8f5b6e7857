/*
 * Abstract ComponentUI base for stack trace viewer delegates, which must react whenever a target
 * component is set.
 */
package com.renvanor.plaf;

import java.awt.Component;

import javax.swing.plaf.ComponentUI;

public abstract class StackTraceViewerUI extends ComponentUI {
    
    public abstract void setTargetComponent(Component component);
    
}
