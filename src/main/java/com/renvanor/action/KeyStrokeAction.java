/*
 * Base for actions with an optional key stroke. Both constructors register the action in
 * ActionRegistry before subclass constructors run.
 */
package com.renvanor.action;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public abstract class KeyStrokeAction extends AbstractAction {

	private KeyStroke keyStroke;
	
	public KeyStrokeAction() {
		ActionRegistry.getInstance().register(this);
	}

	public KeyStrokeAction(String name) {
		super(name);
		ActionRegistry.getInstance().register(this);
	}

	public final KeyStroke getKeyStroke() {
		return keyStroke;
	}

	public final void setKeyStroke(KeyStroke keyStroke) {
		this.keyStroke = keyStroke;
	}

}
