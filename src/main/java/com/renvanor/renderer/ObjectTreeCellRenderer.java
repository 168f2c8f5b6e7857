/*
 * Renders property tree nodes. A PropertyGroup shows its type's short class name as text and the
 * full class name as tooltip. A PropertyNode shows its name as both text and tooltip. Any other
 * value keeps the superclass's text.
 */
package com.renvanor.renderer;

import com.renvanor.prop.PropertyGroup;
import com.renvanor.prop.PropertyNode;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public final class ObjectTreeCellRenderer extends DefaultTreeCellRenderer {

    public final Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // Clears the default leaf or folder icon, so every row is drawn as text only.
        setIcon(null);
        if (value instanceof PropertyGroup) {
            Class type = ((PropertyGroup) value).getType();
            String name = type.getSimpleName();
            // Anonymous classes have an empty simple name, so it falls back to the binary name
            // after its last dot; for example a.b.Outer$2 gives Outer$2.
            if (name.equals("")) {
                name = type.getName();
                int lastIndexOfW = name.lastIndexOf('.');
                if (lastIndexOfW >= 0) {
                    name = name.substring(lastIndexOfW + 1);
                }
            }
            setText(name);
            setToolTipText(type.getName());
        } else if (value instanceof PropertyNode) {
            PropertyNode node = (PropertyNode) value;
            setText(node.getName());
            setToolTipText(node.getName());
        }
        return this;
    }

    public final void paint(Graphics g) {
        super.paint(g);
    }
}
