/*
 * Base for tree popup actions that act on the component under the mouse. updateTarget clears the
 * target. For a popup event from a menu invoked by a JTree, it selects the tree path under the
 * mouse and takes that node's component. The action is enabled only when a component was found.
 */
package com.renvanor.action;

import com.renvanor.ComponentNode;

import java.awt.Component;
import java.awt.Point;
import java.util.EventObject;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.PopupMenuEvent;
import javax.swing.tree.TreePath;

public abstract class ComponentAction extends ContextAction {

	protected Component component = null;
	
	public ComponentAction(String name) {
		super(name);
	}

	public void updateTarget(EventObject e) {
		component = null;

		if (e instanceof PopupMenuEvent) {
			JPopupMenu menu = (JPopupMenu) e.getSource();
			JTree tree 		= (JTree) menu.getInvoker();
			
			// getMousePosition returns null when the mouse is outside the tree, which leaves the
			// target null.
			Point position = tree.getMousePosition(); //select node in mouse point
			TreePath selectedPath = position == null ? null : tree.getPathForLocation(position.x, position.y);

			if (selectedPath != null) {
				tree.setSelectionPath(selectedPath);
				ComponentNode selectedNode = (ComponentNode)selectedPath.getLastPathComponent();
				
				if(selectedNode != null)
					component = selectedNode.getComponent();
			}
		}
		setEnabled(component != null);
	}

}
