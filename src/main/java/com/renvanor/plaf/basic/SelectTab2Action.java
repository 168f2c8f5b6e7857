/*
 * Keyboard action that shows the third tab of ui.tabbedPane. The constructor keeps the UI and sets
 * the Ctrl+Shift+J keystroke, and actionPerformed makes the switch.
 */
package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * action to make the third tab active
 */
public final class SelectTab2Action extends com.renvanor.action.KeyStrokeAction {

    private BasicRenvaNorUI ui;

    /**
     * Default constructor
     */
    public SelectTab2Action(BasicRenvaNorUI ui) {
        super();
        this.ui = ui;
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK | InputEvent.SHIFT_DOWN_MASK));
    }

    /**
     * select the third tab
     */
    public final void actionPerformed(ActionEvent e) {
        // Index 2 needs at least three tabs; with fewer, JTabbedPane throws
        // IndexOutOfBoundsException instead of changing the selection.
        ui.tabbedPane.setSelectedIndex(2);
    }
}
