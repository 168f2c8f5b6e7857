/*
 * Customises cell editing of the inspector table: every prepared editor that is a JComponent gets
 * a line border in the grid colour, and once editing starts in a text editor its whole text is
 * selected.
 */
package com.renvanor.expression;

import com.renvanor.component.InspectorTable;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * A table for displaying expressions.
 *
 */
public final class ExpressionTable extends InspectorTable {

	public ExpressionTable() {
	}

	public ExpressionTable(TableModel model) {
		super(model);
	}

	@Override
	public final Component prepareEditor(TableCellEditor editor, int row, int column) {
		Component editorComponent;
		if ((editorComponent = super.prepareEditor(editor, row, column)) instanceof JComponent) {
			((JComponent)editorComponent).setBorder(BorderFactory.createLineBorder(getGridColor()));
		}
		return editorComponent;
	}

	@Override
	public final boolean editCellAt(int row, int column, EventObject e) {
		boolean edited;
		if ((edited = super.editCellAt(row, column, e))) {
			Component editorComponent;
			if ((editorComponent = getEditorComponent()) instanceof JTextComponent) {
				// Selection is deferred with invokeLater so it runs after the current event has
				// been handled and the editor is in place; SelectAllRunnable then calls selectAll
				// on the table's editor component.
				SwingUtilities.invokeLater(new SelectAllRunnable(this));
			}
		}
		return edited;
	}
}
