/*
 * Checks the console view's stdout and stderr boxes. Ticking them sends System.out and System.err
 * into the view's text area and records this in the settings, unticking them puts back the
 * original streams, and the view's button empties the area. The original streams and settings are
 * restored in finally, so a failed assert cannot leave the JVM's output redirected.
 */
package com.renvanor.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.Inspection;
import com.renvanor.util.SettingsStore;

import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class ConsoleTest {

	static JCheckBox box(ConsoleView view, String name) {
		// Matches the exact label. If no box matches, the caller fails on the null result.
		return Inspection.find(view, JCheckBox.class, b -> b.getText().equals(name));
	}

	@Test
	void theBoxesSendTheStreamsToTheConsoleAndBackAndAreRememberedAndClearEmptiesIt() throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ConsoleView view = Inspection.onEdt(() -> ConsoleComponent.getInstance().getView());
		// The view's first text area, which receives the console output.
		JTextArea area = Inspection.find(view, JTextArea.class, a -> true);
		try {
			Inspection.onEdt(() -> {
				// Emptied first so that the text compared below holds only this test's lines.
				area.setText(null);
				assertFalse(box(view, "stdout").isSelected());
				box(view, "stdout").doClick();
				box(view, "stderr").doClick();
				// Printed inside the same event-thread job, so the text is already in the area
				// when onEdt returns.
				System.out.println("to out");
				System.err.println("to err");
				return null;
			});
			assertEquals("to out\nto err\n", area.getText());
			assertTrue(SettingsStore.getSettings().isRedirectStdOut());
			assertTrue(SettingsStore.getSettings().isRedirectStdErr());
			// A console made later starts as the settings say.
			ConsoleView later = Inspection.onEdt(ConsoleView::new);
			assertTrue(box(later, "stdout").isSelected() && box(later, "stderr").isSelected());

			Inspection.onEdt(() -> {
				box(view, "stdout").doClick();
				box(view, "stderr").doClick();
				return null;
			});
			// Unticking must restore the exact stream objects saved at the start.
			assertSame(out, System.out);
			assertSame(err, System.err);
			assertFalse(SettingsStore.getSettings().isRedirectStdOut() || SettingsStore.getSettings().isRedirectStdErr());

			Inspection.onEdt(() -> {
				// The first button in the view, used as the clear button.
				Inspection.find(view, JButton.class, b -> true).doClick();
				return null;
			});
			assertEquals("", area.getText());
		} finally {
			System.setOut(out);
			System.setErr(err);
			SettingsStore.getSettings().setRedirectStdOut(false);
			SettingsStore.getSettings().setRedirectStdErr(false);
		}
	}
}
