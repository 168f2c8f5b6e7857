package com.renvanor;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Each finder runs in the thread group of one AppContext and reports through the map shared with
 * findWindow.
 */
final class WindowFinderThread extends Thread {
    private KeyboardFocusManager focusManager;
    private Map results;
    
    public WindowFinderThread(ThreadGroup rootGroup, KeyboardFocusManager kfm, Map myMap) {
        super(rootGroup,"window-find-thread");
        
        this.focusManager = kfm;
        this.results = myMap;
    }
    
    public final void run() {

    	// The class lock is held for the whole lookup, so finders run one at a time.
    	synchronized(RenvaNor.class) {
	    	Integer c = (Integer)results.get("count");
            
	    	try {
		    	// Once any finder has stored a window, later finders only increment the count.
		    	if (results.get("window") == null) {
	            
		            // Poll this KeyboardFocusManager to find the active Window
		            Window activeWindow = focusManager
		                    .getActiveWindow();
		            // The lookup falls back from active window, to focused window, to the window
		            // of the focus owner.
		            if (activeWindow == null) {
		            	activeWindow = focusManager.getFocusedWindow();
		            }
	            
		            // There may not be an active Window
		            if (activeWindow == null) {
		
		                // Get the Component that currently thinks it has focus
		                Component focusOwner = focusManager
		                        .getFocusOwner();
		                if (focusOwner != null) {
		                    activeWindow = SwingUtilities
		                            .getWindowAncestor(focusOwner);
		                }
		            } // endif
	            
		            if (activeWindow != null) {
		            	results.put("threadGroup",
		            		Thread.currentThread().getThreadGroup());
		            }
		            
		            results.put("window", activeWindow);
		    	} // endif window == null
	    	} finally {
		    	// Done in finally so that findWindow's count still reaches the number of finders
		    	// if the lookup throws.
		    	results.put("count",c+1); // increment the count so we at least know it's been run
		    	RenvaNor.class.notify();
	    	}
    	}
    }
    
}
