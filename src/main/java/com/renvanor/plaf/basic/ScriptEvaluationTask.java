package com.renvanor.plaf.basic;

import java.awt.Component;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.script.ScriptException;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Task that evaluates the editor's script and appends the result and the captured output.
 */
final class ScriptEvaluationTask implements Runnable {

    /**
     * The caller shares the lock, condition and arrays. It waits on condition until done[0] is
     * true, then reads results[0].
     */
    private ReentrantLock lock;
    private Condition condition;
    private Component component;
    private Object[] results;
    private StringWriter outWriter;
    private StringWriter errWriter;
    private boolean[] done;
    private BasicScriptEditorUI ui;

    /**
     * constructor
     * @param ui reference to parent UI
     * @param lock used to block calling thread while this thread executes script against component
     * @param component Component already being inspected which will be modified through this script execution
     * @param results results of script evaluation
     * @param outWriter writer for stdout
     * @param errWriter writer for stderr
     * @param done done flag
     * @param condition triggers calling thread based on completion status of this thread
     */
    ScriptEvaluationTask(BasicScriptEditorUI ui, ReentrantLock lock, Component component, Object[] results, StringWriter outWriter, StringWriter errWriter, boolean[] done, Condition condition) {
        this.ui = ui;
        this.lock = lock;
        this.component = component;
        this.results = results;
        this.outWriter = outWriter;
        this.errWriter = errWriter;
        this.done = done;
        this.condition = condition;
    }

    /**
     * call script evaluator and signal the waiting thread once done.
     * The inspected component is revalidated after evaluation.
     */
    public final void run() {
        try {
            // Held for the whole run, so the waiting thread resumes only after all output is
            // appended.
            lock.lock();
            // The window is looked up before the script runs, and that same window is what
            // ui.validateTree receives afterward.
            Window w = SwingUtilities.getWindowAncestor(component);
            String script = ui.editor.getTextArea().getText();
            results[0] = ui.engine.eval(script);
            // The field is already typed Component, so this check only excludes null.
            if (component instanceof Component) {
                // A JComponent queues its layout through revalidate. Other AWT components are
                // invalidated and validated directly.
                if (component instanceof JComponent) {
                    ((JComponent) component).revalidate();
                }
                else {
                    component.invalidate();
                    component.validate();
                }
                ui.validateTree(w);
            }
            // The order is the result, then stdout, then stderr, and each stream only if
            // non-empty. A null result appends the text "null".
            ui.outputArea.append(String.valueOf(results[0]));
            StringWriter[] streams = new StringWriter[]{outWriter, errWriter};
            for (StringWriter stream : streams) {
                String result = stream.toString();
                if (result.length() > 0) {
                    ui.outputArea.append(result);
                }
            }
        }
        catch (ScriptException e) {
            // On a script error, only the stack trace is appended, not the result or the captured
            // streams.
            StringWriter st = new StringWriter();
            PrintWriter pw = new PrintWriter(st);
            e.printStackTrace(pw);
            ui.outputArea.append(st.toString());
        }
        finally {
            // done is set before signal, under the lock, even on failure, so the waiter never
            // waits past this task. Condition.signal requires holding the lock.
            done[0] = true;
            condition.signal();
            lock.unlock();
        }
    }
}
