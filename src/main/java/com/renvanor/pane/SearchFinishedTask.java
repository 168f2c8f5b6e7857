package com.renvanor.pane;

/**
 * Restores the search controls once the search thread ends. This runs on the event thread.
 */
final class SearchFinishedTask implements Runnable {
  private SearchThread thread;

  SearchFinishedTask(SearchThread thread) {
    this.thread = thread;
  }

  public final void run() {
    SearchPane pane = thread.pane;
    // Stop button and status label are hidden only when Debug.isDebug() returns false. Otherwise they
    // stay as they were.
    if (!com.renvanor.util.Debug.isDebug()) {
      pane.stopButton.setVisible(false);
      pane.statusLabel.setText(null);
      pane.statusLabel.setVisible(false);
    }
    // The search button is always re-enabled, whether the search completed or was stopped.
    pane.searchButton.setEnabled(true);
    pane.resizeColumns();
  }
}
