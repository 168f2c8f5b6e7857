package com.renvanor.component;

import com.renvanor.log.InspectorLog;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This Runnable is used to change the users Look and Feel.
 */
final class ChangeLookAndFeelTask implements Runnable {

    //===========================================================| Class Members

    private LookAndFeelListener listener;
    
    //=====================================================| Constructor Methods

    ChangeLookAndFeelTask(LookAndFeelListener listener) {

        this.listener = listener;
    }

    //=====================================================| Interface Overrides

    @Override public final void run() {

        // Get the LookAndFeelItem
        UIManager.LookAndFeelInfo laf = (UIManager.LookAndFeelInfo) this.listener.comboBox.getSelectedItem();
        // The cast holds because the combo box is filled with LookAndFeelItem; any failure loading
        // or applying the look and feel is logged instead of thrown.
        try {
            // Change to the LAF
            UIManager.setLookAndFeel(laf.getClassName());
            // Refresh the component tree of the window
            SwingUtilities.updateComponentTreeUI(
                    SwingUtilities.getWindowAncestor(this.listener.comboBox));
        } catch (Exception ex) {
            InspectorLog.getInstance().log(ex);
        }
    }
}
