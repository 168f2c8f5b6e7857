package com.renvanor.plaf.basic;

import java.awt.Window;

import javax.swing.SwingUtilities;

final class RepaintTask implements Runnable {

	private final TreeSelectionHandler outer;

	RepaintTask(TreeSelectionHandler that) {
		outer = that;
	}

	public final void run() {
		// Repaints the whole window that holds ui.inspector, not just the tree.
		Window w = SwingUtilities.getWindowAncestor(outer.ui.inspector);
		w.repaint();
	}

}
