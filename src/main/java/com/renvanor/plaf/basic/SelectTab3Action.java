/*
 * Keyboard action that shows the fourth tab of ui.tabbedPane. The constructor keeps the UI and
 * sets the Ctrl+Shift+C keystroke, and actionPerformed makes the switch.
 */
package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * action to make the fourth tab active
 */
public final class SelectTab3Action extends com.renvanor.action.KeyStrokeAction {

    private BasicRenvaNorUI ui;

    /**
     * Default constructor
     */
    public SelectTab3Action(BasicRenvaNorUI ui) {
        super();
        this.ui = ui;
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.SHIFT_DOWN_MASK));
    }

    /**
     * select the fourth tab
     */
    public final void actionPerformed(ActionEvent e) {
        // Index 3 needs at least four tabs; with fewer, JTabbedPane throws
        // IndexOutOfBoundsException instead of changing the selection.
        ui.tabbedPane.setSelectedIndex(3);
    }
}
