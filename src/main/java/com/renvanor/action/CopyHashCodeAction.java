/*
 * Copies the targeted component's hash code to the system clipboard as a decimal, for example
 * "1234". This is the same number that NodeFilter matches after "@".
 */
package com.renvanor.action;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.EventObject;

public final class CopyHashCodeAction extends ComponentAction {
	
	public CopyHashCodeAction() {
		super("Copy HashCode");
	}
	
	public final void updateTarget(EventObject e) {
		super.updateTarget(e);
	}

	public final void actionPerformed(ActionEvent e) {
		final StringSelection data = new StringSelection(String.format("%d", component.hashCode()));

		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(data, null);
	}
}
