/*
 * Base for document-modal dialogs with OK and Cancel buttons in a right-aligned row below a
 * content panel that subclasses fill. initialize creates the layout and binds Enter to OK and
 * Escape to Cancel. showDialog builds the content once through buildContent and afterBuild, clears
 * confirmed, then shows the dialog. Being modal, the dialog blocks there until onOk or onCancel
 * sets the flag and hides it.
 */
package com.renvanor.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public abstract class OkCancelDialog 
       extends JDialog {
  /**
   * Protected so that subclasses can reach the OK button; the Cancel button stays private.
   */
  protected JButton okButton = 
    new JButton(
          i18n.Labels.getString("JOKCancelDialog.0"));
  private JButton cancelButton = 
    new JButton(
          i18n.Labels.getString("JOKCancelDialog.1"));
  private JPanel buttonPanel = 
    new JPanel();
  private JPanel contentPanel = 
    new JPanel(new BorderLayout());
  private boolean built = false;
  private boolean confirmed = false;

  /**
   * Creates a new instance of OkCancelDialog
   */
  public OkCancelDialog() {
    // initialize can be overridden and runs inside the constructor, so an override runs before the
    // subclass's own field initialisers.
    this.initialize();
  }

  public OkCancelDialog(Window w) {
    super(w);
    this.initialize();
  }

  protected void initialize() {
    // Modality makes setVisible(true) in showDialog block until the dialog is hidden, which is
    // what lets showDialog return the result.
    this.setModalityType(
           Dialog.ModalityType.DOCUMENT_MODAL);
    this.setResizable(false);
    
    Container pane;
    
    pane = this.getContentPane();
    pane.setLayout(new BorderLayout());
    pane.add(this.buttonPanel, 
               BorderLayout.SOUTH);
    pane.add(this.contentPanel, 
               BorderLayout.CENTER);
    this.buttonPanel.setLayout(
           new FlowLayout(FlowLayout.RIGHT, 12, 12));
    this.buttonPanel.add(this.okButton);
    this.buttonPanel.add(this.cancelButton);
    
    CancelAction cancel;
    
    (this.cancelButton).setAction(
                           cancel = new CancelAction(this));
    // Escape fires on key release (last argument true), wherever focus is inside the window.
    this.cancelButton.getInputMap(
                        JComponent.WHEN_IN_FOCUSED_WINDOW).
                        put(
                          KeyStroke.getKeyStroke(
                                  KeyEvent.VK_ESCAPE, 0, 
                                    true), "actionCancel");
    this.cancelButton.getActionMap().put(
                         "actionCancel", cancel);
    
    OkAction ok;
    
    // Enter fires on key press, wherever focus is inside the window.
    this.okButton.getInputMap(
                    JComponent.WHEN_IN_FOCUSED_WINDOW).
                    put(
                      KeyStroke.getKeyStroke(
                              KeyEvent.VK_ENTER, 0,
                                false), "actionOK");
    this.okButton.getActionMap().put(
                     "actionOK", ok = new OkAction(this));
    this.okButton.setAction(ok);
    // setAction copied the actions' unset name and mnemonic onto the buttons, so the labels and
    // mnemonics are applied again afterwards.
    this.okButton.setText(
           i18n.Labels.getString("JOKCancelDialog.0"));
    this.okButton.setMnemonic('O');
    this.cancelButton.setText(
           i18n.Labels.getString("JOKCancelDialog.1"));
    this.cancelButton.setMnemonic('C');
  }

  protected abstract void buildContent(
                               Container buildingPanel);

  /**
   * Shows the dialog, building its content on first use.
   *
   * @return true if the dialog was closed with OK
   */
  public boolean showDialog() {
    // The built flag makes content building happen only on the first showDialog call, even if the
    // dialog is shown again.
    if (!this.built) {
      this.built = true;
      this.buildContent(this.contentPanel);
      this.afterBuild();
    }
    
    // Reset on each show, so a dialog reused after an earlier OK does not report that old
    // confirmation.
    this.confirmed = false;
    this.setVisible(true);
    
    // Closing via the title bar hides the dialog without touching confirmed, which stays false.
    return this.confirmed;
  }

  protected void afterBuild() {
  }

  public final void onCancel() {
    this.confirmed = false;
    this.setVisible(false);
  }

  /**
   * Subclasses may override this to validate first and call super only when the input is accepted;
   * onCancel is final.
   */
  protected void onOk() {
    this.confirmed = true;
    this.setVisible(false);
  }
}
