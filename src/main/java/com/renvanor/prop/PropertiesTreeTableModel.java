package com.renvanor.prop;

import java.util.List;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/**
 * Properties table model.
 */
public final class PropertiesTreeTableModel extends AbstractTreeTableModel {

    /** The column names for the tree table: property name, property value. */
    private String[] columnNames = new String[] {
    								i18n.Labels.getString("PropertiesTreeTableModel.0"),
    								i18n.Labels.getString("PropertiesTreeTableModel.1") };

    /** Create the model, setting the root node */
    public PropertiesTreeTableModel(PropertyNode root) {
        super(root);
    }

    /** {@inheritDoc} */
    public final String getColumnName(int column) {
        // 0 is the name column, 1 is the value column; any other index throws.
        return columnNames[column];
    }

    /** {@inheritDoc} */
    public final int getColumnCount() {
        return 2; // 2 columns, no more
    }
	
	/**
	 * Return the child at the given index of the specified node (may be a PropertyNode or PropertyGroup)
	 */
	@SuppressWarnings("unchecked")
	public final Object getChild(Object parent, int index) {
		// Every parent that is not a PropertyNode is taken to be a PropertyGroup. Levels
		// alternate: node, then groups, then nodes.
		List<?> children = (parent instanceof PropertyNode)
			? ((PropertyNode) parent).getChildren() : ((PropertyGroup) parent).getProperties();
		return children.get(index);
	}

	/** Return the number of children contained within the specified node */
	@SuppressWarnings("unchecked")
	public final int getChildCount(Object parent) {
        // For a PropertyNode this triggers the one-time reflective load of its fields.
        return ((parent instanceof PropertyNode)
        	? ((PropertyNode) parent).getChildren().size()
        	: ((PropertyGroup) parent).getProperties().size());
	}

	/** Return the index to the specified child node from the parent */
    @SuppressWarnings("unchecked")
	public final int getIndexOfChild(Object parent, Object child) {
		// indexOf relies on identity. This works because getChildren returns new lists that hold
		// the same cached objects.
		return ((parent instanceof PropertyNode)
			? ((PropertyNode) parent).getChildren().indexOf(child)
			: ((PropertyGroup) parent).getProperties().indexOf(child));
	}

	/** Return a columnar property of the specified node */
	public final Object getValueAt(Object node, int column) {
        if (node instanceof PropertyNode) {
            PropertyNode n = (PropertyNode) node;
            if (column == 0) {
                return n.getName();
            } else {
                return n.getValue();
            }
        } else { // property group
            PropertyGroup g = (PropertyGroup) node;
            if (column == 0) {
                // A group shows its declaring Class in the name column.
                return g.getType();
            } else {
            	// Shows the field count, e.g. "count(12)" for a class declaring 12 fields.
            	return "count("
            		+ g.getProperties().size()
            		+ ")";
            }
        }
	}
            
    /** We only allow editing on the value column */
    public final boolean isCellEditable(Object node, int column) {
    	if (column == 0) {
    		return false;
    	}
    	// let the node speak for itself
        if (node instanceof PropertyNode) {
        	return ((PropertyNode) node).isEditable();
        }
	    // Group rows are left to the base model.
	    return super.isCellEditable(node, column);
    }

	/** Based on isCellEditable, we allow the column value to be changed */
    public final void setValueAt(Object aValue, Object node, int column) {
        if (node instanceof PropertyNode) {
    		((PropertyNode) node).setValue(aValue);
        }
    	super.setValueAt(aValue, node, column);
    }
    
}
