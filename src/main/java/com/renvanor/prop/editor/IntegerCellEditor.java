/*
 * A table number editor that casts the superclass's editor value to String and parses it, so it
 * always hands back an Integer; a non-numeric string throws NumberFormatException.
 */
package com.renvanor.prop.editor;

import org.jdesktop.swingx.JXTable;

public final class IntegerCellEditor extends JXTable.NumberEditor {
    
    public final Object getCellEditorValue() {
        return Integer.parseInt((String) super.getCellEditorValue());
    }
}
