/*
 * Reveals and selects a component node in the inspector's tree. It raises the frame unless
 * always-on-top is set. A null node does nothing.
 */
package com.renvanor;

import com.renvanor.util.SettingsStore;

import javax.swing.tree.TreePath;

final class TreeSelectTask implements Runnable {
	
	TreeSelectTask(RenvaNor renvaNor, ComponentNode node) {
		this.inspector 	= renvaNor;
		this.node 		= node;
	}
	
	private ComponentNode node;
	private RenvaNor inspector;

	public final void run() {
		if (node != null) {
			if (!SettingsStore.getSettings().getMainWindow().isAlwaysOnTop()) {
				RenvaNorFrame.getFrame().toFront();
			}

			TreePath path = new TreePath(node.getPath());
			
			// The steps run in order: expand the node's ancestors, scroll to the path, then select
			// it.
			inspector.componentTree.makeVisible(path);
			inspector.componentTree.scrollPathToVisible(path);
			inspector.componentTree.setSelectionPath(path);
		}
	}
}
