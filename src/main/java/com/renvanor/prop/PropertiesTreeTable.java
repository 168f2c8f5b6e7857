package com.renvanor.prop;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.JXTreeTable;

/**
 * This class represents a view of the Swing component's properties (fields) across
 * the class derivation hierarchy.
 */
public final class PropertiesTreeTable extends JXTreeTable implements TreeWillExpandListener {

	/**
	 * Stays null until a node first expands; until then TreeRowClickListener ignores clicks.
	 */
	JXTree tree;

    /** Construct the tree table */
    public PropertiesTreeTable() {
        super();
        configureRenderers();
        // register an editor for int values
        setDefaultEditor(int.class, new com.renvanor.prop.editor.IntegerCellEditor());
        setDefaultEditor(boolean.class, getDefaultEditor(Boolean.class));
        setDefaultEditor(boolean.class, new DefaultCellEditor(new com.renvanor.prop.editor.BooleanComboBox()));
        setFillsViewportHeight(true);
        // remember the tree component when it first expands
        addTreeWillExpandListener(this);
        addMouseListener(new TreeRowClickListener(this)); // double-click handling
    }

    public final void updateUI() {
    	super.updateUI();
    	// Renderers are set again because a look-and-feel change can replace them.
    	configureRenderers();
    }

    private void configureRenderers() {
        setTreeCellRenderer(new com.renvanor.renderer.ObjectTreeCellRenderer());
        com.renvanor.renderer.ToolTipTableCellRenderer renderer = new com.renvanor.renderer.ToolTipTableCellRenderer();
        setDefaultRenderer(int.class, renderer);
        setDefaultRenderer(boolean.class, renderer);
        setDefaultRenderer(Boolean.class, renderer);
        setDefaultRenderer(Object.class, renderer);
        setDefaultRenderer(Icon.class, renderer);
        setDefaultRenderer(ImageIcon.class, renderer);
    }

    /**
     * Overridden as a no-op so the renderers keep their own colors.
     */
    protected final void resetDefaultTableCellRendererColors(
    		Component renderer, int row, int col) {
    	// retains default colors
    }

	/**
	 * Column 1 uses the renderer for the declared field type, not the value's class. It falls back
	 * to the table default when the row has no path or no renderer is found.
	 */
	public final TableCellRenderer getCellRenderer(int row, int column) {
		// the value column uses the renderer registered for the property's type
		if (column == 1) {
			TreePath path = getPathForRow(row);
			if (path == null) {
				return super.getCellRenderer(row, column);
			}
			Object comp = path.getLastPathComponent();
			if (comp instanceof PropertyNode) {
				PropertyNode node = (PropertyNode) comp;
				TableCellRenderer renderer = getDefaultRenderer(node.getType());
				if (renderer != null) {
					return renderer;
				}
			}
		}
		return super.getCellRenderer(row, column);
	}

	public final TableCellEditor getCellEditor(int row, int column) {
		// Only called for editable cells. The model allows these only on PropertyNode rows, so the
		// cast holds.
		TreePath path = getPathForRow(row);
		PropertyNode value = (PropertyNode) path.getLastPathComponent();
		TableCellEditor editor = getDefaultEditor(value.getType());
		if (editor instanceof DefaultCellEditor) {
			// start editing on a single click
			DefaultCellEditor ce = (DefaultCellEditor) editor;
			// Set on each call because the shared editor instances are reused for every row.
			ce.setClickCountToStart(1);
		}
		return editor;
	}

	public final void treeWillExpand(TreeExpansionEvent evt) {
		// we grab the tree pointer here for use by the click listener
		if (tree == null) {
			// Only the first source is kept; later expansions don't replace it.
			tree = (JXTree) evt.getSource();
		}
	}

	public final void treeWillCollapse(TreeExpansionEvent event) {
		// do nothing
	}

    /**
     * Set the object to represent as the root of the tree table
     */
    public final void setRootObject(Object target) {
		// the model is replaced on the EDT
    	SwingUtilities.invokeLater(new TreeModelUpdater(this, target));
    }

}
