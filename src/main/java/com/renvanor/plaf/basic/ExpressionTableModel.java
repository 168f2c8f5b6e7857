package com.renvanor.plaf.basic;

import javax.script.ScriptContext;
import javax.script.SimpleScriptContext;
import javax.swing.table.AbstractTableModel;

/**
 * {@link AbstractTableModel} for table of Expression instances
 */
public final class ExpressionTableModel extends AbstractTableModel implements com.renvanor.expression.ExpressionListener {

    /**
     * column names
     */
    private String[] columnNames = {i18n.Labels.getString("BasicExpressionViewerUI.2"), i18n.Labels.getString("BasicExpressionViewerUI.3")};

    /**
     * reference to expressions collection that holds visible Expression collection
     */
    private com.renvanor.expression.ExpressionModel expressions;

    /**
     * reference to UI
     */
    private BasicExpressionViewerUI ui;

    /**
     * constructor; registers this model as listener of the expressions collection
     * @param ui reference to UI
     * @param elts expressions collection shown by this model
     */
    public ExpressionTableModel(BasicExpressionViewerUI ui, com.renvanor.expression.ExpressionModel elts) {
        super();

        this.ui = ui;
        expressions = elts;
        // Registers on the collection, so expressionAdded and expressionRemoved below receive its row updates.
        elts.addListener(this);
    }

    /**
     * get a column name by index
     * @param column index into column names
     * @return column name for column at this index
     */
    public final String getColumnName(int column) {
        // Only 0 and 1 are valid, and any other index throws ArrayIndexOutOfBoundsException.
        return columnNames[column];
    }

    /**
     * get how many Expression elements are in the expressions set
     * @return how many Expression elements are in the expressions set
     */
    public final int getRowCount() {
        return expressions.size();
    }

    /**
     * how many columns listed in columnNames collection
     * @return how many columns listed in columnNames collection
     */
    public final int getColumnCount() {
        return columnNames.length;
    }

    /**
     * cell is editable if this is the Expression column
     * @param row row being queried for editable ability
     * @param column column being queried for editable ability
     * @return true if given column is column with each Expression's Java syntax, false otherwise
     */
    public final boolean isCellEditable(int row, int column) {
        // Only the expression text is editable, because the value column is computed.
        if (column == 0) return true;
        return false;
    }

    /**
     * set the expression text of the row and, if a component is selected, evaluate it against that component
     * @param value new expression text
     * @param row row number of cell being edited and applying value to
     * @param column column number of cell being edited and applying value to
     */
    public final void setValueAt(Object value, int row, int column) {
        if (column == 0) {
            com.renvanor.expression.Expression expr = expressions.get(row);
            // The text is stored even with no selected component, but it is evaluated only when
            // ui.view.getCurrent() is non-null.
            expr.setText((String) value);
            if (ui.view.getCurrent() != null) {
                ScriptContext ctx = new SimpleScriptContext();
                // The script sees the selected component as the engine-scope variable comp.
                ctx.setAttribute("comp", ui.view.getCurrent(), ScriptContext.ENGINE_SCOPE);
                expr.evaluate(ctx);
                // Only this row's value cell is refreshed.
                fireTableCellUpdated(row, 1);
                ui.showSelected();
            }
        }
    }

    /**
     * get cell value for row and column specified by params
     * @param row row number of cell being queried
     * @param column column number of cell being queried
     * @return the expression text for the first column, the expression's value otherwise
     */
    public final Object getValueAt(int row, int column) {
        com.renvanor.expression.Expression expr = expressions.get(row);
        switch (column) {
            case 0:
                return expr.getText();
            default:
                // Any column other than 0 returns the value.
                return expr.getResult();
        }
    }

    public final void expressionAdded(com.renvanor.expression.ExpressionEvent update) {
        // One row per update, since first and last index are both update.getIndex().
        fireTableRowsInserted(update.getIndex(), update.getIndex());
    }

    public final void expressionRemoved(com.renvanor.expression.ExpressionEvent update) {
        fireTableRowsDeleted(update.getIndex(), update.getIndex());
    }

    public final com.renvanor.expression.Expression getExpression(int row) {
        return expressions.get(row);
    }
}
