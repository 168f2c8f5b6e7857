/*
 * Picks an icon for a Swing component from a fixed list of Swing classes, using the list entry
 * closest to the component's class. Results are cached per concrete class, so each class is
 * matched once. The icon resource name comes from the matched class's simple name under
 * "icon/swing".
 */
package com.renvanor.util;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;

public final class SwingIcons {

    /**
     * Keys are component classes. Values can be null when no listed class matched, and containsKey
     * still treats such a class as cached.
     */
    private static Map cache = new HashMap();
    /**
     * List order does not decide the result, because a nearer subclass always replaces a
     * superclass match found earlier.
     */
    private static Class[] componentClasses = new Class[]{
            JApplet.class, JButton.class, JCheckBox.class, JCheckBoxMenuItem.class, JComboBox.class, JDesktopPane.class,
            JEditorPane.class, JFormattedTextField.class, JFrame.class, JInternalFrame.class, JLabel.class,
            JLayeredPane.class, JList.class, JMenu.class, JMenuBar.class, JMenuItem.class, JPanel.class,
            JPasswordField.class, JPopupMenu.class, JProgressBar.class, JRadioButton.class, JRadioButtonMenuItem.class,
            JScrollBar.class, JScrollPane.class, JSeparator.class, JSlider.class, JSpinner.class, JSplitPane.class,
            JTabbedPane.class, JTable.class, JTextArea.class, JTextField.class, JTextPane.class, JToggleButton.class,
            JToolBar.class, JTree.class};

    public static Icon iconFor(Component c) {

        Class componentClass = c.getClass();
        if (cache.containsKey(componentClass)) {
            return (Icon) cache.get(componentClass);
        } else {
            ImageIcon icon = null;
            Class matched = null;
            // Each assignable entry nearer to the component's class than the previous match
            // overwrites it, so the nearest listed superclass decides the icon.
            for (Class cls : componentClasses) {
                Class clazz = cls;
                // For a JRadioButtonMenuItem, JMenuItem matches first and is replaced when
                // JRadioButtonMenuItem is reached, since JMenuItem is assignable from it.
                if (clazz.isAssignableFrom(componentClass) && (matched == null || matched.isAssignableFrom(clazz))) {
                    matched = clazz;
                    String name = "icon/swing/%s.gif";
                    // For example, JRadioButtonMenuItem gives
                    // "icon/swing/JRadioButtonMenuItem.gif". Every replacement loads its own icon.
                    String resourceName = String.format(name, clazz.getSimpleName());
                    icon = Resources.icon(resourceName);
                }
            }

            // A component outside every listed class, such as a plain AWT Button, caches and
            // returns null.
            cache.put(componentClass, icon);
            return icon;
        }
    }


}
