/*
 * Base for actions that retarget themselves from an event; updateTarget does nothing here.
 */
package com.renvanor.action;

import java.util.EventObject;

import javax.swing.AbstractAction;

public abstract class ContextAction extends AbstractAction {

	public ContextAction() {
		
	}
	
	public ContextAction(String name) {
		super(name);
	}

	public void updateTarget(EventObject e) {
		
	}

}
