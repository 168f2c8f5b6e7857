package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * action to focus to search field
 */
public final class FocusSearchAction extends com.renvanor.action.catch_ {

    private BasicRenvaNorUI ui;

    /**
     * Default constructor
     */
    public FocusSearchAction(BasicRenvaNorUI ui) {
        super();
        this.ui = ui;
        // Ctrl+F moves focus to ui.for__2.
        do__3(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
    }

    /**
     * put focus to search field
     */
    public final void actionPerformed(ActionEvent e) {
        ui.for__2.requestFocus();
    }
}
