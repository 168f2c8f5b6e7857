package com.renvanor.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shared by the Cancel button and the Escape binding. onCancel is final, so both always clear
 * confirmed and hide.
 */
final class CancelAction 
       extends AbstractAction {
  private OkCancelDialog dialog;

  /**
   * Creates a new instance of CancelAction
   *
   * @param d dialog
   */
  CancelAction(OkCancelDialog d) {
    super();
    this.dialog = d;
  }

  public final void actionPerformed(ActionEvent e) {
    this.dialog.onCancel();
  }
}
