/*
 * Stores tree paths on separate undo and redo stacks, last in first out. Callers decide what goes
 * on each stack; pushing onto one never clears the other.
 */
package com.renvanor.history;

import java.util.Stack;

import javax.swing.tree.TreePath;

/**
 * A history of past selections.
 *
 */
public final class PathHistory {
	private Stack undoStack;
	private Stack redoStack;

	public PathHistory() {
		undoStack = new Stack();
		redoStack = new Stack();
	}

	public final void clear() {
		undoStack.clear();
		redoStack.clear();
	}

	public final void pushUndo(TreePath path) {
		undoStack.push(path);
	}

	public final void pushRedo(TreePath path) {
		redoStack.push(path);
	}

	public final boolean hasUndo() {
		return !undoStack.isEmpty();
	}

	public final TreePath popUndo() {
		// Stack.pop throws EmptyStackException when empty, so check hasUndo or hasRedo first.
		return (TreePath)undoStack.pop();
	}

	public final boolean hasRedo() {
		return !redoStack.isEmpty();
	}

	public final TreePath popRedo() {
		return (TreePath)redoStack.pop();
	}
}
