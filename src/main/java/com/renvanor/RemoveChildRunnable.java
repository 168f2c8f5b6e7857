/*
 * Drops the tree node of a component removed from a container, as queued by
 * RenvaNor.componentRemoved.
 */
package com.renvanor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.tree.DefaultTreeModel;

final class RemoveChildRunnable implements Runnable {
    private Container parent;
    private Component child;
    private RenvaNor inspector;
	
	RemoveChildRunnable(RenvaNor inspector,java.awt.Container parent, Component child) {
		this.inspector = inspector;
		this.parent = parent;
		this.child = child;
	}
	
	public final void run() {
        DefaultTreeModel treeModel;
        ComponentNode parentNode =
                inspector.getNode(parent);
         // Without a mapped parent node the tree never showed the child, so nothing changes.
         if (parentNode == null) {
            return;
        }
        for (int i = 0; i < parentNode.getChildCount(); ++i) {
            ComponentNode childNode = (ComponentNode)(parentNode.getChildAt(i));
            if (childNode.getComponent() == child) {
                parentNode.remove(i);
            }
        }
        // The component is unmapped even when no child node matched, so getNode no longer finds
        // it.
        inspector.componentNodes.remove(child);
        treeModel = (DefaultTreeModel)inspector.componentTree.getModel();
        treeModel.nodeStructureChanged(parentNode);
	}

    
}
