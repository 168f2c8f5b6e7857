/*
 * Opens a PreferencesDialog owned by the currently active window and placed relative to it. After
 * the dialog, focus returns to that window.
 */
package com.renvanor.action;

import com.renvanor.dialog.PreferencesDialog;
import com.renvanor.util.Resources;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class PreferencesAction extends AbstractAction {
	
	public PreferencesAction() {
		super(i18n.Labels.getString("Preferences"));
		putValue(Action.SHORT_DESCRIPTION, i18n.Labels.getString("PreferencesAction.0"));
		putValue(Action.SMALL_ICON, Resources.icon("icon/preferences.png"));
	}

	public final void actionPerformed(ActionEvent e) {
		// The active window may be null. setLocationRelativeTo then centers the dialog on the
		// screen.
		Window focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		
		PreferencesDialog prefs = new PreferencesDialog(focusedWindow);
		prefs.setLocationRelativeTo(focusedWindow);
		// apply runs only when showDialog returns true.
		if(prefs.showDialog())
			prefs.apply();
		
		if(focusedWindow != null)
			focusedWindow.requestFocus();
	}
}
