/*
 * Handles double-clicks on rows of the properties tree table. A row whose property value is an AWT
 * Component is selected on the application's component tree; any other row toggles between
 * expanded and collapsed. Clicks are ignored until the table's tree field is set, which happens on
 * the first expansion.
 */
package com.renvanor.prop;

import com.renvanor.RenvaNor;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * This class listens for double-clicks on rows of the properties tree table.
 */
public final class TreeRowClickListener extends MouseAdapter {

	private PropertiesTreeTable table;

	protected TreeRowClickListener(PropertiesTreeTable table) {
		super();
		this.table = table;
	}

	public final void mouseClicked(MouseEvent e) {
		// The tree reference is null until some path first begins to expand, so there is nothing
		// to hit-test yet.
		if (table.tree == null) {
			return;
		}
		if (e.getClickCount() == 2) { // action on a double-click
			TreePath path = table.tree.getPathForLocation(e.getX(), e.getY());
			if (path == null) {
				return;
			}
			Object o = path.getLastPathComponent();
			if (o instanceof PropertyNode) {
				Object oo = ((PropertyNode) o).getValue();
				if (oo instanceof Component) {
					RenvaNor.getInstance().selectOnComponentTree((Component) oo);
				} else {
					if (table.tree.isExpanded(path)) {
						table.tree.collapsePath(path);
					} else {
						table.expandPath(path);
					}
				}
			} else {
				if (table.tree.isExpanded(path)) {
					table.tree.collapsePath(path);
				} else {
					table.expandPath(path);
				}
			}
		}
	}
}
