/*
 * Checks the javascript tab against the real user script file under the home directory, so the
 * tests share that file with each other and with earlier runs. The text area must start with that
 * file's text, or with the bundled default when the file is absent. The run button must stay
 * disabled until a component is inspected. Running, by button or by F11, must print output or a
 * stack trace into a second text area and write the script back to the file.
 */
package com.renvanor.script;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.Inspection;
import com.renvanor.RenvaNor;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ScriptEditorTest {

	static final File SCRIPT = new File(System.getProperty("user.home"), ".swing-inspector/swing-inspector-script.js");

	static JButton runButton(ScriptEditor editor) {
		// The first JButton under the editor, which the tests take to be the run button.
		return Inspection.find(editor, JButton.class, b -> true);
	}

	@Test
	@Timeout(60)
	void runShowsResultPrintedTextAndErrorsAndSavesTheScript() throws Exception {
		JButton button = new JButton("press");
		Inspection.open(button);
		ScriptEditor editor = (ScriptEditor) RenvaNor.getInstance().getPlugins().get("javascript");
		Inspection.select(button);
		Inspection.onEdt(() -> {
			((JTabbedPane) editor.getParent()).setSelectedComponent(editor);
			// As a skin switch does: the keys must reach the new UI's action, which runs on the
			// component still selected.
			editor.updateUI();
			return null;
		});
		assertTrue(runButton(editor).isEnabled());
		// The new UI loads the script again; it is in the editor before this test's own.
		String start = SCRIPT.exists() ? read(SCRIPT) : bundled();
		// The editor text ends in a newline even when the file does not, so one is added to the
		// expected text when missing.
		Inspection.await(() -> editor.getTextArea().getText().equals(start.endsWith("\n") ? start : start + "\n"));
		// The output is found as the first text area that is not the script area.
		JTextArea output = Inspection.find(editor, JTextArea.class, a -> a != editor.getTextArea());
		String script = "out.println('out ' + comp.getText()); print('printed');\n"
				+ "javax.swing.SwingUtilities.isEventDispatchThread() + ' ' + (Thread instanceof java.lang.Thread)";
		Inspection.onEdt(() -> {
			output.setText("");
			editor.getTextArea().setText(script);
			runButton(editor).doClick();
			return null;
		});
		Inspection.await(() -> output.getText().contains("printed"));
		assertEquals("out press\ntrue true\nprinted\n", output.getText());
		Inspection.await(() -> SCRIPT.exists() && read(SCRIPT).equals(script));

		// F11 in the editor runs it too; a script error shows its stack trace.
		Inspection.onEdt(() -> {
			output.setText("");
			editor.getTextArea().setText("comp.noSuchMethod()");
			KeyStroke f11 = KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0);
			// The key is looked up in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map and fired through
			// notifyAction, which exercises the binding installed by updateUI without needing real
			// focus.
			Object bound = editor.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(f11);
			SwingUtilities.notifyAction(editor.getActionMap().get(bound), f11, new KeyEvent(editor,
					KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F11, KeyEvent.CHAR_UNDEFINED), editor, 0);
			return null;
		});
		Inspection.await(() -> output.getText().startsWith("javax.script.ScriptException"));
		assertTrue(output.getText().contains("noSuchMethod"));
		Inspection.await(() -> read(SCRIPT).equals("comp.noSuchMethod()"));
	}

	@Test
	void theEditorStartsWithTheUsersScriptElseTheBundledOneAndRunsOnlyOnceAComponentIsCurrent() throws Exception {
		SCRIPT.getParentFile().mkdirs();
		Files.writeString(SCRIPT.toPath(), "comp.getName();\n// mine");
		ScriptEditor mine = Inspection.onEdt(ScriptEditor::new);
		Inspection.await(() -> mine.getTextArea().getText().equals("comp.getName();\n// mine\n"));

		SCRIPT.delete();
		ScriptEditor fresh = Inspection.onEdt(ScriptEditor::new);
		String bundled = bundled();
		Inspection.await(() -> fresh.getTextArea().getText().equals(bundled));

		// A fresh editor has no current component, so running stays off until inspect hands it
		// one.
		assertFalse(runButton(fresh).isEnabled());
		Inspection.onEdt(() -> {
			fresh.inspect(new JButton());
			return null;
		});
		assertTrue(runButton(fresh).isEnabled());
	}

	static String bundled() throws Exception {
		try (InputStream in = ScriptEditor.class.getResourceAsStream("/swing-inspector-default.js")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static String read(File file) {
		try {
			return Files.readString(file.toPath());
		} catch (Exception e) {
			// A missing or unreadable file reads as empty, so await conditions keep polling
			// instead of throwing.
			return "";
		}
	}
}
