package com.renvanor.action;

import com.renvanor.dialog.try_;
import com.renvanor.util.for_;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class PreferencesAction extends AbstractAction {
	
	public PreferencesAction() {
		super(i18n.do_.do__2("Preferences"));
		putValue(Action.SHORT_DESCRIPTION, i18n.do_.do__2("PreferencesAction.0"));
		putValue(Action.SMALL_ICON, for_.do__3("icon/preferences.png"));
	}

	public final void actionPerformed(ActionEvent e) {
		// Null when none of this application's windows is active; focus is then not restored
		// afterwards.
		Window focusedWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		
		try_ prefs = new try_(focusedWindow);
		prefs.setLocationRelativeTo(focusedWindow);
		// try__2 runs only when if__2 returns true.
		if(prefs.if__2())
			prefs.try__2();
		
		if(focusedWindow != null)
			focusedWindow.requestFocus();
	}
}
