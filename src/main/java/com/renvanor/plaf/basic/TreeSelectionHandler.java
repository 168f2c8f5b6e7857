package com.renvanor.plaf.basic;

import com.renvanor.SwingContext;

import java.awt.Component;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Listener for selection changes in the component hierarchy tree.
 *
 */
public final class TreeSelectionHandler implements TreeSelectionListener {

	/**
	 * reference to parent UI
	 */
	final BasicRenvaNorUI ui;

	/**
	 * constructor
	 * @param ui reference to invoking UI
	 */
	protected TreeSelectionHandler(BasicRenvaNorUI ui) {
		this.ui = ui;
	}

	/**
	 * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
	 */
	public final void valueChanged(final TreeSelectionEvent e) {

		// One-element holders. newc stays null unless the new lead node's user object is a
		// Component, and that null is passed on at the end.
		final Component[] oldc = new Component[1];
		final Component[] newc = new Component[1];

		TreePath path = e.getOldLeadSelectionPath();

		if (path != null) {
			ui.inspector.recordSelection(path);
			// The old lead node is cast to ComponentNode, while the new lead node below is cast to
			// DefaultMutableTreeNode.
			com.renvanor.ComponentNode old = (com.renvanor.ComponentNode) path.getLastPathComponent();
			if (old != null) {
				oldc[0] = old.getComponent();
			}
		}

		path = e.getNewLeadSelectionPath();

		// With no new lead selection, a window repaint is queued through SwingContext instead.
		if (path != null && path.getLastPathComponent() != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			if (node.getUserObject() != null && node.getUserObject() instanceof Component) {
				newc[0] = (Component) node.getUserObject();
			}
		} else {
			SwingContext.runSafely(ui.inspector, new RepaintTask(TreeSelectionHandler.this));
		}
		// This runs on every change, including deselection, when the argument is null.
		ui.inspector.setCurrentComponent(newc[0]);
	}
}
