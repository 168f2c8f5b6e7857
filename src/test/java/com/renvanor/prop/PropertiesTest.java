/*
 * Drives the Properties tab through the shared Inspection helpers. show selects a component and
 * expands each field group under the root node, row finds a field's row by name, and edit changes
 * a value cell through whatever editor the table supplies. The tests expect groups that follow the
 * class chain with sorted, complete field lists, only some field types editable, edits that reach
 * the component, and a double-click on a component-valued field that moves the tree selection.
 * Each helper touches the table only on the event thread.
 */
package com.renvanor.prop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.Inspection;
import com.renvanor.RenvaNor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class PropertiesTest {

	/** A component with a field that has no setter, a final one and one of a type without editor. */
	static class Noted extends JPanel {
		String note = "old";
		final String fixed = "fixed";
		Color tint = Color.RED;
		char key = 'k';
	}

	/**
	 * Set by show and read by row and edit, so show must run before either of them.
	 */
	PropertiesTreeTable table;

	/** Shows the Properties tab, selects the component and expands every group of its fields. */
	void show(Component component) throws Exception {
		ComponentPropertiesViewer viewer = (ComponentPropertiesViewer) RenvaNor.getInstance().getPlugins().get("Properties");
		Inspection.onEdt(() -> {
			((JTabbedPane) viewer.getParent()).setSelectedComponent(viewer);
			return null;
		});
		Inspection.select(component);
		table = Inspection.find(viewer, PropertiesTreeTable.class, t -> true);
		// Waiting until the root's value is the selected component keeps the expansion below from
		// acting on the groups of an earlier model.
		Inspection.await(() -> ((PropertyNode) table.getTreeTableModel().getRoot()).getValue() == component);
		Inspection.onEdt(() -> {
			PropertyNode root = (PropertyNode) table.getTreeTableModel().getRoot();
			for (Object group : root.getChildren()) {
				table.expandPath(new TreePath(new Object[] { root, group }));
			}
			return null;
		});
	}

	/** The table row of the named field. */
	int row(String name) throws Exception {
		return Inspection.onEdt(() -> {
			// Only visible rows are walked, so a field inside a collapsed group is not found,
			// which is why show expands the groups first; the first match wins when a name occurs
			// in more than one group.
			for (int r = 0; r < table.getRowCount(); r++) {
				Object node = table.getPathForRow(r).getLastPathComponent();
				if (node instanceof PropertyNode && ((PropertyNode) node).getName().equals(name)) {
					return r;
				}
			}
			throw new AssertionError(name);
		});
	}

	/** Edits the value cell of the row as a user does, with the editor the table gives. */
	void edit(String name, Object value) throws Exception {
		int row = row(name);
		Inspection.onEdt(() -> {
			// Column 1 holds the value; editCellAt returning false means the field is not editable
			// and fails the test.
			assertTrue(table.editCellAt(row, 1));
			Component editor = table.getEditorComponent();
			// A combo box editor takes the value as an item; any other editor is treated as a text
			// field and gets String.valueOf, so 17 is typed as "17".
			if (editor instanceof JComboBox) {
				((JComboBox<?>) editor).setSelectedItem(value);
			} else {
				((JTextField) editor).setText(String.valueOf(value));
			}
			// The edit is committed only if it is still open, and committing is what writes the
			// value to the field.
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
			return null;
		});
		// Lets events queued by the commit run before the caller inspects the component.
		Inspection.flush();
	}

	@Test
	void fieldsShowInSortedGroupsPerClassAndEditsReachTheComponent() throws Exception {
		JButton button = new JButton("press");
		Inspection.open(button);
		show(button);
		List<Class<?>> types = new ArrayList<>();
		for (Object g : ((PropertyNode) table.getTreeTableModel().getRoot()).getChildren()) {
			PropertyGroup group = (PropertyGroup) g;
			types.add(group.getType());
			List<String> names = new ArrayList<>();
			for (Object p : group.getProperties()) {
				names.add(((PropertyNode) p).getName());
			}
			List<String> sorted = new ArrayList<>(names);
			sorted.sort(null);
			assertEquals(sorted, names);
			// Every declared field of each class, static and private ones included, must appear in
			// its group.
			assertEquals(group.getType().getDeclaredFields().length, names.size());
		}
		// Groups run from the concrete class up the chain and stop at Component, so Object gets no
		// group.
		assertEquals(List.of(JButton.class, AbstractButton.class, JComponent.class, Container.class, Component.class), types);

		edit("text", "pressed");
		edit("iconTextGap", 17);
		edit("autoscrolls", Boolean.TRUE);
		assertEquals("pressed", button.getText());
		assertEquals(17, button.getIconTextGap());
		assertTrue(button.getAutoscrolls());
	}

	@Test
	void onlyNonFinalStringIntAndBooleanFieldsAreEditableAndOneWithoutSetterFiresAnEvent() throws Exception {
		Noted noted = new Noted();
		List<Object> events = new ArrayList<>();
		noted.addPropertyChangeListener("note", e -> events.add(e.getOldValue() + ">" + e.getNewValue()));
		Inspection.open(noted);
		show(noted);
		int note = row("note");
		assertTrue(table.isCellEditable(note, 1));
		assertFalse(table.isCellEditable(note, 0));
		assertFalse(table.isCellEditable(row("fixed"), 1));
		assertFalse(table.isCellEditable(row("tint"), 1));
		// A char is a leaf, like the int and boolean fields.
		int key = row("key");
		assertTrue(Inspection.onEdt(() -> table.getTreeTableModel().isLeaf(table.getPathForRow(key).getLastPathComponent())));

		edit("note", "new");
		assertEquals("new", noted.note);
		// note has no setter, yet the listener sees exactly one change event carrying the old and
		// new values.
		assertEquals(List.of("old>new"), events);
	}

	@Test
	void doubleClickOnAFieldHoldingAComponentSelectsItInTheTree() throws Exception {
		JPanel panel = new JPanel();
		JButton button = new JButton("press");
		panel.add(button);
		Inspection.open(panel);
		show(button);
		int row = row("parent");
		Inspection.onEdt(() -> {
			// The click lands at the middle of the row's bounds in the tree column, with a click
			// count of 2 so it acts as a double-click.
			Rectangle r = table.tree.getRowBounds(row);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + r.width / 2, r.y + r.height / 2, 2, false, MouseEvent.BUTTON1));
			return null;
		});
		Inspection.await(() -> RenvaNor.getInstance().getCurrentComponent() == panel);
		assertSame(panel, ((com.renvanor.ComponentNode) RenvaNor.getInstance().getComponentTree()
				.getSelectionPath().getLastPathComponent()).getComponent());
	}
}
