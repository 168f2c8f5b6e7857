/*
 * Appends one search hit to the result table on the event thread; column 0 holds the File itself,
 * which the renderer and double-click listener cast back.
 */
package com.renvanor.pane;

import java.io.File;

final class AddRowTask implements Runnable {
  private SearchPane pane;
  private File file;

  AddRowTask(SearchPane pane, File file) {
    this.pane = pane;
    this.file = file;
  }

  public final void run() {
    pane.tableModel.addRow(new Object[] { file, file.isDirectory() ? "Directory" : "File" });
  }
}
