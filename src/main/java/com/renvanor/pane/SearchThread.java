/*
 * Runs the recursive file search off the event thread, then stores the directory, pattern and
 * regex choice as the saved search settings and queues SearchFinishedTask to restore the pane's
 * controls.
 */
package com.renvanor.pane;

import com.renvanor.xml.settings.ObjectFactory;
import com.renvanor.xml.settings.SourceFinderType;

import java.io.File;

import javax.swing.SwingUtilities;

final class SearchThread extends Thread {
  final SearchPane pane;
  private File directory;

  SearchThread(SearchPane pane, File directory) {
    this.pane = pane;
    this.directory = directory;
  }

  @Override
  public final void run() {
    pane.searchDirectory(this.directory);

    // Copies the current directory, pattern and regex choice into the settings, then passes them
    // to SettingsStore.saveAsync().
    SourceFinderType ft = new ObjectFactory().createSourceFinderType();
    ft.setDirectory(pane.directoryField.getText());
    ft.setPattern(pane.patternField.getText());
    ft.setRegular(pane.regularCheckBox.isSelected());

    com.renvanor.util.SettingsStore.getSettings().setSourceFinder(ft);
    com.renvanor.util.SettingsStore.saveAsync();

    // Queued only after searchDirectory returns, whether it finished or was stopped.
    SwingUtilities.invokeLater(new SearchFinishedTask(this));
  }
}
