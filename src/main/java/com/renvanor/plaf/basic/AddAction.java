package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * {@link AbstractAction} to add a new expression
 */
public final class AddAction extends AbstractAction {

    /**
     * reference to UI associated with new Expression function
     */
    private BasicExpressionViewerUI ui;

    /**
     * Default constructor
     * @param ui reference to UI the expression is added to
     */
    protected AddAction(BasicExpressionViewerUI ui) {
        // The label comes from resource key BasicExpressionViewerUI.1 and the icon from
        // icon/add.png. Running the action only calls the UI's addExpression.
        super(i18n.Labels.getString("BasicExpressionViewerUI.1"));
        this.ui = ui;
        putValue(AbstractAction.SMALL_ICON, com.renvanor.util.Resources.icon("icon/add.png"));
    }

    /**
     * create new Expression
     */
	public final void actionPerformed(ActionEvent e) {
        ui.addExpression();
	}
}
