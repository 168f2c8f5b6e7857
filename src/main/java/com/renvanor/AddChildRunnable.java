/*
 * Adds a tree node for a component newly added to a container, queued through
 * SwingContext.runSafely by RenvaNor.componentAdded.
 */
package com.renvanor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.tree.DefaultTreeModel;

final class AddChildRunnable implements Runnable {
    private Container parent;
    private Component child;
    private RenvaNor inspector;
	
	AddChildRunnable(RenvaNor inspector,java.awt.Container parent, Component child) {
		this.inspector = inspector;
		this.parent = parent;
		this.child = child;
	}
	
	public final void run() {
        ComponentNode parentNode =
            inspector.getNode(parent);
         // A parent with no mapped node is not shown in the tree, so the added child is ignored.
         if (parentNode == null) {
            return;
        }
            DefaultTreeModel treeModel =
            (DefaultTreeModel)inspector.componentTree.getModel();
        ComponentNode childNode = new ComponentNode(inspector,child);
        parentNode.add(childNode);
        treeModel.nodeStructureChanged(parentNode);
        // Runs after add so the node's path reaches the root; it expands and maps the child and
        // its lazily loaded descendants.
        inspector.mapNode(childNode);
	}

    
}
