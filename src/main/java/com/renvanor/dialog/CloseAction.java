/*
 * Action that hides the given SimpleDialog when fired, labelled with the given name, without
 * disposing it.
 */
package com.renvanor.dialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction 
       extends AbstractAction {
  private SimpleDialog dialog;

  CloseAction(SimpleDialog dialog, String name) {
    super(name);
    this.dialog = dialog;
  }

  public final void actionPerformed(ActionEvent e) {
    this.dialog.setVisible(false);
  }
}
