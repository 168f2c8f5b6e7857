/*
 * Saves the inspector frame's position and size into the settings. Closing the window always saves
 * them. Resizing, moving or hiding saves them only when RenvaNorFrame.isNormalState accepts this
 * listener's frame and the event's frame. windowDeactivated only defers to WindowAdapter, and
 * componentShown does nothing.
 */
package com.renvanor;

import com.renvanor.util.SettingsStore;
import com.renvanor.xml.settings.MainWindowType;

import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

final class RenvaNorFrameListener extends WindowAdapter implements ComponentListener {

	private RenvaNorFrame frame;
	
	RenvaNorFrameListener(RenvaNorFrame frame) {
		this.frame = frame;
	}
	
	public final void windowDeactivated(WindowEvent we) {
		super.windowDeactivated(we);
	}
	
	public final void windowClosing(WindowEvent e) {
		saveWindowState(e.getWindow());
	}
	
	/**
	 * Copies x, y, width and height into the settings, and calls SettingsStore.saveAsync() only after all four
	 * are set.
	 */
	private static void saveWindowState(Window target) {
		MainWindowType mainWindow = SettingsStore.getSettings().getMainWindow();
		mainWindow.setX(target.getX());
		mainWindow.setY(target.getY());
		mainWindow.setWidth(target.getWidth());
		mainWindow.setHeight(target.getHeight());
		SettingsStore.saveAsync();
	}
	
	public final void componentResized(ComponentEvent ce) {
		// Both casts require the event source to be a JFrame; any other source throws
		// ClassCastException.
		if(RenvaNorFrame.isNormalState(frame, (JFrame) ce.getComponent()))
			saveWindowState((Window) ce.getSource());
	}
	
	public final void componentMoved(ComponentEvent ce) {
		if(RenvaNorFrame.isNormalState(frame, (JFrame) ce.getSource()))
			saveWindowState((Window)ce.getSource());
	}
	
	public final void componentShown(ComponentEvent e) {
		
	}

	/**
	 * The local variable frame shadows the field, so the field is reached through this.frame.
	 */
	public final void componentHidden(ComponentEvent e) {
		JFrame frame = ((JFrame)e.getSource());
		if(RenvaNorFrame.isNormalState(this.frame, frame)) {
			saveWindowState(frame);
		}
	}
}
