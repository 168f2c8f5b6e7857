/*
 * Opens a frame around a panel holding a button, brings the Overview tab to the front, selects the
 * button and checks two views against values read from the same live objects. The overview text
 * area must list the class, hash code, toString, bounds and superclass chain, and the StatusBar
 * field must show the containment path from the frame down, each step named by simple class name
 * and hash code.
 */
package com.renvanor.overview;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvanor.Inspection;
import com.renvanor.RenvaNor;

import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class OverviewTest {

	@Test
	void theOverviewAndTheStatusBarDescribeTheSelectedComponent() throws Exception {
		JPanel panel = new JPanel();
		JButton button = new JButton("press");
		panel.add(button);
		JFrame frame = Inspection.open(panel);
		Map<?, ?> views = RenvaNor.getInstance().getPlugins();
		OverviewPanel overview = (OverviewPanel) views.get("Overview");
		Inspection.onEdt(() -> {
			((JTabbedPane) overview.getParent()).setSelectedComponent(overview);
			return null;
		});
		Inspection.select(button);

		String text = Inspection.find(overview, JTextArea.class, a -> true).getText();
		assertEquals("class:javax.swing.JButton\nhashCode:" + button.hashCode() + "\ntoString:" + button
				+ "\nbounds:" + button.getBounds() + "\nancestry:javax.swing.JButton->javax.swing.AbstractButton"
				+ "->javax.swing.JComponent->java.awt.Container->java.awt.Component->java.lang.Object", text);

		// The content pane is itself a JPanel, so the path holds two JPanel steps: the content
		// pane's, then the test's own panel.
		String path = String.format("/JFrame@%d/JRootPane@%d/JLayeredPane@%d/JPanel@%d/JPanel@%d/JButton@%d",
				frame.hashCode(), frame.getRootPane().hashCode(), frame.getLayeredPane().hashCode(),
				frame.getContentPane().hashCode(), panel.hashCode(), button.hashCode());
		assertEquals(path, ((JTextField) views.get("StatusBar")).getText());
	}
}
