/*
 * Opens the ".swing-inspector" folder in the user's home directory with the desktop's default
 * handler. The action has a tooltip and an icon but no name.
 */
package com.renvanor.action;

import com.renvanor.util.Resources;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class OpenSettingsFolderAction extends AbstractAction {

	public OpenSettingsFolderAction() {
		this.putValue(Action.SHORT_DESCRIPTION, i18n.Labels.getString("OpenSettingsFilderAction.0"));
		this.putValue(Action.SMALL_ICON, Resources.icon("icon/folder.png"));
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			Desktop.getDesktop().open(new File(System.getProperty("user.home"), ".swing-inspector"));
		} catch (IOException e1) {
			// Only IOException is caught; it is logged through InspectorLog.
			com.renvanor.log.InspectorLog.getInstance().log(e1);
		}
	}

}
