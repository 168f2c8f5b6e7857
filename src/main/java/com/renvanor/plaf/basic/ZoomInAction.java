package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * action to raise the opacity slider by five
 */
final class ZoomInAction extends com.renvanor.action.KeyStrokeAction {

    private BasicRenvaNorUI ui;

    /**
     * Default constructor
     */
    public ZoomInAction(BasicRenvaNorUI ui) {
        super();
        this.ui = ui;
        setKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, InputEvent.CTRL_DOWN_MASK));
    }

    /**
     * raise the slider value, up to its maximum
     */
    public final void actionPerformed(ActionEvent e) {
        int val = ui.opacitySlider.getValue();
        // Steps up by 5, clamped. On a 0..100 slider, 97 goes to 100, and at the maximum nothing
        // is set.
        if (val < ui.opacitySlider.getMaximum()) {
            ui.opacitySlider.setValue(Math.min(val + 5, ui.opacitySlider.getMaximum()));
        }
    }
}
