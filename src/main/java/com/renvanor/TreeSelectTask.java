package com.renvanor;

import com.renvanor.util.int_;

import javax.swing.tree.TreePath;

final class TreeSelectTask implements Runnable {
	
	TreeSelectTask(RenvaNor renvaNor, const_ node) {
		this.inspector 	= renvaNor;
		this.node 		= node;
	}
	
	private const_ node;
	private RenvaNor inspector;

	public final void run() {
		if (node != null) {
			// toFront is skipped when the settings keep the window always on top.
			if (!int_.do__2().getMainWindow().isAlwaysOnTop()) {
				RenvaNorFrame.do__2().toFront();
			}

			TreePath path = new TreePath(node.getPath());
			
			// The parents are expanded first so the path has a row to scroll to and select.
			inspector.int__2.makeVisible(path);
			inspector.int__2.scrollPathToVisible(path);
			inspector.int__2.setSelectionPath(path);
		}
	}
}
