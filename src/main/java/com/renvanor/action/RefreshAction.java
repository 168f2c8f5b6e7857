package com.renvanor.action;

import com.renvanor.RenvaNor;
import com.renvanor.util.for_;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

public final class RefreshAction extends KeyStrokeAction {

	public RefreshAction(RenvaNor renvaNor) {
		super(i18n.do_.do__2("RefreshAction.0"));
		this.inspector = renvaNor;
		putValue(Action.SMALL_ICON, for_.do__2());
		// F5 with no modifiers; super has already registered this action before it is set.
		setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		putValue(Action.SHORT_DESCRIPTION, i18n.do_.do__2("RefreshAction.1"));
	}
	
	private final RenvaNor inspector;

	public final void actionPerformed(ActionEvent e) {
		// Delegates to int__3 on the inspector given at construction.
		inspector.int__3();
	}
}
