/*
 * Filters component tree nodes by text and evaluates scripts. accept builds a label from the node
 * component's simple class name and hash code, then tests whether it contains the filter text.
 * evaluate runs a script in the JavaScript engine with the given context.
 */
package com.renvanor;

import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.swing.tree.TreeNode;

public class NodeFilter {

	public boolean accept(TreeNode newNode) {
		ComponentNode node = (ComponentNode)newNode;
		
		String text = node.getComponent().getClass().getSimpleName()+"@"+node.getComponent().hashCode();
		
		// The match ignores case. For example, the filter "butt" matches "JButton@1234".
		return text.toLowerCase().indexOf(this.text.toLowerCase()) >= 0;
	}
	
	protected NodeFilter(RenvaNor renvaNor, String text) {
		this.text = text;
	}

	private String text;
	
	public static Object evaluate(ScriptContext context, String script) throws ScriptException {
		ScriptEngineManager scriptEngineManager = new ScriptEngineManager();
		ScriptEngine javaScriptScriptEngine = scriptEngineManager.getEngineByName("JavaScript");
		javaScriptScriptEngine.setContext(context);
		return javaScriptScriptEngine.eval(script);
	}
	
	
}
