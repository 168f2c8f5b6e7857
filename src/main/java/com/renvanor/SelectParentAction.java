package com.renvanor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public final class SelectParentAction extends com.renvanor.action.catch_ {
	
	private RenvaNor inspector;
	public SelectParentAction(RenvaNor inspector) {
 		super(i18n.do_.do__2("RenvaNor.0"));
 		this.inspector = inspector;
		setEnabled(false);
 		putValue(Action.SMALL_ICON,       com.renvanor.util.for_.int__2());
 		putValue(Action.SHORT_DESCRIPTION, i18n.do_.do__2("RenvaNor.1"));
        do__3(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
            KeyEvent.ALT_DOWN_MASK));
	}

	/**
	 * The current selection is passed to history before stepping back.
	 */
	public final void actionPerformed(ActionEvent e) {
		if (inspector.componentTree.getSelectionPath() != null) {
			inspector.history.if__2(inspector.componentTree.getSelectionPath());
		}
		TreePath newSelection = inspector.history.for__2();
		// The flag stops recordSelection from recording the backwards move. It is cleared right
		// after.
		inspector.suppressSelection = true;
		inspector.componentTree.makeVisible(newSelection);
		inspector.componentTree.setSelectionPath(newSelection);
		inspector.suppressSelection = false;
		inspector.updateActionStates();
	}
}
