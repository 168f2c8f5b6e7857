/*
 * Modal OK/Cancel prompt for a width and a height. edit creates a new dialog owned by the active
 * window, filled from the given size when that is not null. It returns the parsed values after OK,
 * or null otherwise. onOk parses both fields first; if either fails it shows an error box and
 * keeps the dialog open.
 */
package com.renvanor.dialog;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.text.DecimalFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public final class SizeDialog extends OkCancelDialog {
  /**
   * The pattern 0 formats whole numbers without grouping separators or fraction digits.
   */
  private static final DecimalFormat INTEGER_FORMAT 
                         = new DecimalFormat("0");
  private JTextField widthField;
  private JTextField heightField;
  private Dimension initialSize
                      = null;

  private SizeDialog(Dimension size) {
    super(KeyboardFocusManager.getCurrentKeyboardFocusManager().
                 getActiveWindow());
    
    // Assigned only after the super constructor returns, so it is read in buildContent, which runs
    // later from showDialog.
    initialSize = size;
  }

  /**
   * Returns the field values when OK closed the dialog, which it does only for integers, and
   * null when the dialog was closed otherwise.
   */
  public static Dimension edit(Dimension size) {
    SizeDialog d;
    
    if (!(d = new SizeDialog(size)).showDialog()) {
      return null;
    }
    
    return d.readSize();
  }

  private Dimension readSize() {
    // parseInt accepts an optional sign and digits only. Empty text, "12.5" or a value outside the
    // int range throws NumberFormatException.
    return new Dimension(Integer.parseInt(this.widthField.getText()), 
                         Integer.parseInt(this.heightField.getText()));
  }

  protected final void onOk() {
    // Only accept the dialog when both fields hold valid integers
    try {
      this.readSize();
    } catch (Exception e) {
      // The parse exception's message is shown, for example error, For input string: "12.5".
      JOptionPane.showMessageDialog(this, 
                                    "error, " + e.getMessage(), 
                                    "error", 
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    super.onOk();
  }

  public final void setVisible(boolean visible) {
    if (visible) {
      pack();
      
      Dimension d;
      
      (d = this.getSize()).width = 280;
      this.setSize(d);
      // null centres the dialog on the screen rather than over its owner.
      this.setLocationRelativeTo(null);
      // setModal(true) switches the base class's document modality to application modality.
      this.setModal(true);
    }
    
    super.setVisible(visible);
  }

  protected final void buildContent(Container contentPanel) {
    this.heightField = 
      new JFormattedTextField(SizeDialog.INTEGER_FORMAT);
    this.widthField = 
      new JFormattedTextField(SizeDialog.INTEGER_FORMAT);
    
    if (this.initialSize != null) {
      this.widthField.setText(
             Integer.toString((int) this.initialSize.getWidth()));
      this.heightField.setText(
             Integer.toString((int) this.initialSize.getHeight()));
    }
    
    contentPanel.setLayout(new GridBagLayout());
    
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = 0;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(8, 3, 3, 3);
    contentPanel.add(
      new JLabel("width:"), c);
    
    c.gridx++;
    contentPanel.add(this.widthField, c);
    
    c.gridx = 0;
    c.gridy++;
    contentPanel.add(
      new JLabel("height:"), c);
    
    c.gridx++;
    // Setting the weight in column 1 lets the field column take all of the spare width, so both
    // fields stretch.
    c.weightx = 1.0;
    contentPanel.add(this.heightField, c);
    
    this.setTitle("Preferred Size");
  }
}
