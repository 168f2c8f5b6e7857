package com.renvanor.expression;

import java.util.EventObject;

/**
 * An event concerning an expression in a model.
 *
 */
public final class ExpressionEvent extends EventObject {
	private int index;

	/**
	 * The expression argument is not stored; only the index is kept.
	 */
	public ExpressionEvent(Object source, Expression expression, int index) {
		super(source);
		this.index = index;
	}

	public final int getIndex() {
		return index;
	}
}
