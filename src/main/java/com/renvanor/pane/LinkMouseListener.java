/*
 * Opens the URI of a clicked LinkLabel: mailto URIs go to the desktop mail client, all others to
 * the browser.
 */
package com.renvanor.pane;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

final class LinkMouseListener extends MouseAdapter {
  LinkMouseListener(final AboutPane pane) {

  }

  @Override
  public final void mouseClicked(MouseEvent event) {
    try {
      com.renvanor.component.LinkLabel button =
          (com.renvanor.component.LinkLabel) event.getSource();
      URI uri = button.getUri();
      if (uri.getScheme().equals("mailto")) {
        Desktop.getDesktop().mail(uri);
      } else {
        Desktop.getDesktop().browse(uri);
      }
    } catch (Exception ex) {
      // Any failure, such as an unsupported desktop action or a URI without a scheme, is logged
      // here and not thrown into event dispatch.
      com.renvanor.log.InspectorLog.getInstance().log(ex);
    }
  }
}
