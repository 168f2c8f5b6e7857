package com.renvanor.component;

import javax.swing.UIManager;

/**
 * This item is a custom ComboBoxItem for a LookAndFeelComboBox.
 */
public final class LookAndFeelItem extends UIManager.LookAndFeelInfo {

    //=====================================================| Constructor Methods

    public LookAndFeelItem(String name, String className) { super(name, className); }

    //===================================================| Inherited Get Methods

    /**
     * Get the LookAndFeels name.
     */
    @Override public final String toString() { return getName(); }
}
