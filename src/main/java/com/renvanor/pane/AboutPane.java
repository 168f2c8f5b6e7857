/*
 * Builds a static about panel of six stacked rows: the version string, two localized text lines, a
 * contact line and two clickable links. Both links share one LinkMouseListener, which opens each
 * label's URI with the desktop mail client or browser.
 */
package com.renvanor.pane;

import java.awt.GridLayout;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class AboutPane extends JComponent {
  public AboutPane() {
    this.setLayout(new GridLayout(6, 1));
    
    this.add(new JLabel(com.renvanor.Version.VERSION));
    this.add(new JLabel(i18n.Labels.getString("AboutPane.0")));

    this.add(new JLabel(i18n.Labels.getString("AboutPane.1")));
    this.add(new JLabel("QQ: 123456789"));

    com.renvanor.component.LinkLabel link =
        new com.renvanor.component.LinkLabel(i18n.Labels.getString("AboutPane.2"));
    this.add(link);
    try {
      // The mailto scheme set here is what makes the shared listener choose the mail client
      // instead of the browser.
      link.setUri(new URI("mailto:support@project.example"));
    } catch (URISyntaxException ex) {
    }
    
    LinkMouseListener lml = new LinkMouseListener(this);
    
    com.renvanor.component.LinkLabel site =
        new com.renvanor.component.LinkLabel("http://www.project.example/");
    this.add(site);
    try {
      site.setUri(new URI("http://www.project.example/"));
    } catch (URISyntaxException ex) {
    }

    link.addMouseListener(lml);
    site.addMouseListener(lml);
  }
}
