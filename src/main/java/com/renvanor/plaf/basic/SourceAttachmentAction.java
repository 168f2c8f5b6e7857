/*
 * Opens the source attachment dialog preloaded with the source paths stored in the settings. When
 * the user confirms, the stored list is replaced by the dialog's files, the settings are saved in
 * the background and the stack trace viewer's source class loader is reset. The main frame gets
 * focus back either way.
 */
package com.renvanor.plaf.basic;

import com.renvanor.RenvaNorFrame;
import com.renvanor.xml.settings.ObjectFactory;
import com.renvanor.xml.settings.SettingsType;
import com.renvanor.xml.settings.SourceType;
import com.renvanor.xml.settings.SourcesType;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Action for displaying a source attachment dialog
 *
 */
public final class SourceAttachmentAction extends AbstractAction {

	protected SourceAttachmentAction() {
		super("Source Attachment...");
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		SettingsType settings = com.renvanor.util.SettingsStore.getSettings();
		SourcesType sources = settings.getSources();
		com.renvanor.dialog.SourceAttachmentDialog dialog = new com.renvanor.dialog.SourceAttachmentDialog(RenvaNorFrame.getFrame());

		// With no stored sources the dialog opens with an empty list.
		if (sources != null) {
			List<SourceType> sourceList = sources.getSource();
			File[] selectedDirs = new File[sourceList.size()];

			for (int i = 0; i < sourceList.size(); i++) {
				selectedDirs[i] = new File(sourceList.get(i).getPath());
			}

			dialog.getPanel().addFiles(selectedDirs);
		}

		if (dialog.showDialog()) {
			ObjectFactory factory = new ObjectFactory();
			// A fresh list is built, so paths removed in the dialog are dropped from the settings
			// rather than merged with the old ones.
			sources = factory.createSourcesType();

			File[] files = dialog.getPanel().getFiles();

			for (File file : files) {
				SourceType sourceDir;
				(sourceDir = factory.createSourceType()).setPath(file
						.getAbsolutePath());
				// A path is tagged "file" only when it is a regular file; directories and paths
				// that no longer exist are tagged "directory".
				sourceDir.setType((file.isFile()) ? "file" : "directory");
				sources.getSource().add(sourceDir);
			}

			settings.setSources(sources);
			com.renvanor.util.SettingsStore.saveAsync();
			com.renvanor.stacktrace.StackTraceViewer.resetSourceClassLoader();
		}

		RenvaNorFrame.getFrame().requestFocus();
	}
}
