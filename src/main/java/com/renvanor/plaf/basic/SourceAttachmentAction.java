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
		SettingsType settings = com.renvanor.util.int_.do__2();
		SourcesType sources = settings.getSources();
		com.renvanor.dialog.case_ dialog = new com.renvanor.dialog.case_(RenvaNorFrame.do__2());

		// Existing sources preselect the dialog; without them it opens empty.
		if (sources != null) {
			List<SourceType> sourceList = sources.getSource();
			File[] selectedDirs = new File[sourceList.size()];

			for (int i = 0; i < sourceList.size(); i++) {
				selectedDirs[i] = new File(sourceList.get(i).getPath());
			}

			dialog.try__2().do__2(selectedDirs);
		}

		// Only on confirm. The list is rebuilt from the dialog, replacing the previous sources
		// rather than merging with them.
		if (dialog.if__2()) {
			ObjectFactory factory = new ObjectFactory();
			sources = factory.createSourcesType();

			File[] files = dialog.try__2().do__4();

			for (File file : files) {
				SourceType sourceDir;
				(sourceDir = factory.createSourceType()).setPath(file
						.getAbsolutePath());
				// Anything that is not an existing file, including a missing path, is saved as
				// "directory".
				sourceDir.setType((file.isFile()) ? "file" : "directory");
				sources.getSource().add(sourceDir);
			}

			settings.setSources(sources);
			com.renvanor.util.int_.if__2();
			com.renvanor.stacktrace.long_.try__2();
		}

		// Focus returns to the frame whether or not the dialog was confirmed.
		RenvaNorFrame.do__2().requestFocus();
	}
}
