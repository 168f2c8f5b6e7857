package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * action to focus to search field
 */
public final class FocusSearchAction extends com.renvanor.action.KeyStrokeAction {

    private BasicRenvaNorUI ui;

    /**
     * Default constructor
     */
    public FocusSearchAction(BasicRenvaNorUI ui) {
        super();
        this.ui = ui;
        // Ctrl+F moves focus to ui.searchField.
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
    }

    /**
     * put focus to search field
     */
    public final void actionPerformed(ActionEvent e) {
        ui.searchField.requestFocus();
    }
}
