package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * action to lower the opacity slider by five
 */
public final class ZoomOutAction extends com.renvanor.action.KeyStrokeAction {

    private BasicRenvaNorUI ui;

    /**
     * Default constructor
     */
    public ZoomOutAction(BasicRenvaNorUI ui) {
        super();
        this.ui = ui;
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_DOWN_MASK));
    }

    /**
     * lower the slider value, down to its minimum
     */
    public final void actionPerformed(ActionEvent e) {
        int val = ui.opacitySlider.getValue();
        // Steps down by 5, clamped. With a minimum of 0, 3 goes to 0, and at the minimum nothing
        // is set.
        if (val > ui.opacitySlider.getMinimum()) {
            ui.opacitySlider.setValue(Math.max(val - 5, ui.opacitySlider.getMinimum()));
        }
    }
}
