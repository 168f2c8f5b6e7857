/*
 * Creates a new AWT AppContext, then queues InspectorInitializer through
 * SwingUtilities.invokeLater.
 */
package com.renvanor;

import javax.swing.SwingUtilities;

import sun.awt.SunToolkit;

final class AppContextStarter implements Runnable {
	
	public final void run() {
		SunToolkit.createNewAppContext();
		SwingUtilities.invokeLater(new InspectorInitializer(this));
	}
}
