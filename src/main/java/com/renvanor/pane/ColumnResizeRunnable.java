/*
 * Queued once by the search pane's constructor, so the Path column is fitted after the first
 * layout.
 */
package com.renvanor.pane;

final class ColumnResizeRunnable implements Runnable {
  private SearchPane pane;

  ColumnResizeRunnable(SearchPane pane) {
    this.pane = pane;
  }

  public final void run() {
    this.pane.resizeColumns();
  }
}
