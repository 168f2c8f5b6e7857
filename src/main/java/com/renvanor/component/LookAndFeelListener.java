package com.renvanor.component;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

/**
 * This is a new ItemListener to handle selection of a LookAndFeelItem.
 */
final class LookAndFeelListener implements ItemListener {

    //===========================================================| Class Members

    /**
     * The JComboBox
     */
    final LookAndFeelComboBox comboBox;

    //=====================================================| Constructor Methods

    LookAndFeelListener(LookAndFeelComboBox comboBox) {

        this.comboBox = comboBox;
    }

    //=====================================================| Interface Overrides

    @Override public final void itemStateChanged(ItemEvent event) {

        // A selection change also fires DESELECTED for the previous item, so only SELECTED is
        // handled; the switch is deferred until this event has been processed.
        if (event.getStateChange() == ItemEvent.SELECTED)
            SwingUtilities.invokeLater(new ChangeLookAndFeelTask(this));
    }
}
