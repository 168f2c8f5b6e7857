/*
 * A Swing component for editing JavaScript against the inspected component. It tracks a current
 * component, set either by selection events or by inspect, and fires a "current" property change
 * only when that component changes. updateUI installs BasicScriptEditorUI, which presumably builds
 * the view around the lazily created syntax text area.
 */
package com.renvanor.script;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import com.renvanor.event.SelectionListener;
import com.renvanor.plaf.basic.BasicScriptEditorUI;
import com.renvanor.InspectedView;

import java.awt.Component;

import javax.swing.JComponent;

public final class ScriptEditor extends JComponent implements SelectionListener, InspectedView {

    private RSyntaxTextArea textArea;
    /**
     * Null until a selection or inspect call sets it; listeners receive the old and new values
     * through the "current" property.
     */
    private Component current = null;
    
    public final String getUIClassID() {
        return "ScriptEditorUI";
    }

    public ScriptEditor() {
        updateUI();
    }

    public final RSyntaxTextArea getTextArea() {
        // Created on first request and set up for JavaScript highlighting with code folding; later
        // calls return the same instance.
        if (textArea == null) {
            textArea = new RSyntaxTextArea();
            textArea.setSyntaxEditingStyle("text/javascript");
            textArea.setCodeFoldingEnabled(true);
        }
        return textArea;
    }

    public final void updateUI() {
        // Always installs a new BasicScriptEditorUI, whatever UI the look and feel maps to the
        // "ScriptEditorUI" class ID.
        super.setUI(new BasicScriptEditorUI());
    }
    
    private void setCurrent(Component current) {
        // The identity check avoids firing when the same component is selected again;
        // firePropertyChange would also skip equal values.
        if (this.current != current) {
            Component old = this.current;
            this.current = current;
            firePropertyChange("current", old, current);
        }
    }
    
    public final Component getCurrent() {
        return current;
    }    

    public final void selectionChanged(com.renvanor.event.SelectionEvent e) {
        setCurrent(e.getComponent());
    }

    public final JComponent getView() {
        return this;
    }
    
    public final void inspect(Component com) {
        setCurrent(com);
    }
    
    public final String getTitle() {
        return "javascript";
    }
}
