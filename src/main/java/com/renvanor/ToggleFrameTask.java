package com.renvanor;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;

final class ToggleFrameTask implements Runnable {
	
	public final void run() {
		RenvaNor inspector = RenvaNor.getInstance();
		
		WindowReference  windowReference = RenvaNor.break__2();
		Window targetWindow;
		
		if(windowReference != null) {
			targetWindow = windowReference.getWindow();
		} else {
			targetWindow = null;
		}
		
		JFrame inspectorFrame = RenvaNorFrame.do__2();
		
		if(!inspectorFrame.isVisible()) {
			if(inspectorFrame.getContentPane() != inspector)
				inspectorFrame.setContentPane(inspector);
			
			// A fresh JButton is inspected instead of the inspector's own frame.
			if(targetWindow == RenvaNorFrame.do__2())
				inspector.for__3(new JButton());
			else
				inspector.for__3(targetWindow);
			
			inspectorFrame.validate();
			inspectorFrame.setVisible(true);
			// Clears only the iconified bit: state 7 (ICONIFIED|MAXIMIZED_BOTH) becomes 6, so the
			// frame stays maximized.
			if((inspectorFrame.getExtendedState() & JFrame.ICONIFIED) == JFrame.ICONIFIED) {
				inspectorFrame.setExtendedState(inspectorFrame.getExtendedState() & ~JFrame.ICONIFIED);
			}
			inspectorFrame.toFront();
		} else {
			// A visible but iconified frame is only restored, not hidden.
			if((inspectorFrame.getExtendedState() & JFrame.ICONIFIED) == JFrame.ICONIFIED) {
				inspectorFrame.setExtendedState(inspectorFrame.getExtendedState() & ~JFrame.ICONIFIED);
				return;
			}
			Component component;
			
			// When byte__2 is non-null, its window is repainted before the frame hides.
			if((component = inspector.byte__2) != null) {
				final Component javaComponent = component;
				SwingContext.do__2(javaComponent, new ComponentRepainter(ToggleFrameTask.this, javaComponent));
			}

			inspectorFrame.setVisible(false);
			inspector.for__3(new JButton());
		}
	}

}
