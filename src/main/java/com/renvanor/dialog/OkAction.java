package com.renvanor.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shared by the OK button and the Enter binding. Delegating to onOk means subclass overrides apply
 * to both.
 */
final class OkAction 
       extends AbstractAction {
  private OkCancelDialog dialog;

  /**
   * Creates a new instance of OkAction
   *
   * @param d dialog
   */
  OkAction(OkCancelDialog d) {
    super();
    this.dialog = d;
  }

  public final void actionPerformed(ActionEvent e) {
    this.dialog.onOk();
  }
}
