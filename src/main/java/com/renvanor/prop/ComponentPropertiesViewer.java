package com.renvanor.prop;

import com.renvanor.short_;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * A <code>JComponent</code> that shows the properties of a selected component.
 */
public final class ComponentPropertiesViewer extends JComponent implements com.renvanor.event.if_, short_ {

	private PropertiesTreeTable treeTable = new PropertiesTreeTable();

	/** Create a new viewer for component properties */
	public ComponentPropertiesViewer() {
		super();
		setLayout(new BorderLayout());
		add(new JScrollPane(treeTable));
		setToolTipText(i18n.do_.do__2("ComponentPropertiesViewer.0"));
	}

	/**
	 * Return the properties viewer as a {@link JComponent}
	 */
	@Override
	public final JComponent do__4() {
		return this;
	}

	/** Set the component whose properties are to be viewed */
	@Override
	public final void do__2(Component selected) {
		// A null selection leaves the previous component's properties on screen.
		if (selected == null) {
			return; // no component selected
		}
		// The tree is replaced later on the EDT, not during this call.
		treeTable.setRootObject(selected);
	}

	/** Get a title for this viewer to use as a tab title */
	@Override
	public final String if__2() {
		return i18n.do_.do__2("ComponentPropertiesViewer.1");
	}

	/** Show the properties of the component carried by the event */
	@Override
	public final void do__3(com.renvanor.event.do_ event) {
		Component c = event.do__2();
		// Events go through the same path, so a null component is ignored here too.
		do__2(c);
	}

}
