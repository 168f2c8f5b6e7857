package com.renvanor.component;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.font.TextAttribute;
import java.net.URI;
import java.util.Map;

import javax.swing.JLabel;

/**
 * Styled in updateUI, which JLabel's constructor calls, so every instance is underlined and blue
 * and shows a hand cursor.
 */
public final class LinkLabel extends JLabel {

    //===========================================================| Class Members

    /** A URI to link to */
    private URI uri;

    //=====================================================| Constructor Methods

    /**
     * Construct a new JLabel for a URI.
     */
    public LinkLabel() { super(); }

    public LinkLabel(String name) { super(name); }

    //======================================================| Public Get Methods

    public final URI getUri() { return this.uri; }

    //======================================================| Public Set Methods

    public final void setUri(URI uri) { this.uri = uri; }

    //=====================================================| Overridable Methods

    /**
     * Override to set the JLabel as a hyper link.
     */
    @Override public final void updateUI() {

        // Runs first because installing the UI sets the default font and colours, which the lines
        // below then override.
        super.updateUI();

        // Underline the labels text
        Map attributes = getFont().getAttributes();
        attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        setFont(getFont().deriveFont(attributes));

        // Set a hand cursors
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        // Styling - set the color to a hyper link color
        setForeground(Color.BLUE);
    }
}
