package com.renvanor.plaf.basic;

/**
 * Runnable used to call evaluation of script
 */
 final class ScriptEvaluator implements Runnable {

    private BasicScriptEditorUI ui;

    /**
     * constructor
     * @param ui reference to parent UI
     */
    ScriptEvaluator(BasicScriptEditorUI ui) {
        this.ui = ui;
    }

    /**
     * evaluate the script text of the editor
     */
    public final void run() {
        // The editor text is read when the task runs and passed to the static
        // BasicScriptEditorUI.saveScript.
        BasicScriptEditorUI.saveScript(ui.editor.getTextArea().getText());
    }
}
