/*
 * Read-only text field that shows the selected component's containment path, from the outermost
 * ancestor down to the component. It receives components through selection events or direct
 * inspect calls and shows the same text as its tooltip.
 */
package com.renvanor.status;

import com.renvanor.event.SelectionListener;
import com.renvanor.InspectedView;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JTextField;

public final class StatusBar extends JTextField implements SelectionListener, InspectedView {

    public StatusBar() {
        setEditable(false);
        setOpaque(false);
    }

    /**
     * Prepends "/SimpleName@hashCode", so later calls for parents end up in front. A JButton with
     * hash 789 yields "/JButton@789".
     */
    private static void appendComponent(StringBuffer sb, Component component) {
        sb.insert(0, component.hashCode());
        sb.insert(0, "@");
        String name = component.getClass().getName();
        int lastDot = name.lastIndexOf('.');
        if (lastDot >= 0) {
            // Drops the package but keeps any nested-class $ part.
            name = name.substring(lastDot + 1);
        }
        sb.insert(0, name);
        sb.insert(0, "/");
    }

    @Override
    public final void selectionChanged(com.renvanor.event.SelectionEvent event) {
        inspect(event.getComponent());
    }

    @Override
    public final JComponent getView() {
        return this;
    }

    @Override
    public final void inspect(Component c) {

        StringBuffer sb = new StringBuffer();
        // A null component leaves both text and tooltip empty.
        if (c != null) {
            appendComponent(sb, c);
            Container container = c.getParent();
            // Walking up through getParent puts the root first. For example,
            // "/JFrame@1/JPanel@2/JButton@3".
            while (container != null) {
                appendComponent(sb, container);
                container = container.getParent();
            }
        }

        String text = sb.toString();
        setToolTipText(text);
        setText(text);

        // Moves the caret back to the start so the root end of a long path stays visible.
        setCaretPosition(0);
    }

    @Override
    public final String getTitle() {
        return "StatusBar";
    }
}
