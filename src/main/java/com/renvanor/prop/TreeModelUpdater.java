package com.renvanor.prop;

import javax.swing.tree.TreePath;

/**
 * A {@link Runnable} that updates the properties tree table on the EDT.
 */
final class TreeModelUpdater implements Runnable {
	
	private PropertiesTreeTable table;
	private Object target;
	
	TreeModelUpdater(PropertiesTreeTable table, Object target) {
		this.table = table;
		this.target = target;
	}
	
	public final void run() { //must run on the EDT
		synchronized(this.table.getTreeLock()) {
			// The root has no owner and no field, so it is never editable; its type is the runtime
			// class.
			PropertyNode root = new PropertyNode(
					null, target.getClass(), target, null);
			PropertiesTreeTableModel model = new PropertiesTreeTableModel(root);
			table.setTreeTableModel(model);
			// we expand the first property group if possible
			if (model.getChildCount(root) > 0) {
				TreePath fields = new TreePath(new Object[] { root, model.getChild(root, 0) });
				table.expandPath(fields);
			}
		}
	}

}
