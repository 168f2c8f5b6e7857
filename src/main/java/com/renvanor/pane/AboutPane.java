package com.renvanor.pane;

import java.awt.GridLayout;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Each link gets its target URI first. The one shared listener reads it back when the link is
 * clicked.
 */
public final class AboutPane extends JComponent {
  public AboutPane() {
    this.setLayout(new GridLayout(6, 1));
    
    this.add(new JLabel(com.renvanor.do_.do__2));
    this.add(new JLabel(i18n.do_.do__2("AboutPane.0")));

    this.add(new JLabel(i18n.do_.do__2("AboutPane.1")));
    this.add(new JLabel("QQ: 123456789"));

    com.renvanor.component.do_ link =
        new com.renvanor.component.do_(i18n.do_.do__2("AboutPane.2"));
    this.add(link);
    // If the URI does not parse, the exception is dropped and the link is shown without a target.
    try {
      link.do__3(new URI("mailto:support@project.example"));
    } catch (URISyntaxException ex) {
    }
    
    LinkMouseListener lml = new LinkMouseListener(this);
    
    com.renvanor.component.do_ site =
        new com.renvanor.component.do_("http://www.project.example/");
    this.add(site);
    try {
      site.do__3(new URI("http://www.project.example/"));
    } catch (URISyntaxException ex) {
    }

    link.addMouseListener(lml);
    site.addMouseListener(lml);
  }
}
