/*
 * Resizable OK/Cancel dialog, 720 by 360, that hosts a SourceAttachmentPanel filling its content
 * area. getPanel gives callers access to that panel.
 */
package com.renvanor.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;

public final class SourceAttachmentDialog 
       extends OkCancelDialog {
  private SourceAttachmentPanel panel = 
    new SourceAttachmentPanel();

  /**
   * Creates a new instance of SourceAttachmentDialog
   *
   * @param owner window
   */
  public SourceAttachmentDialog(Window owner) {
    super(owner);
  }

  protected final void buildContent(
                         Container buildingPane) {
    buildingPane.setLayout(new BorderLayout());
    buildingPane.add(this.panel);
  }

  public final SourceAttachmentPanel getPanel() {
    return this.panel;
  }

  /**
   * Runs from the base constructor before the panel field is assigned, so it must not use the
   * panel.
   */
  protected final void initialize() {
    super.initialize();
    this.setTitle("Source Attachment");
    this.setSize(720, 360);
    // Centred using the size set just above, at construction time.
    this.setLocationRelativeTo(this.getOwner());
    this.setResizable(true);
  }
}
