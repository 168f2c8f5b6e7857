/*
 * Renders tree nodes wrapping AWT components as the short class name, '@' and hash code, as both
 * text and tooltip. Hidden components get a '[not visible]' suffix and are drawn disabled. A tree
 * holding only a leaf root shows a placeholder instead. Nodes whose user object is not a Component
 * keep the superclass's rendering.
 */
package com.renvanor.renderer;

import com.renvanor.util.SwingIcons;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public final class ComponentTreeCellRenderer extends DefaultTreeCellRenderer {

    public final Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        
        // The cast means every node in the tree must be a DefaultMutableTreeNode, or this throws
        // ClassCastException.
        DefaultMutableTreeNode node =  (DefaultMutableTreeNode) value;
        // A root that is also a leaf means nothing was found below it, so it gets the placeholder
        // text instead of a component label.
        if ((tree.getModel().getRoot() == value) && leaf) {
            setText(" not found");
        } else {
            if (node.getUserObject() instanceof Component) {
                Component com = (Component) node.getUserObject();
                StringBuilder b = new StringBuilder();
                String name = com.getClass().getSimpleName();
                // Anonymous classes have an empty simple name, so it falls back to the binary name
                // after its last dot; for example a.b.Outer$1 becomes Outer$1.
                if (name.length() == 0) {
                    name = com.getClass().getName();
                    int lastIndexOfW = name.lastIndexOf('.');
                    if (lastIndexOfW >= 0) {
                        name = name.substring(lastIndexOfW + 1);
                    }
                }
                // The hash code tells apart instances of the same class, for example JButton@1234
                // and JButton@5678.
                b.append(name).append('@').append(com.hashCode());
                if (!com.isVisible()) {
                    b.append('[').append("not visible]");
                }
                // Disabled rendering greys out hidden components, matching the suffix added above.
                setEnabled(com.isVisible());                
                String m = b.toString();
                setToolTipText(m);
                setText(m);
                setIcon(SwingIcons.iconFor(com));
            }
        }
        return this;
    }
}
