/*
 * Empties the tree node of a container whose children were all removed, as queued by
 * RenvaNor.childrenRemoved.
 */
package com.renvanor;

import java.awt.Container;

import javax.swing.tree.DefaultTreeModel;

final class ClearChildrenRunnable implements Runnable {
    private Container parent;
    private RenvaNor inspector;
    ClearChildrenRunnable(RenvaNor inspector,java.awt.Container parent) {
        this.inspector = inspector;
        this.parent = parent;
    }
    
    public final void run() {
        DefaultTreeModel treeModel;
        ComponentNode parentNode =
                inspector.getNode(parent);
         if (parentNode == null) {
            return;
        }
        // Walks from the last index down so each remove(i) leaves the indices still to visit
        // unchanged; with 3 children it removes 2, then 1, then 0.
        for (int i = parentNode.getChildCount() - 1; i >= 0; --i) {
            ComponentNode childNode = (ComponentNode)(parentNode.getChildAt(i));
            inspector.componentNodes.remove(childNode.getComponent());
            parentNode.remove(i);
        }
        treeModel = (DefaultTreeModel)inspector.componentTree.getModel();
        treeModel.nodeStructureChanged(parentNode);
    }
}
