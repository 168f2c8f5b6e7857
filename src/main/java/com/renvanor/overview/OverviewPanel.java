/*
 * A read-only text view that describes whichever component is selected or inspected: its class
 * name, hash code, toString, bounds and the chain of its superclasses. Selection events are routed
 * to inspect, which rewrites the whole text each time, and null clears it.
 */
package com.renvanor.overview;

import com.renvanor.event.SelectionEvent;
import com.renvanor.event.SelectionListener;
import com.renvanor.InspectedView;

import i18n.Labels;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A view that shows general information about the selected component.
 */
public final class OverviewPanel extends JComponent implements SelectionListener, InspectedView {
	/**
	 * Loaded once when the class initialises and shared by every panel.
	 */
	private static String title = Labels.getString("Overview.0");

	private JTextArea textArea;

	{
		textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setOpaque(false);

		setLayout(new BorderLayout());
		add(new JScrollPane(textArea));
		setToolTipText(Labels.getString("Overview.3"));
	}

	// -------------------------------------------------------------------------
	// Event handling
	// -------------------------------------------------------------------------

	@Override
	public final void selectionChanged(SelectionEvent e) {
		inspect(e.getComponent());
	}

	// -------------------------------------------------------------------------
	// Accessors/mutators
	// -------------------------------------------------------------------------

	@Override
	public final JComponent getView() {
		return this;
	}

	@Override
	public final void inspect(Component c) {
		if (c == null) {
			textArea.setText(null);
			return;
		}

		// setText replaces the previous description; everything after it is appended.
		textArea.setText(Labels.getString("Overview.1") + c.getClass().getName());
		textArea.append("\n");
		textArea.append("hashCode:" + c.hashCode());
		textArea.append("\n");
		textArea.append("toString:" + c.toString());
		textArea.append("\n");
		textArea.append("bounds:" + c.getBounds());
		textArea.append("\n");
		textArea.append(Labels.getString("Overview.2"));

		StringBuilder ancestry = new StringBuilder();
		Class<?> clz = c.getClass();
		// Walks from the runtime class up to Object, so a JButton gives
		// ->javax.swing.JButton->javax.swing.AbstractButton->javax.swing.JComponent->java.awt.Container->java.awt.Component->java.lang.Object.
		while (clz != null) {
			ancestry.append("->").append(clz.getName());
			clz = clz.getSuperclass();
		}

		// The loop runs at least once, so there is always a leading arrow for substring(2) to
		// strip.
		textArea.append(ancestry.substring(2));
		// Returns the caret to the start so a long description scrolls back to its top.
		textArea.setCaretPosition(0);
	}

	@Override
	public final String getTitle() {
		return title;
	}
}
