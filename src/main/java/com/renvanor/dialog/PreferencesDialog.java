/*
 * OK/Cancel dialog that wraps a PreferencesPane inside a 10-pixel empty border. Its content is
 * built, packed, titled and centred over the owner on first show, and it is resizable whenever
 * shown. Confirming does not save anything; saving happens only through apply.
 */
package com.renvanor.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;

import javax.swing.BorderFactory;

public final class PreferencesDialog 
       extends OkCancelDialog {
  private com.renvanor.pane.PreferencesPane preferencesPanel = 
    new com.renvanor.pane.PreferencesPane();

  /**
   * Creates a new instance of PreferencesDialog
   *
   * @param owner window
   */
  public PreferencesDialog(Window owner) {
    super(owner);
  }

  protected final void buildContent(
                         Container buildingPanel) {
    buildingPanel.setLayout(new BorderLayout());
    this.preferencesPanel.setBorder(
           BorderFactory.createEmptyBorder(10, 10, 10, 10));
    buildingPanel.add(this.preferencesPanel);
    // Packing after the pane is added sizes the dialog to the pane's preferred size.
    this.pack();
    this.setTitle(
           i18n.Labels.getString("PreferencesDialog.0"));
  }

  protected final void afterBuild() {
    this.setLocationRelativeTo(this.getOwner());
  }

  public final boolean showDialog() {
    // Needed because the base initialize makes the dialog non-resizable.
    this.setResizable(true);
    
    return super.showDialog();
  }

  public final void apply() {
    this.preferencesPanel.save();
  }
}
