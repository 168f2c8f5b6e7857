/*
 * Manages a list of source locations, files and directories, in a read-only table of File and
 * type. Buttons on the right reorder, remove, add archives or folders through a file chooser, add
 * results from a SourceFinderDialog, and open the settings file. Every button reports to
 * actionPerformed, which dispatches on its command string. Selection changes call updateButtons,
 * which enables Up, Down and Remove only when they can apply. The table field is package-visible
 * for the double-click and resize listeners.
 */
package com.renvanor.dialog;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

public final class SourceAttachmentPanel 
       extends JComponent 
       implements ActionListener, 
                  ListSelectionListener {
  JTable table;
  private ReadOnlyTableModel tableModel;
  private JButton upButton;
  private JButton downButton;
  private JButton removeButton;
  private JButton addJarButton;
  private JButton extraButton;
  /**
   * addFiles reads and fills this set, and removeSelected takes removed rows out of it. Rows added
   * through the file chooser do not change it.
   */
  private Set addedFiles = 
    new LinkedHashSet();

  /**
   * Creates a new instance of 
   * SourceAttachmentPanel
   */
  public SourceAttachmentPanel() {
    this.tableModel = 
      new ReadOnlyTableModel(
            new String[] {"Path", "Type"}, 0);
    
    JTable table;
    
    (table = 
       new com.renvanor.component.InspectorTable()).
         setModel(this.tableModel);
    // Only the Path column gets the file renderer; Type is rendered as plain text.
    table.getColumnModel().getColumn(0).
                             setCellRenderer(
                                 new FileCellRenderer(this));
    table.getSelectionModel().
            addListSelectionListener(this);
    // With auto-resize off, column widths stay as set; ResizeListener widens the Path column when
    // the panel is resized.
    table.setAutoResizeMode(
            JTable.AUTO_RESIZE_OFF);
    
    this.table = table;
    
    JPanel rightPane = new JPanel(new GridBagLayout());
    GridBagConstraints g = new GridBagConstraints();
    g.gridy = 0;
    g.gridx = 0;
    g.fill = GridBagConstraints.HORIZONTAL;
    g.anchor = GridBagConstraints.NORTHWEST;
    g.insets = new Insets(0, 2, 5, 2);
    rightPane.add(this.upButton = 
               this.createButton("Up", "UP", 'U'), g);
    g.gridy++;
    rightPane.add(this.downButton = 
               this.createButton("Down", "DOWN", 'D'), g);
    g.gridy++;
    rightPane.add(this.removeButton = 
               this.createButton("Remove", 
                                 "REMOVE", 
                                 'R'), g);
    g.gridy++;
    rightPane.add(this.addJarButton = 
               this.createButton("Add JAR/ZIP", 
                                 "addFile", 'J'), g);
    g.gridy++;
    rightPane.add(this.extraButton = 
               this.createButton("Add Source Folder", 
                                 "addFolder", 'S'), g);
    g.gridy++;
    rightPane.add(this.extraButton = 
               this.createButton("Source Finder...", 
                                 "SourceFinder", 'F'), g);
    
    g.gridy++;
    // The last row takes the extra vertical space, so all the buttons stay packed at the top.
    g.weighty = 100;
    
    rightPane.add(this.extraButton = 
               this.createButton("Open Configuration File", 
                                 "OpenConfigurationFile", 
                                 '0'), g);
    
    this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    this.setLayout(new BorderLayout());
    this.add(new JLabel("Source Attachment Configuration"), 
               BorderLayout.NORTH);
    this.add(new JScrollPane(table));
    this.add(rightPane, BorderLayout.EAST);
    // The table is empty here, so Up, Down and Remove all start disabled.
    this.updateButtons();
    table.addMouseListener(
            new RowDoubleClickListener(this));
    this.addComponentListener(new ResizeListener(this));
  }

  /**
   * Adds each file not already in addedFiles, in array order, so repeats are skipped both within
   * the array and across calls. For example, [a, b, a] with a already present adds only b.
   */
  public final void addFiles(File[] file) {
    for (int fi = 0, len = file.length; fi < len; fi++) {
      File f;
      
      // contains relies on File.equals, which compares path names, so two different paths to the
      // same file both count as new.
      if (!this.addedFiles.contains(f = file[fi])) {
        this.tableModel.addRow(
               new Object[] {f, 
                               SourceAttachmentPanel.typeOf(f)});
        this.addedFiles.add(f);
      }
    }
    
    this.updateButtons();
  }

  /**
   * A path that is not a regular file, including one that does not exist, is labelled Directory.
   */
  private static String typeOf(File file) {
    return file.isFile() ? "File" : "Directory";
  }

  /**
   * Reads through the table view, so the files come out in the displayed order and each cell must
   * hold a File.
   */
  public final File[] getFiles() {
    JTable table = this.table;
    // The array length equals the view row count, so a filtered table gives fewer files than the
    // model holds.
    File[] files = new File[table.getRowCount()];
    
    for (int i = 0; i < table.getRowCount(); i++) {
      files[i] = (File) table.getValueAt(i, 0);
    }
    
    return files;
  }

  private JButton createButton(String text, 
                               String command, 
                               char mnemonic) {
    JButton button = new JButton(text);
    
    // The command strings are literals, and actionPerformed matches them against the same
    // literals.
    button.setActionCommand(command);
    button.addActionListener(this);
    button.setMnemonic(mnemonic);
    
    return button;
  }

  public final void actionPerformed(ActionEvent e) {
    String cmd;
    
    // Commands are compared by reference, so each branch matches only the interned literal given
    // to createButton; an equal string built at runtime matches no branch.
    if (((cmd = e.getActionCommand()) == "addFile") || 
          (cmd == "addFolder")) {
      JFileChooser chooser = 
        new JFileChooser();
      
      // Only archives get an extension filter; folders are limited by DIRECTORIES_ONLY instead.
      if (cmd == "addFile") {
        chooser.setFileFilter(
          new FileNameExtensionFilter("Java source archives(*.jar, *.zip)", 
                                      "jar", 
                                      "zip"));
      }
      
      chooser.setFileSelectionMode(
              cmd == "addFolder"
                ? JFileChooser.DIRECTORIES_ONLY : 
                  JFileChooser.FILES_ONLY);
      chooser.setMultiSelectionEnabled(true);
      
      try {
        if (chooser.showOpenDialog(this) == 
              JFileChooser.APPROVE_OPTION) {
          File[] f;
          
          for (int i = 0, len = 
                 (f = chooser.getSelectedFiles()).length; 
                 i < len; 
                 i++) {
            // Chosen files are appended without any duplicate check, so the same path can appear
            // twice.
            this.tableModel.addRow(
              new Object[] {f[i], 
                                      SourceAttachmentPanel.typeOf(f[i])});
          }
          this.updateButtons();
        }
      } finally {
        // Focus goes back to the panel whether the chooser was approved, cancelled or threw.
        SourceAttachmentPanel.this.requestFocus();
      }
    } else if (cmd == "REMOVE") {
      this.removeSelected();
    } else if ((cmd == "UP") || (cmd == "DOWN")) {
      // Up and Down are enabled only with a selection that has room to move, so row and target
      // stay in range. For example, Up with row 3 selected moves model row 3 to index 2.
      int row = 
        this.table.convertRowIndexToModel(
          this.table.getSelectedRow());
      int target = cmd == "UP" ? row - 1 : row + 1;
      
      this.tableModel.moveRow(row, row, target);
      // Reselecting the moved row keeps it highlighted, and the selection change runs
      // updateButtons again for its new position.
      this.table.changeSelection(
          this.table.convertRowIndexToView(target), 0, 
            false, false);
      this.table.requestFocus();
    } else if (cmd == "OpenConfigurationFile") {
      try {
        Desktop.getDesktop().open(
                  com.renvanor.util.SettingsStore.settingsFile());
      } catch (IOException e2) {
        com.renvanor.log.InspectorLog.getInstance().log(e2);
      }
    } else if (cmd == "SourceFinder") {
      // Finder results go through addFiles, so unlike chooser picks they are checked against
      // addedFiles.
      SourceFinderDialog dialog = 
        new SourceFinderDialog(
              SwingUtilities.getWindowAncestor(this));
      
      if (dialog.showDialog()) {
        this.addFiles(dialog.getSourcePane().getSelectedFiles());
      }
      
      this.requestFocus();
    }
  }

  /**
   * Asks for confirmation, then removes each selected row from the model and its File from
   * addedFiles.
   */
  private void removeSelected() {
    int[] idx;
    
    // An empty selection gives an empty array rather than null; Remove is enabled only when at
    // least one row is selected.
    if ((idx = this.table.getSelectedRows()) == null) {
      return;
    }
    
    try {
      if (JOptionPane.showConfirmDialog(
                    SwingUtilities.getWindowAncestor(this), 
                    "Are you sure you want to delete selected itms?", 
                    "Confirm", 
                    JOptionPane.YES_NO_OPTION) != 
            JOptionPane.YES_OPTION) {
        return;
      }
      
      if (this.table.isEditing()) {
        this.table.getCellEditor().cancelCellEditing();
      }
      
      DefaultTableModel model = 
        this.tableModel;
      
      // Remove from the end so earlier indices stay valid
      for (int i = idx.length - 1; i >= 0; i--) {
        // The File is taken out of addedFiles before its row is removed. For selected view rows
        // [1, 4], row 4 goes first, then row 1.
        this.addedFiles.remove(model.getValueAt(this.table.convertRowIndexToModel(idx[i]), 0));
        model.removeRow(
                this.table.convertRowIndexToModel(idx[i]));
      }
    } finally {
      this.requestFocus();
    }
  }

  /**
   * Runs on every selection change, including the reselect after a move, so the button states
   * always follow the current selection.
   */
  public final void valueChanged(ListSelectionEvent e) {
    this.updateButtons();
  }

  private void updateButtons() {
    // getSelectedRow returns the first selected view row, or -1 when nothing is selected, which
    // disables both Up and Down.
    int selected = this.table.getSelectedRow();
    
    this.upButton.setEnabled(selected > 0);
    // For five rows with row 4 selected, Up is enabled but Down is not, because 4 < 4 is false.
    this.downButton.setEnabled(
           selected < this.table.getRowCount() - 1 && 
             selected >= 0);
    // Remove depends on the number of selected rows, not on the first index, so it stays enabled
    // for any non-empty selection.
    this.removeButton.setEnabled(
           this.table.getSelectedRows()
                         .length > 0);
  }
}
