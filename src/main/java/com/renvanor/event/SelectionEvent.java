package com.renvanor.event;

import java.awt.Component;
import java.util.EventObject;

/**
 * An event that signals the selection of a UI component.
 *
 */
public final class SelectionEvent extends EventObject {
	private Component component;

	/**
	 * Only the newly selected component is kept; the previous one is dropped.
	 */
	public SelectionEvent(Object source, Component before, Component after) {
		super(source);
		this.component = after;
	}

	public final Component getComponent() {
		return component;
	}
}
