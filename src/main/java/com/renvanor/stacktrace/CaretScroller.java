/*
 * Runnable that scrolls the text component's enclosing JViewport so the caret line sits near the
 * vertical middle, then requests focus for the component. It works only on the component handed to
 * the constructor, and it gives focus even when there is no viewport or the caret position cannot
 * be mapped.
 */
package com.renvanor.stacktrace;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Scrolls the enclosing viewport so the caret sits near its vertical middle, then focuses the component.
 */
final class CaretScroller implements Runnable {

    private JTextComponent component;

    CaretScroller(StackTraceViewer owner, JTextComponent focusComponent) {
        this.component = focusComponent;
    }

    @Override
    public final void run() {
        JTextComponent component = this.component;

        // Without a JViewport ancestor no scrolling is done.
        Container parent = SwingUtilities.getAncestorOfClass(JViewport.class, component);
        if (parent != null) {
            try {
                Rectangle r = component.modelToView(component.getCaretPosition());
                JViewport view = (JViewport) parent;
                int vh = view.getExtentSize().height;
                int h = view.getViewSize().height;
                // Centres the caret rectangle and clamps the top at 0. With a viewport 200 high on
                // a view 1000 high, a caret at y=900 gives 800, and a caret at y=50 gives 0.
                int y = Math.max(0, r.y - vh / 2);
                // Caps the position so the viewport never scrolls past the view's bottom edge. In
                // the example above, 1000-200 caps it at 800.
                y = Math.min(y, h - vh);
                // Horizontal scrolling is reset to the left edge.
                view.setViewPosition(new Point(0, y));
            } catch (BadLocationException e) {
            }
        }
        this.component.requestFocus();
    }
}
