package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * {@link AbstractAction} to run the script
 */
final class RunScriptAction extends AbstractAction {

    /**
     * reference to UI where action should be performed
     */
    private BasicScriptEditorUI ui;

    /**
     * Constructor
     * @param ui reference to UI where action should be performed
     */
    RunScriptAction(BasicScriptEditorUI ui) {
        super(i18n.Labels.getString("BasicScriptEditorUI.0"));
        this.ui = ui;
        putValue(AbstractAction.SMALL_ICON, com.renvanor.util.Resources.icon("icon/run.png"));
        // Starts disabled, so it fires only after something enables it.
        setEnabled(false);
        putValue(AbstractAction.SHORT_DESCRIPTION, i18n.Labels.getString("BasicScriptEditorUI.1"));
    }


    /**
     * run the script
     * (off the event thread: runScript waits for the component's event thread, often this one)
     */
    public final void actionPerformed(ActionEvent e) {
        new Thread(ui::runScript).start();
    }
}
