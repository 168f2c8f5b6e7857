/*
 * Keeps an ordered list of Expression objects and notifies registered ExpressionListeners after
 * each add or remove, passing the index the expression had. Listeners are fetched from the
 * EventListenerList at notification time and called in that list's order.
 */
package com.renvanor.expression;

import java.util.List;
import java.util.Vector;

import javax.swing.event.EventListenerList;

/**
 * An object that contains script expressions.
 *
 */
public class ExpressionModel {
	private List expressions = new Vector();
	protected EventListenerList listenerList = new EventListenerList();

	public int size() {
		return expressions.size();
	}

	public Expression get(int i) {
		return (Expression)expressions.get(i);
	}

	public void add(Expression expression) {
		expressions.add(expression);
		// The new expression is last, so its index is size minus one; adding to an empty model
		// reports index 0.
		fireExpressionAdded(new ExpressionEvent(this, expression, expressions.size() - 1));
	}

	public void remove(Expression expression) {
		int index;
		// Only the first equal entry is removed; an expression not in the list changes nothing and
		// fires no event.
		if ((index = expressions.indexOf(expression)) >= 0) {
			expressions.remove(index);
			fireExpressionRemoved(new ExpressionEvent(this, expression, index));
		}
	}

	public void addListener(ExpressionListener l) {
		listenerList.add(ExpressionListener.class, l);
	}

	/**
	 * Empties the list without firing expressionRemoved for any entry.
	 */
	public void clear() {
		expressions.clear();
	}

	// -------------------------------------------------------------------------
	// Listener notification
	// -------------------------------------------------------------------------

	protected void fireExpressionAdded(ExpressionEvent e) {
		ExpressionListener[] l = listenerList.getListeners(ExpressionListener.class);
		for (int i = 0, len = l.length; i < len; i++) {
			l[i].expressionAdded(e);
		}
	}

	protected void fireExpressionRemoved(ExpressionEvent e) {
		ExpressionListener[] l = listenerList.getListeners(ExpressionListener.class);
		for (int i = 0, len = l.length; i < len; i++) {
			l[i].expressionRemoved(e);
		}
	}
}
