package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * action to lower the opacity slider by five
 */
public final class ZoomOutAction extends com.renvanor.action.catch_ {

    private BasicRenvaNorUI ui;

    /**
     * Default constructor
     */
    public ZoomOutAction(BasicRenvaNorUI ui) {
        super();
        this.ui = ui;
        do__3(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_DOWN_MASK));
    }

    /**
     * lower the slider value, down to its minimum
     */
    public final void actionPerformed(ActionEvent e) {
        int val = ui.case__2.getValue();
        // Steps down by 5, clamped. With a minimum of 0, 3 goes to 0, and at the minimum nothing
        // is set.
        if (val > ui.case__2.getMinimum()) {
            ui.case__2.setValue(Math.max(val - 5, ui.case__2.getMinimum()));
        }
    }
}
