package com.renvanor.action;

import com.renvanor.util.for_;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;

public final class OpenSettingsFolderAction extends AbstractAction {

	public OpenSettingsFolderAction() {
		this.putValue(Action.SHORT_DESCRIPTION, i18n.do_.do__2("OpenSettingsFilderAction.0"));
		this.putValue(Action.SMALL_ICON, for_.do__3("icon/folder.png"));
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			// Opens the .swing-inspector folder under user.home; only an IOException is caught,
			// and it is logged.
			Desktop.getDesktop().open(new File(System.getProperty("user.home"), ".swing-inspector"));
		} catch (IOException e1) {
			com.renvanor.log.do_.do__2().do__3(e1);
		}
	}

}
