/*
 * Keeps one shared list of KeyStrokeActions in registration order. Registering an action that is
 * already listed does nothing. Registering an action whose key stroke equals one already bound
 * throws IllegalArgumentException. getActions returns a new array each call.
 */
package com.renvanor.action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActionRegistry {

	private static ActionRegistry instance = new ActionRegistry();

	private ActionRegistry() {
		
	}

	private List actions = new ArrayList();

	public final void register(KeyStrokeAction action) {
		// contains compares with equals; AbstractAction inherits identity equality from Object.
		if(actions.contains(action))
			return;
		
		if(action.getKeyStroke() != null) {
			for (Iterator iterator = actions.iterator(); iterator.hasNext();) {
				KeyStrokeAction registeredAction = (KeyStrokeAction) iterator.next();
				
				if (registeredAction.getKeyStroke().equals(action.getKeyStroke())) {
					throw new IllegalArgumentException("key stroke "+action.getKeyStroke()+" is bind");
				}
			}
		}

		actions.add(action);
	}

	public final KeyStrokeAction[] getActions() {
		return (KeyStrokeAction[]) actions.toArray(new KeyStrokeAction[actions.size()]);
	}

	public static ActionRegistry getInstance() {
		return instance;
	}

}
