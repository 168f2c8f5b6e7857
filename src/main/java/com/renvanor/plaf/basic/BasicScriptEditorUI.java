package com.renvanor.plaf.basic;

import com.renvanor.SwingContext;
import org.fife.ui.rtextarea.RTextScrollPane;
import com.renvanor.plaf.ScriptEditorUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.SimpleBindings;
import javax.script.SimpleScriptContext;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InputMapUIResource;

/**
 * Basic component UI implementation for the script editor.
 * 
 */
public class BasicScriptEditorUI extends ScriptEditorUI implements
        PropertyChangeListener {
    
    // INSTANCE FIELDS -----------------------------------------------------------------------------------------------
    
    /**
     * This UI's view.
     */ 
    protected com.renvanor.script.ScriptEditor editor = null;
    
    /**
     * Scripting engine output and error stream viewer.
     */ 
    protected JTextArea outputArea;
    
    /**
     * Scripting engine.
     */ 
    protected ScriptEngine engine;
    
    /**
     * Global scope bindings of the scripting engine.
     */ 
    private SimpleBindings bindings = new SimpleBindings();
    
    /**
     * User interface action for running the script.
     */ 
    private RunScriptAction runAction;
   
    
    // INSTANCE METHODS ----------------------------------------------------------------------------------------------
    
    /**
     * Assembles the user interface components.
     * 
     * @param c  script editor component
     */
    public void installUI(JComponent c) {
        this.editor = (com.renvanor.script.ScriptEditor)c;
        this.editor.setToolTipText(i18n.Labels.getString("BasicScriptEditorUI.2"));
        com.renvanor.script.ScriptEditor scriptView = this.editor;
        // Existing children are removed first so a repeat install does not duplicate the layout.
        scriptView.removeAll();
        scriptView.setLayout(new BorderLayout());
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        runAction = new RunScriptAction(this);
        // A reinstalled UI (skin change) runs on the component that is still current.
        runAction.setEnabled(editor.getCurrent() != null);
        toolBar.addSeparator();
        JButton runButton = new JButton(runAction);
        toolBar.add(runButton);
        runButton.setFocusable(false);
        scriptView.add(toolBar, BorderLayout.NORTH);
        LineAppendingTextArea output = new LineAppendingTextArea(this);
        output.setBackground(
        	Color.GRAY.brighter().brighter());
        outputArea = output;
        JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                new RTextScrollPane(scriptView.getTextArea()),
                new JScrollPane(outputArea));
        pane.setDividerLocation(320);
        scriptView.add(pane);
        // Only "current" changes reach propertyChange, which toggles the run action.
        this.editor.addPropertyChangeListener("current", this);
        ScriptEngineManager manager = new ScriptEngineManager();
        // getEngineByName returns null when no engine is registered under that name.
        engine = manager.getEngineByName("JavaScript");
        scriptView.getActionMap().put(runAction, runAction);
        InputMap keyBindings = new InputMapUIResource();
        // F11 runs the script whenever focus is anywhere inside the editor.
        keyBindings.put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), runAction);
        // Installed as the UI input map so uninstallUI can remove it by passing null.
        SwingUtilities.replaceUIInputMap(
                editor, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, keyBindings);
        new ScriptLoaderWorker(this).execute();
    }
    
    /**
     * Handles change in the current component: the run action is enabled only for a component.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        Object newValue = evt.getNewValue();
        // A null or non-component value disables running.
        runAction.setEnabled(newValue instanceof Component);
    }
    
    /**
     * Removes the UI components of this user interface on uninstallation.
     * 
     * @param c  script editor component
     */
    public void uninstallUI(JComponent c) {
        this.editor.removePropertyChangeListener("current", this);
        // Removes the F11 binding set in installUI.
        SwingUtilities.replaceUIInputMap(this.editor,
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);
        SwingUtilities.replaceUIActionMap(this.editor, null);
        com.renvanor.script.ScriptEditor scriptView = this.editor;
        scriptView.removeAll();
        // The script text is cleared too, so it does not survive a reinstall.
        scriptView.getTextArea().setText(null);
    }
    
    /**
     * Recursively validates and repaints the specified component tree.
     * 
     * @param component
     */
    final void validateTree(Component component) {
        // Children are validated before their container; non-containers are skipped.
        if (component instanceof Container) {
            Container container = (Container)component;
            int numComponents = container.getComponentCount();
            for (int i = 0; i < numComponents; i++) {
                Component child = container.getComponent(i);
                validateTree(child);
            }
            container.validate();
            container.repaint();
        }
    }
    
    /**
     * Executes the current script. 
     */
    protected final void runScript() {
        final StringWriter err = new StringWriter();
        SimpleScriptContext ctx = new SimpleScriptContext();
        // Global bindings are shared across runs, so values stored there persist between scripts;
        // everything else comes from a fresh context per run.
        ctx.setBindings(bindings, ScriptContext.GLOBAL_SCOPE);
        com.renvanor.io.DocumentWriter out = new com.renvanor.io.DocumentWriter(outputArea);
        // Scripts see "out" writing to the output area, "comp" as the current component and
        // "Thread" as the calling thread.
        ctx.setAttribute("out", new PrintWriter(out), ScriptContext.ENGINE_SCOPE);
        final Component component = editor.getCurrent();
        ctx.setAttribute("comp", component, ScriptContext.ENGINE_SCOPE);
        ctx.setAttribute("Thread", Thread.currentThread(),
                         ScriptContext.ENGINE_SCOPE);
        final StringWriter result = new StringWriter();
        // Engine error and standard output go to in-memory writers handed to the task.
        ctx.setErrorWriter(err);
        ctx.setWriter(result);
        engine.setContext(ctx);
        // Block and do not return this thread until the script
        // finishes.
        final ReentrantLock lock = new ReentrantLock();
        final Condition c = lock.newCondition();
        final Object[] x = new Object[1];
        final boolean[] done = new boolean[] { false };
        SwingContext.runSafely(component, 
            new ScriptEvaluationTask(this, lock, component, x, result, 
                                         err, done, c));
        // Wait until the script finishes.
        lock.lock();
        try {
            // done[0] is checked under the lock so a completion signalled before this point is not
            // waited for; the task must set it and signal c while holding lock.
            while (!done[0])
                c.await();
            Dimension s = outputArea.getSize();
            Rectangle r = new Rectangle();
            r.x = 0;
            // A rectangle just below the text height scrolls the output to its end.
            r.y = s.height + 1;
            outputArea.scrollRectToVisible(r);
            outputArea.invalidate();
            outputArea.repaint();
            // If the component has left its hierarchy, running is disabled.
            if (component.getParent() == null)
                runAction.setEnabled(false);
        } catch (Throwable t) {
            // Failures while waiting or scrolling are logged, not rethrown.
            com.renvanor.log.InspectorLog
                .getInstance()
                .log(t);
        } finally {
            lock.unlock();
        }
        // Follow-up work runs in a background thread.
        Runnable r = new ScriptEvaluator(this);
        Thread t = new Thread(r);
        t.start();
    }
    
    /**
     * Saves the script to a file in the user's profile.
     * 
     * @param script  script to persist
     */
    protected static void saveScript(final String script) {
        // Overwrites user.home/.swing-inspector/swing-inspector-script.js in UTF-8; any write
        // failure is silently ignored.
        File file = new File(System.getProperty("user.home"), ".swing-inspector/swing-inspector-script.js");
        Writer w = null;
        try {
            File parent = file.getParentFile();
            if (!parent.exists())
                parent.mkdirs();
            w = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
            w.write(script);
        } catch (Exception x) {
            // Ignore
        } finally {
            if (w != null)
                try {
                    w.close();
                } catch (IOException x) {                    
                }
        }
    }
    
    /**
     * UI delegate factory method. Returns a UI delegate for the script editor.
     * 
     * @param c  the instance for which to create a delegate component UI
     * @return
     */
    public static ComponentUI createUI(final JComponent c) {
        return new BasicScriptEditorUI();
    }

}
