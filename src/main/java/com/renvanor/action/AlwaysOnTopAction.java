/*
 * Toggles whether the inspector window stays on top. The initial selected state comes from the
 * settings. Each toggle applies the button's selection to its window and records it in the
 * settings.
 */
package com.renvanor.action;

import com.renvanor.util.SettingsStore;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.SwingUtilities;

public final class AlwaysOnTopAction extends AbstractAction {

	public AlwaysOnTopAction() {
		super(i18n.Labels.getString("AlwaysOnTopAction.0"));
		putValue(Action.SELECTED_KEY, SettingsStore.getSettings().getMainWindow().isAlwaysOnTop());
	}

	public final void actionPerformed(ActionEvent e) {
		// The event source must be an AbstractButton; its selected state is the new value.
		AbstractButton button = (AbstractButton) e.getSource();

		SwingUtilities.getWindowAncestor(button).setAlwaysOnTop(button.isSelected());
		SettingsStore.getSettings().getMainWindow().setAlwaysOnTop(button.isSelected());
	}
}
