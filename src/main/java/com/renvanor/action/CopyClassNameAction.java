/*
 * Copies the fully qualified class name of the targeted component to the system clipboard, for
 * example "javax.swing.JButton". It relies on updateTarget having set the component.
 */
package com.renvanor.action;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.EventObject;

public final class CopyClassNameAction extends ComponentAction {
	
	public CopyClassNameAction() {
		super("Copy ClassName");
	}
	
	public final void updateTarget(EventObject e) {
		super.updateTarget(e);
	}

	public final void actionPerformed(ActionEvent e) {
		final StringSelection data = new StringSelection(String.format("%s", component.getClass().getName()));

		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(data, null);
	}
}
