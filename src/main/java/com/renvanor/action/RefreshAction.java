/*
 * Refreshes the inspector's component tree from a button or the F5 key with no modifiers. The
 * label, tooltip and icon come from resources.
 */
package com.renvanor.action;

import com.renvanor.RenvaNor;
import com.renvanor.util.Resources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

public final class RefreshAction extends KeyStrokeAction {

	public RefreshAction(RenvaNor renvaNor) {
		super(i18n.Labels.getString("RefreshAction.0"));
		this.inspector = renvaNor;
		putValue(Action.SMALL_ICON, Resources.refreshIcon());
		setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		putValue(Action.SHORT_DESCRIPTION, i18n.Labels.getString("RefreshAction.1"));
	}
	
	private final RenvaNor inspector;

	public final void actionPerformed(ActionEvent e) {
		// Delegates to refreshTree on the inspector given at construction.
		inspector.refreshTree();
	}
}
