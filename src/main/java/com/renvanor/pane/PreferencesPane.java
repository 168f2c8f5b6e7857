/*
 * Mirrors flags from the shared settings object in checkboxes: the constructor copies the stored
 * values in, and save() writes the boxes back and asks SettingsStore to persist them
 * asynchronously. Ticking a box changes nothing in the settings until save() is called.
 */
package com.renvanor.pane;

import com.renvanor.xml.settings.SettingsType;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public final class PreferencesPane extends JComponent {
  private JCheckBox soundCheckBox = new JCheckBox(i18n.Labels.getString("PreferencesPane.0"));
  private JCheckBox stackTraceCheckBox = new JCheckBox(i18n.Labels.getString("PreferencesPane.1"));
  private JCheckBox autoUpdateCheckBox = new JCheckBox(i18n.Labels.getString("PreferencesPane.2"));
  
  public PreferencesPane() {
    this.setLayout(new BorderLayout());
    
    JPanel panel = new JPanel(new GridLayout(2, 1));
    SettingsType settings =  
      com.renvanor.util.SettingsStore.getSettings();
    
    // Initial states are read once here; later changes made to the settings elsewhere are not
    // shown until a new pane is built.
    soundCheckBox.setSelected(settings.isSoundEnabled());
    stackTraceCheckBox.setSelected(settings.isPrintStackTraceToStdOut());
    autoUpdateCheckBox.setSelected(settings.isAutoUpdateComponentTree());
    
    panel.add(soundCheckBox);
    panel.add(autoUpdateCheckBox);
    
    // Added without a constraint, so BorderLayout puts the panel in the centre and stretches it
    // over the whole pane.
    this.add(panel);
  }
  
  /**
   * Copies all three checkbox states into the shared settings, then calls SettingsStore.saveAsync().
   */
  public final void save() {
    SettingsType settings =  com.renvanor.util.SettingsStore.getSettings();
    
    // The setters run before saveAsync so that the write picks up the new values.
    settings.setSoundEnabled(soundCheckBox.isSelected());
    settings.setPrintStackTraceToStdOut(stackTraceCheckBox.isSelected());
    settings.setAutoUpdateComponentTree(autoUpdateCheckBox.isSelected());
    
    com.renvanor.util.SettingsStore.saveAsync();
  }
}
