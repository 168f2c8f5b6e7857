/*
 * Lets context actions retarget themselves just before a popup menu opens. When the menu is about
 * to show, it walks the menu's items and passes the popup event to the action of each button whose
 * action is a ContextAction. Hiding and cancelling do nothing.
 */
package com.renvanor;

import com.renvanor.action.ContextAction;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class ActionUpdateListener implements PopupMenuListener {

	ActionUpdateListener(RenvaNor inspector) {
		
	}
	
	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		JPopupMenu menu = (JPopupMenu) e.getSource();
		
		for (int i = 0; i < menu.getComponentCount(); i++) {
			Component component;
			Action action;
			
			// The assignments inside the condition pick out buttons whose action is a
			// ContextAction; separators and other components are skipped.
			if((component = menu.getComponent(i)) instanceof AbstractButton && (action = ((AbstractButton)component).getAction()) instanceof ContextAction) {
				((ContextAction)action).updateTarget(e);
			}
		}
	}

	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		
	}

	public final void popupMenuCanceled(PopupMenuEvent e) {
		
	}
}
