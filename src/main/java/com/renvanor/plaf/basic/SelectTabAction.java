/*
 * Key-stroke action bound to Ctrl+Shift+A that selects the tab at index 4 of the inspector's main
 * tabbed pane.
 */
package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class SelectTabAction extends com.renvanor.action.KeyStrokeAction {

	private BasicRenvaNorUI ui;

	public SelectTabAction(BasicRenvaNorUI ui) {
		super();
		this.ui = ui;

		setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_A, (InputEvent.CTRL_MASK
				| InputEvent.SHIFT_DOWN_MASK)));
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// JTabbedPane throws IndexOutOfBoundsException here when fewer than five tabs exist.
		ui.tabbedPane.setSelectedIndex(4);
	}
}
