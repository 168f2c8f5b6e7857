/*
 * Shows or hides the inspector frame. When the frame is hidden, it installs the inspector as the
 * content pane and roots it at the target window. If the target is the inspector frame itself, it
 * uses a fresh JButton instead. It then validates, shows, de-iconifies and raises the frame. When
 * the frame is visible but iconified, it only restores it. Otherwise it repaints the inspected
 * root's window, hides the frame and resets the root to a placeholder JButton.
 */
package com.renvanor;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;

final class ToggleFrameTask implements Runnable {
	
	public final void run() {
		RenvaNor inspector = RenvaNor.getInstance();
		
		WindowReference  windowReference = RenvaNor.findWindow();
		Window targetWindow;
		
		if(windowReference != null) {
			targetWindow = windowReference.getWindow();
		} else {
			targetWindow = null;
		}
		
		JFrame inspectorFrame = RenvaNorFrame.getFrame();
		
		if(!inspectorFrame.isVisible()) {
			if(inspectorFrame.getContentPane() != inspector)
				inspectorFrame.setContentPane(inspector);
			
			if(targetWindow == RenvaNorFrame.getFrame())
				inspector.setRootComponent(new JButton());
			else
				inspector.setRootComponent(targetWindow);
			
			inspectorFrame.validate();
			inspectorFrame.setVisible(true);
			// Clearing only the ICONIFIED bit keeps the other state bits. For example, 7
			// (ICONIFIED 1 plus MAXIMIZED_BOTH 6) becomes 6.
			if((inspectorFrame.getExtendedState() & JFrame.ICONIFIED) == JFrame.ICONIFIED) {
				inspectorFrame.setExtendedState(inspectorFrame.getExtendedState() & ~JFrame.ICONIFIED);
			}
			inspectorFrame.toFront();
		} else {
			if((inspectorFrame.getExtendedState() & JFrame.ICONIFIED) == JFrame.ICONIFIED) {
				inspectorFrame.setExtendedState(inspectorFrame.getExtendedState() & ~JFrame.ICONIFIED);
				return;
			}
			Component component;
			
			// When rootComponent is non-null, its window is repainted before the frame hides.
			if((component = inspector.rootComponent) != null) {
				SwingContext.runSafely(component, new ComponentRepainter(this, component));
			}

			inspectorFrame.setVisible(false);
			inspector.setRootComponent(new JButton());
		}
	}

}
