package com.renvanor;

import com.renvanor.dialog.HintDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This fires once, from the non-repeating timer started in createInstance.
 */
final class HintTimerListener implements ActionListener {
    
    /**
     * Implemented from {@link ActionListener}, shows the hint dialog.
     */
    public final void actionPerformed(ActionEvent e) {
        HintDialog.showHint();
    }
    
}
