package com.renvanor.plaf.basic;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.swing.SwingWorker;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

final class ScriptLoaderWorker extends SwingWorker {

	private BasicScriptEditorUI ui;
	private Document document;

	ScriptLoaderWorker(BasicScriptEditorUI ui) {
		this.ui = ui;
		// The document is captured once, so lines go into the editor document current at
		// construction.
		this.document = this.ui.editor.getTextArea().getDocument();
	}

	/**
	 * Inserts the specified lines into the script editor's document model
	 */
	@Override
	protected final void process(List lines) {
		for (String line : (List<String>) lines) {
			try {
				// readLine strips line endings, so each line gets "\n" back; lines are always
				// appended at the end, in order.
				document.insertString(document.getLength(), line + "\n", null);
			} catch (BadLocationException ignore) {
			}
		}
	}

	/**
	 * Loads the script (from ~/.swing-inspector/swing-inspector-script.js or a
	 * default one on the class path) and publishes its lines
	 *
	 * @return always <code>null</code>
	 */
	private String loadScript() {
		URL url = null;

		File home = new File(System.getProperty("user.home"),
				".swing-inspector/swing-inspector-script.js");

		// A script in the user's home directory takes precedence over the class-path default.
		if (home.exists()) {
			try {
				url = home.toURI().toURL();
			} catch (MalformedURLException e) {
			}
		}

		// If home directory script not found, try to load from the class path
		if (url == null) {
			ClassLoader classLoader = getClass().getClassLoader();

			// A null class loader means the class came from the bootstrap loader, so the thread's
			// context loader is used instead.
			if (classLoader == null) {
				classLoader = Thread.currentThread().getContextClassLoader();
			}

			// When this resource is missing too, nothing is loaded.
			url = classLoader.getResource("swing-inspector-default.js");
		}

		if (url != null) {
			try {
				// Read as UTF-8. On an I/O error, lines already published stay in the document.
				BufferedReader input = new BufferedReader(
						new InputStreamReader(url.openStream(), "utf-8"));

				try {
					String line = null;

					while ((line = input.readLine()) != null) {
						publish(line);
					}
				} finally {
					input.close();
				}
			} catch (IOException ignore) {
			}
		}

		// Lines reach the editor only through publish.
		return null;
	}

	@Override
	protected final Object doInBackground() {
		return loadScript();
	}
}
