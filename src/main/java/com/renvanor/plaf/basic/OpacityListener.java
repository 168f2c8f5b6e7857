package com.renvanor.plaf.basic;

import com.renvanor.RenvaNorFrame;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener associated with opacity slider on main window
 */
public final class OpacityListener implements ChangeListener {

    /**
     * reference to parent UI
     */
    private BasicRenvaNorUI ui;

    /**
     * Constructor
     * @param ui reference to parent UI
     */
    protected OpacityListener(BasicRenvaNorUI ui) {
        this.ui = ui;
    }

    /**
     * when value of slider changes, change opacity of the inspector frame and the main window
     * @param e change event
     */
    public final void stateChanged(ChangeEvent e) {
        int percent = ui.opacitySlider.getValue();
        // Maps percent 0..100 to 0..255. Example: 50 gives 127.5, truncated to 127.
        int opacity = (int)(percent * 2.55);
        // 100 * 2.55 truncates to 254
        if (opacity==254) opacity = 255;
        RenvaNorFrame.getFrame().setOpacity(opacity);

        com.renvanor.xml.settings.SettingsType settings = com.renvanor.util.SettingsStore.getSettings();
        // The main window gets the raw percent, not the 0..255 value.
        settings.getMainWindow().setOpacity(percent);
    }
}
