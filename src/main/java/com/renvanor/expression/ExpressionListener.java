package com.renvanor.expression;

import java.util.EventListener;

/**
 * A listener for events that occur on expression objects.
 *
 */
public interface ExpressionListener extends EventListener {
	/**
	 * The event index is the new position of the expression.
	 */
	public void expressionAdded(ExpressionEvent e);

	/**
	 * The event index is the position the expression held before removal.
	 */
	public void expressionRemoved(ExpressionEvent e);
}
