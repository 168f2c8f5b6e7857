package com.renvanor.prop;

import com.renvanor.InspectedView;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * A <code>JComponent</code> that shows the properties of a selected component.
 */
public final class ComponentPropertiesViewer extends JComponent implements com.renvanor.event.SelectionListener, InspectedView {

	private PropertiesTreeTable treeTable = new PropertiesTreeTable();

	/** Create a new viewer for component properties */
	public ComponentPropertiesViewer() {
		super();
		setLayout(new BorderLayout());
		add(new JScrollPane(treeTable));
		setToolTipText(i18n.Labels.getString("ComponentPropertiesViewer.0"));
	}

	/**
	 * Return the properties viewer as a {@link JComponent}
	 */
	@Override
	public final JComponent getView() {
		return this;
	}

	/** Set the component whose properties are to be viewed */
	@Override
	public final void inspect(Component selected) {
		// A null selection leaves the previous component's properties on screen.
		if (selected == null) {
			return; // no component selected
		}
		// The tree is replaced later on the EDT, not during this call.
		treeTable.setRootObject(selected);
	}

	/** Get a title for this viewer to use as a tab title */
	@Override
	public final String getTitle() {
		return i18n.Labels.getString("ComponentPropertiesViewer.1");
	}

	/** Show the properties of the component carried by the event */
	@Override
	public final void selectionChanged(com.renvanor.event.SelectionEvent event) {
		Component c = event.getComponent();
		// Events go through the same path, so a null component is ignored here too.
		inspect(c);
	}

}
