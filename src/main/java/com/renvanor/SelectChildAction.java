/*
 * Forward step through the tree selection history: Alt+Right re-selects the path most recently
 * stepped back from.
 */
package com.renvanor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public final class SelectChildAction extends com.renvanor.action.KeyStrokeAction {
	
	private RenvaNor inspector;
	public SelectChildAction(RenvaNor inspector) {
 		super(i18n.Labels.getString("RenvaNor.2"));
        this.inspector = inspector;

        // Stays disabled until updateActionStates sees a redo entry in the history.
        setEnabled(false);
        putValue(Action.SMALL_ICON,       com.renvanor.util.Resources.forwardIcon());
        putValue(Action.SHORT_DESCRIPTION, i18n.Labels.getString("RenvaNor.3"));
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,
            KeyEvent.ALT_DOWN_MASK));
	}

	public final void actionPerformed(ActionEvent e) {
		TreePath newSelection = inspector.history.popRedo();
		// makeVisible expands the path's ancestors so the selected row can be shown.
		inspector.componentTree.makeVisible(newSelection);
		inspector.componentTree.setSelectionPath(newSelection);
		// Recomputes whether back and forward still have entries.
		inspector.updateActionStates();
	}
}
