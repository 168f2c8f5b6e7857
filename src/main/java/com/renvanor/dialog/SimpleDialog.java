/*
 * Base for modal dialogs with a single right-aligned close button below a content panel. The
 * constructor runs initialize, which wires the button to a CloseAction and binds Escape to it.
 * display builds the content once through buildContent, then shows the dialog. Closing only hides
 * the dialog, so the same instance can be shown again without being rebuilt.
 */
package com.renvanor.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public abstract class SimpleDialog 
       extends JDialog {
  private JButton closeButton = null;
  private JPanel buttonPanel = new JPanel();
  private JPanel contentPanel = 
    new JPanel(new BorderLayout());
  private boolean built = false;

  public SimpleDialog(Window owner) {
    super(owner);
    // initialize can be overridden and runs inside this constructor, before any subclass field
    // initialisers.
    this.initialize();
  }

  protected void initialize() {
    JButton btn = new JButton(
                    i18n.Labels.getString("JSimpleDialog.0"));
    
    btn.setMnemonic('C');
    this.closeButton = btn;
    this.setModal(true);
    this.setResizable(false);
    // Default size; a subclass can replace it, for example by packing before it shows.
    this.setSize(320, 240);
    
    Container pane;
    
    (pane = this.getContentPane()).setLayout(
                                           new BorderLayout());
    pane.add(this.buttonPanel, 
               BorderLayout.SOUTH);
    pane.add(this.contentPanel, 
               BorderLayout.CENTER);
    this.buttonPanel.setLayout(new GridBagLayout());
    // Weight 1.0 gives the only column all of the spare width, and the EAST anchor then pins the
    // button to the right edge.
    this.buttonPanel.add(this.closeButton, 
                           new GridBagConstraints(
                                 0, 0, 1, 1, 1.0d, 0, 
                                   GridBagConstraints.EAST, 
                                   GridBagConstraints.NONE, 
                                   new Insets(12, 12, 12, 12), 
                                   0, 0));
    
    CloseAction close;
    
    // setAction copies the action's name onto the button as its text and clears the mnemonic, so
    // the mnemonic is set again just below.
    this.closeButton.setAction(
                    close = 
                      new CloseAction(this, 
                                        i18n.Labels.getString("JSimpleDialog.0")));
    this.closeButton.setMnemonic('C');
    // Unlike OkCancelDialog's Escape binding, this one fires on key press (last argument false).
    this.closeButton.getInputMap(
                       JComponent.WHEN_IN_FOCUSED_WINDOW).
                       put(
                         KeyStroke.getKeyStroke(
                                 KeyEvent.VK_ESCAPE, 0, 
                                   false), "actionClose");
    this.closeButton.getActionMap().put(
                        "actionClose", close);
  }

  protected abstract void buildContent(
                               Container pane);

  public final void display() {
    if (!this.built) {
      this.built = true;
      this.buildContent(this.contentPanel);
    }
    
    this.setVisible(true);
  }
}
