package com.renvanor.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jdesktop.swingx.JXSearchField;

/**
 * Listener for the search field on the Swing Inspector main window
 */
public final class SearchActionListener implements ActionListener {

    /**
     * reference to parent UI for which we're providing search capability
     */
    private BasicRenvaNorUI ui;

    /**
     * constructor
     * @param ui reference to parent UI
     */
    protected SearchActionListener(BasicRenvaNorUI ui) {
        this.ui = ui;
    }

    /**
     * start a search with the text of the search field
     */
    public final void actionPerformed(ActionEvent e) {
        // The source is cast to JXSearchField, so register this listener only on one. The text is
        // passed on as is, even when empty.
        JXSearchField search = (JXSearchField) e.getSource();
        String term = search.getText();
        ui.inspector.filterTree(term);
    }
}
