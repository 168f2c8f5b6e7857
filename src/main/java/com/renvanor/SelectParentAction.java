/*
 * Back step through the tree selection history, bound to Alt+Left; it moves the current selection
 * into the redo history and re-selects the last recorded path.
 */
package com.renvanor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

public final class SelectParentAction extends com.renvanor.action.KeyStrokeAction {
	
	private RenvaNor inspector;
	public SelectParentAction(RenvaNor inspector) {
 		super(i18n.Labels.getString("RenvaNor.0"));
 		this.inspector = inspector;
		setEnabled(false);
 		putValue(Action.SMALL_ICON,       com.renvanor.util.Resources.backIcon());
 		putValue(Action.SHORT_DESCRIPTION, i18n.Labels.getString("RenvaNor.1"));
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,
            KeyEvent.ALT_DOWN_MASK));
	}

	public final void actionPerformed(ActionEvent e) {
		// Saving the current path first lets SelectChildAction return to it.
		if (inspector.componentTree.getSelectionPath() != null) {
			inspector.history.pushRedo(inspector.componentTree.getSelectionPath());
		}
		TreePath newSelection = inspector.history.popUndo();
		// While the flag is set recordSelection pushes nothing, so the restored path is not added
		// back to the undo history.
		inspector.suppressSelection = true;
		inspector.componentTree.makeVisible(newSelection);
		inspector.componentTree.setSelectionPath(newSelection);
		inspector.suppressSelection = false;
		inspector.updateActionStates();
	}
}
