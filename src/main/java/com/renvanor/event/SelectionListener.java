package com.renvanor.event;

import java.util.EventListener;

/**
 * A listener for {@link SelectionEvent}s.
 *
 */
public interface SelectionListener extends EventListener {
	/**
	 * Indicates that the current selection has changed.
	 */
	public void selectionChanged(SelectionEvent e);
}
