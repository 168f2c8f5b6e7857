/*
 * Abstract ComponentUI base whose delegates report, through accept, whether they handle a given
 * InspectedView.
 */
package com.renvanor.plaf;

import com.renvanor.InspectedView;

import javax.swing.plaf.ComponentUI;

public abstract class RenvaNorUI extends ComponentUI {
    
    public abstract boolean accept(InspectedView selectedComponent);
    
}
