/*
 * Always-on-top dialog showing an icon beside two localized hint lines, plus a checkbox that turns
 * hints off in the stored settings. Each hint line is formatted with the platform's shortcut
 * modifier. showHint creates a dialog owned by the currently active window and opens it through
 * display, which builds the content once. Each time it is shown, setVisible packs the dialog and
 * centres it over its owner.
 */
package com.renvanor.dialog;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HintDialog extends SimpleDialog implements ActionListener {

  private HintDialog(Window owner) {
    super(owner);
  }

  /**
   * Runs from the SimpleDialog constructor, so it must not rely on anything that is set up after
   * super(owner) returns.
   */
  protected final void initialize() {
    super.initialize();
    setTitle(i18n.Labels.getString("HintDialog.0"));
    setIconImage(com.renvanor.util.Resources.inspectorIcon().getImage());
    setAlwaysOnTop(true);
  }

  protected final void buildContent(Container contentPanel) {
    JPanel pan = new JPanel(
                   new GridBagLayout());
    
    GridBagConstraints gc = new GridBagConstraints();
    gc.insets = new Insets(15, 5, 0, 5);
    gc.gridy = 0;
    gc.gridx = 0;
    gc.anchor = GridBagConstraints.NORTHWEST;
    // The icon spans three grid rows, so the two hint lines and the checkbox stack in the column
    // to its right.
    gc.gridheight = 3;
    
    pan.add(new JLabel(com.renvanor.util.Resources.inspectorIcon()), gc);
    
    gc.gridx++;
    gc.gridheight = 1;
    // The shortcut modifier shown in the hint depends on the platform
    String os = System.getProperty("os.name");
    // Any os.name that contains mac, in any case, gives the command symbol; otherwise, including
    // when the property is absent, the hint uses Ctrl.
    String modifier = os != null && os.toLowerCase().indexOf("mac") >= 0
                    ? "⌘" : "Ctrl"; 
    String h1 = String.format(
                  i18n.Labels.getString("HintDialog.1"), 
                  modifier);
    
    pan.add(new JLabel(h1), gc);
    gc.insets = new Insets(0, 5, 5, 0);
    gc.gridy++;
    
    String h2 = String.format(
                  i18n.Labels.getString("HintDialog.2"), 
                  modifier);
    
    pan.add(new JLabel(h2), gc);
    gc.gridy++;
    
    gc.anchor = GridBagConstraints.EAST;
    
    JCheckBox hint;
    
    (hint = new JCheckBox(
                i18n.Labels.getString("HintDialog.3"))).addActionListener(this);
    
    pan.add(hint, gc);
    contentPanel.add(pan);
  }

  public void actionPerformed(ActionEvent e) {
    JCheckBox t = (JCheckBox) e.getSource();
    
    // The setting is the inverse of the box: checking it stores false, which disables hints, and
    // unchecking it enables them again.
    com.renvanor.util.SettingsStore.getSettings().setHintEnabled(!t.isSelected());
  }

  public void setVisible(boolean visible) {
    // Packing on every show sizes the dialog to its content rather than the 320 by 240 that
    // SimpleDialog sets.
    pack();
    setLocationRelativeTo(getOwner());
    super.setVisible(visible);
  }

  public static void showHint() {
    // The active window can be null when no window of this application has focus; the dialog is
    // then unowned and centred on the screen.
    Window owner = 
      KeyboardFocusManager.getCurrentKeyboardFocusManager().
            getActiveWindow();
    
    new HintDialog(owner).display();
  }

  public static void main(String[] args) {
    showHint();
  }
}
