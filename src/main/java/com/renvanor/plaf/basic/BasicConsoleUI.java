package com.renvanor.plaf.basic;

import com.renvanor.plaf.ConsoleUI;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Basic component UI implementation for the console application.
 * 
 */
public class BasicConsoleUI extends ConsoleUI {
    private com.renvanor.console.ConsoleComponent console;
    
    /**
     * Lays out the content of the specified console component.
     * 
     * @param c  swing inspector application's console component
     */
    public void installUI(JComponent c) {
        // Installing this delegate on any other component type throws ClassCastException.
        console = (com.renvanor.console.ConsoleComponent) c;
        console.setLayout(new BorderLayout());
        // No constraint is given, so the child fills BorderLayout's CENTER.
        console.add(console.getView());
    }
    
    /**
     * Releases the reference to the console component.
     * 
     * @param c  swing inspector application's console component
     */
    public void uninstallUI(JComponent c) {
        // Only the field is cleared; the layout and child stay on the component.
        console = null;
    }

    /**
     * Factory method for ConsoleUI instances.
     * 
     * @param c  swing inspector application's console component
     * @return
     */
    public static ComponentUI createUI(final JComponent c) {
        return new BasicConsoleUI();
    }
    
}
