package com.renvanor;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

final class RepaintRunnable implements Runnable {
    
    /**
     * Component we're repainting
     */
    private Component component;
    
    /**
     * The inspector argument is not kept.
     */
    RepaintRunnable(RenvaNor si, Component c) {
        component = c;
    }
    
    /**
     * Implemented from {@link Runnable}, revalidates and repaints the window
     * of the component, then repaints the component itself.
     */
    public final void run() {
        // The whole window is re-laid out and repainted first, and then the component itself is
        // repainted.
        Window ancestor = SwingUtilities.getWindowAncestor(component);
        if (ancestor != null) {
            ancestor.invalidate();
            ancestor.validate();
            ancestor.repaint();
        }
        RenvaNor.repaintComponent(component);
    }
    
}
