/*
 * A combo box offering Boolean.TRUE then Boolean.FALSE, whose updateUI always reinstalls the basic
 * combo UI whatever the current look and feel.
 */
package com.renvanor.prop.editor;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;

public final class BooleanComboBox extends JComboBox {
    
    public BooleanComboBox() {
        super(new Object[] { Boolean.TRUE, Boolean.FALSE });        
    }
    
    public final void updateUI() {
        super.updateUI();
        setUI(new BasicComboBoxUI());        
    }
}
