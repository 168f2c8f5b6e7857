/*
 * Keyboard action that shows the second tab of ui.tabbedPane. The constructor keeps the UI and
 * sets the Ctrl+Shift+E keystroke, and actionPerformed makes the switch.
 */
package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * action to make the second tab active
 */
public final class SelectTab1Action extends com.renvanor.action.KeyStrokeAction {

    private BasicRenvaNorUI ui;

    /**
     * Default constructor
     */
    public SelectTab1Action(BasicRenvaNorUI ui) {
        super();
        this.ui = ui;
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.SHIFT_DOWN_MASK));
    }

    /**
     * select the second tab
     */
    public final void actionPerformed(ActionEvent e) {
        // Index 1 needs at least two tabs; with fewer, JTabbedPane throws
        // IndexOutOfBoundsException instead of changing the selection.
        ui.tabbedPane.setSelectedIndex(1);
    }
}
