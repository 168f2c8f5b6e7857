/*
 * Holds a script text and the value of its last evaluation, which evaluate computes through
 * NodeFilter.evaluate in a given script context and caches for getResult.
 */
package com.renvanor.expression;

import com.renvanor.NodeFilter;

import javax.script.ScriptContext;
import javax.script.ScriptException;

/**
 * A script expression.
 *
 */
public class Expression {
	private String text = null;
	private Object result;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Object getResult() {
		return result;
	}

	/**
	 * Evaluates the expression in the given script context.
	 */
	public Object evaluate(ScriptContext context) {
		try {
			// Null or empty text clears the cached result and yields null without running any
			// script.
			if (null == this.text || this.text.length() == 0) {
				this.result = null;
				return null;
			}
			this.result = NodeFilter.evaluate(context, getText());
		} catch (ScriptException e) {
			// A failed script is kept as the result itself, so callers tell failure apart with an
			// instanceof check on ScriptException.
			this.result = e;
		}
		return this.result;
	}

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------

	public Expression(String text) {
		this.text = text;
	}
}
