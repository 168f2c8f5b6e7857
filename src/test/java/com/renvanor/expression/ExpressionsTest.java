/*
 * Tests the expression viewer, a table of script expressions evaluated against the component
 * selected in the inspector, together with its list saved in the user's settings folder. The first
 * test takes one row through adding, editing, reselection, an error, a non-text result and
 * deletion. The second checks that the file is written on each change, read back, and replaced by
 * built-in defaults when it is broken or missing. Loading starts ExpressionEvalThread threads that
 * may still write the file, so each step that touches the file first waits for those threads to
 * end.
 */
package com.renvanor.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.Inspection;
import com.renvanor.RenvaNor;
import com.renvanor.plaf.basic.ExpressionEvalThread;
import com.renvanor.prop.PropertiesTreeTable;
import com.renvanor.prop.PropertyNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.script.ScriptException;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ExpressionsTest {

	/**
	 * The file that the viewer saves to and loads from.
	 */
	static final File FILE = new File(System.getProperty("user.home"), ".swing-inspector/swing-inspector-expressions.xml");

	/**
	 * The list expected when the file is broken or missing.
	 */
	static final List<String> DEFAULTS = List.of("comp.getClass().getName()", "comp.getBounds()", "comp.isVisible()",
			"comp.getParent()");

	/**
	 * The expression texts in model order.
	 */
	static List<String> texts(ExpressionViewer viewer) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < viewer.getModel().size(); i++) {
			texts.add(viewer.getModel().get(i).getText());
		}
		return texts;
	}

	static JButton button(ExpressionViewer viewer, String text) {
		return Inspection.find(viewer, JButton.class, b -> text.equals(b.getText()));
	}

	@Test
	void expressionsFollowTheSelectionAndTheirEditsAndShowTheirValues() throws Exception {
		JPanel panel = new JPanel();
		JButton press = new JButton("press");
		JButton other = new JButton("other");
		panel.add(press);
		panel.add(other);
		Inspection.open(panel);
		ExpressionViewer viewer = (ExpressionViewer) RenvaNor.getInstance().getPlugins().get("Expressions");
		Inspection.onEdt(() -> {
			((JTabbedPane) viewer.getParent()).setSelectedComponent(viewer);
			return null;
		});
		Inspection.select(press);

		// A skin change reloads the saved list and evaluates it for the component still selected.
		settle();
		// Overwrites the saved list with a single expression, after the viewer's own saves have
		// ended.
		Files.writeString(FILE.toPath(), "<Expressions xmlns=\"http://www.renvanor.com/Expression\"><expression>"
				+ "<expression-string>comp.getText()</expression-string></expression></Expressions>");
		Inspection.onEdt(() -> {
			// updateUI reloads the file and evaluates the single expression on the selected
			// button.
			viewer.updateUI();
			return null;
		});
		ExpressionTable table = Inspection.find(viewer, ExpressionTable.class, t -> true);
		// Column 1 holds the result, and getText on the selected button gives its label.
		assertEquals("press", table.getValueAt(0, 1));

		// Add gives an empty row; typing its text evaluates it on the selected component.
		int row = Inspection.onEdt(() -> {
			button(viewer, "Add").doClick();
			int last = table.getRowCount() - 1;
			assertEquals("", table.getValueAt(last, 0));
			// Edited through the cell editor, as a user would, so committing the edit triggers the
			// evaluation.
			table.editCellAt(last, 0);
			((JTextField) table.getEditorComponent()).setText("comp.getText()");
			table.getCellEditor().stopCellEditing();
			return last;
		});
		assertEquals("press", table.getValueAt(row, 1));
		// The selected row stays selected on a new selection and shows its new result.
		Inspection.onEdt(() -> {
			table.setRowSelectionInterval(row, row);
			return null;
		});
		Inspection.select(other);
		assertEquals("other", table.getValueAt(row, 1));
		// The showing text area is the selected row's detail view, and it must show the new result
		// too.
		assertEquals("other", Inspection.onEdt(() -> table.getSelectedRow() == row ? Inspection.find(viewer, JTextArea.class, a -> a.isShowing()).getText() : null));

		// A thrown error shows in red, and its stack trace below when the row is selected.
		JTextArea result = Inspection.onEdt(() -> {
			// An expression naming a method the component lacks fails, and the result cell then
			// holds the ScriptException itself.
			table.setValueAt("comp.noSuchMethod()", row, 0);
			table.setRowSelectionInterval(row, row);
			return Inspection.find(viewer, JTextArea.class, a -> a.isShowing());
		});
		assertTrue(table.getValueAt(row, 1) instanceof ScriptException);
		assertEquals(Color.RED, Inspection.onEdt(
				() -> table.prepareRenderer(table.getCellRenderer(row, 1), row, 1).getForeground()));
		assertTrue(result.getText().startsWith("javax.script.ScriptException"), result.getText());

		// Any other object shows as a property sheet.
		Inspection.onEdt(() -> {
			table.setValueAt("comp.getSize()", row, 0);
			return null;
		});
		PropertiesTreeTable sheet = Inspection.find(viewer, PropertiesTreeTable.class, t -> true);
		// The sheet is filled later, so the test waits until its root node carries the Dimension
		// result.
		Inspection.await(() -> sheet.isShowing() && sheet.getTreeTableModel() != null
				&& ((PropertyNode) sheet.getTreeTableModel().getRoot()).getValue() instanceof Dimension);

		// Delete asks first, then removes the selected rows.
		int rows = table.getRowCount();
		// Queued, because the confirmation dialog is modal and would otherwise block onEdt.
		Inspection.later(() -> button(viewer, "Delete").doClick());
		Inspection.await(() -> dialog() != null);
		Inspection.onEdt(() -> {
			Inspection.find(dialog(), JButton.class, b -> b.getText().equals("Yes")).doClick();
			return null;
		});
		Inspection.await(() -> table.getRowCount() == rows - 1);
		// The deleted row was the last one, so the new last row must hold a different expression.
		assertNotEquals("comp.getSize()", table.getValueAt(table.getRowCount() - 1, 0));
	}

	/**
	 * The confirmation dialog, found by its title among the showing windows, or null.
	 */
	static JDialog dialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && "Delete expressions".equals(((JDialog) w).getTitle())) {
				return (JDialog) w;
			}
		}
		return null;
	}

	@Test
	void theListIsSavedAndReadBackElseTheBundledDefaultsAreUsed() throws Exception {
		// The inspector's own view saves to the same file: let its saves end first.
		settle();
		// A second viewer, built outside the inspector but using the same file.
		ExpressionViewer viewer = Inspection.onEdt(ExpressionViewer::new);
		Inspection.onEdt(() -> {
			// Clearing and adding are two changes to the list; after the second save, only the new
			// text may remain in the file.
			viewer.getModel().clear();
			viewer.getModel().add(new Expression("comp.getName()"));
			return null;
		});
		Inspection.await(() -> read(FILE).contains("comp.getName()") && !read(FILE).contains("comp.getBounds()"));
		settle();
		// A new viewer must read back exactly the saved list.
		assertEquals(List.of("comp.getName()"), texts(Inspection.onEdt(ExpressionViewer::new)));

		settle();
		// A truncated document cannot be parsed, so the defaults are used.
		Files.writeString(FILE.toPath(), "<Expressions");
		assertEquals(DEFAULTS, texts(Inspection.onEdt(ExpressionViewer::new)));
		settle();
		// With no file at all, the defaults are used as well.
		FILE.delete();
		assertEquals(DEFAULTS, texts(Inspection.onEdt(ExpressionViewer::new)));
	}

	/** Loading saves the list again, in threads of its own: lets them end. */
	static void settle() throws Exception {
		// Waits until no thread in the JVM is an ExpressionEvalThread; the wait fails after ten
		// seconds.
		Inspection.await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ExpressionEvalThread));
	}

	static String read(File file) {
		try {
			return Files.readString(file.toPath());
		} catch (Exception e) {
			// A missing or unreadable file reads as empty, so the await keeps polling instead of
			// throwing.
			return "";
		}
	}
}
