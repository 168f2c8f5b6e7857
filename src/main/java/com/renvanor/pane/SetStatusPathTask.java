/*
 * Shows the path of the entry the search is visiting in the status label, run on the event thread.
 */
package com.renvanor.pane;

import java.io.File;

final class SetStatusPathTask implements Runnable {
  private SearchPane pane;
  private File file;

  SetStatusPathTask(SearchPane pane, File file) {
    this.pane = pane;
    this.file = file;
  }

  public final void run() {
    pane.statusLabel.setText(file.getAbsolutePath());
  }
}
