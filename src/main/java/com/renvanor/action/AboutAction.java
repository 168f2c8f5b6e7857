/*
 * Shows the About dialog from a menu item or Ctrl+B. Its label and tooltip come from the i18n
 * bundle. The super constructor registers the action in ActionRegistry. Performing the action
 * opens a modal message dialog holding an AboutPane over the owner's window.
 */
package com.renvanor.action;

import com.renvanor.util.Resources;

import java.awt.Component;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class AboutAction extends KeyStrokeAction {

	public AboutAction(Component owner) {
		this(owner, Resources.icon("icon/about.png"));
	}
	
	public AboutAction(Component owner, Icon icon) {
		super(i18n.Labels.getString("AboutAction.0"));
		putValue(Action.SMALL_ICON, icon);
		this.owner = owner;
		// The super constructor registered this action before this line ran, so the registry's key
		// stroke clash check saw no key stroke.
		setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK));
		putValue(Action.SHORT_DESCRIPTION, i18n.Labels.getString("AboutAction.1"));
	}

	private Component owner;

	public final void actionPerformed(ActionEvent event) {
		JOptionPane.showMessageDialog(
				SwingUtilities.getWindowAncestor(owner),
				new com.renvanor.pane.AboutPane(),
				i18n.Labels.getString("AboutAction.2"),
				JOptionPane.INFORMATION_MESSAGE, 
				Resources.inspectorIcon());
		// The dialog is modal, so focus goes back to the owner only after the dialog closes.
		owner.requestFocus();
	}

}
