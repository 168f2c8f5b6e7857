package com.renvanor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class represents one node in the component tree. Its "value" is the
 * component that is wrapped; its children are loaded lazily from the
 * children of the wrapped component.
 */
public final class ComponentNode extends DefaultMutableTreeNode {

	Component component;
	transient boolean childrenLoaded = false;
	
	private RenvaNor inspector;
	
	public ComponentNode(RenvaNor inspector,Component component) {
		super(component);
		this.inspector = inspector;
		this.component = component;
	}
	
	public final Component getComponent() {
		return component;
	}
	
	public final void remove(int childIndex) {
		super.remove(childIndex);
		
	}
	
	/**
	 * The first call loads children from the container once and replaces any existing children.
	 * Non-containers stay leaves.
	 */
	public final boolean isLeaf() {
		if (!childrenLoaded) {
			removeAllChildren();
			if (component instanceof Container) {
				Container container = (Container)component;
				for (int i=0; i<container.getComponentCount(); ++i) {
					add(new ComponentNode(inspector,container.getComponent(i)));
				}
			}
			// Filtered copies set this flag beforehand so they are never reloaded.
			childrenLoaded = true;
		}
		return super.isLeaf();
	}
}
