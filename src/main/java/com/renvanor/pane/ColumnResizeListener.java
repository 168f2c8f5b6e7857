/*
 * Refits the Path column whenever the scroll pane around the result table changes size, so that
 * column keeps using the visible width.
 */
package com.renvanor.pane;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ColumnResizeListener extends ComponentAdapter {
  private SearchPane pane;

  ColumnResizeListener(SearchPane pane) {
    this.pane = pane;
  }

  @Override
  public final void componentResized(ComponentEvent ce) {
    this.pane.resizeColumns();
  }
}
