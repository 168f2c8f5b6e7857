/*
 * Keyboard action that shows the first tab of ui.tabbedPane. The constructor keeps the UI and sets
 * the Ctrl+Shift+P keystroke, and actionPerformed makes the switch.
 */
package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * action to make the first tab active
 */
public final class SelectTab0Action extends com.renvanor.action.KeyStrokeAction {

    private BasicRenvaNorUI ui;

    /**
     * Default constructor
     */
    public SelectTab0Action(BasicRenvaNorUI ui) {
        super();
        this.ui = ui;
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
    }

    /**
     * select the first tab
     */
    public final void actionPerformed(ActionEvent e) {
        // Index 0 is valid only if the pane holds at least one tab; with no tabs, JTabbedPane
        // throws IndexOutOfBoundsException.
        ui.tabbedPane.setSelectedIndex(0);
    }
}
