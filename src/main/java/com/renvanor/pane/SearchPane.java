/*
 * Lets the user search a directory tree for files whose absolute path matches a wildcard or
 * regular-expression pattern, listing hits in a sortable, read-only table. A search click
 * validates the directory, clears the table and starts a SearchThread, which walks the tree
 * through searchDirectory and hands each status update and hit back to the event thread as small
 * Runnable tasks. The volatile state field is shared by both threads: the stop button sets STOPPED
 * and the walk checks it before every entry.
 */
package com.renvanor.pane;

import com.renvanor.xml.settings.ObjectFactory;
import com.renvanor.xml.settings.SourceFinderType;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * SearchPane implements a search UI which searches a file system for all
 * the files that match a search pattern.
 */
public final class SearchPane extends JComponent implements ActionListener {
  /**
   * Possible search state : stop has been requested.
   */
  public final static int STOPPED = 2;
  /**
   * Possible search state : in search.
   */
  private final static int SEARCHING = 4;

  /**
   * Possible search state : initial state, waiting for a search.
   */
  private final static int IDLE = 8;
  
  /**
   * The search result table model.
   */
  FileTableModel tableModel;
  
  /**
   * Contains the entered search directory.
   */
  JTextField directoryField;
  
  /**
   * Contains the entered search pattern.
   */
  JTextField patternField;
  
  /**
   * The table that has all the files (searched result).
   */
  JTable table;

  /**
   * If the search pattern is regular.
   */
  JCheckBox regularCheckBox;

  /**
   * Open a file chooser dialog for choosing new search directory.
   */
  private JButton browseButton;
  
  /**
   * Start the real search job.
   */
  JButton searchButton;

  /**
   * Shows the path of the file in search.
   */
  JLabel statusLabel;
  
  /**
   * Stop button, visible when search job started and not finished.
   */
  JButton stopButton;

  /**
   * Keeps the search state. 
   */
  private volatile int state;

  /**
   * Restores the last saved directory, pattern and regex flag, then lays out five grid rows:
   * directory, pattern, search button, result table and status bar.
   */
  public SearchPane() {
    this.state = IDLE;

    SourceFinderType ft = com.renvanor.util.SettingsStore.getSettings().getSourceFinder();
    // With no saved search yet, the fields start from the ObjectFactory defaults.
    if (ft == null) {
      ft = new ObjectFactory().createSourceFinderType();
    }

    GridBagLayout gridBag = new GridBagLayout();
    this.setLayout(gridBag);

    GridBagConstraints c = new GridBagConstraints();
    c.gridy = 0;
    c.gridx = 0;
    c.insets = new Insets(10, 3, 0, 3);
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.HORIZONTAL;
    this.add(new JLabel("Directory:"), c);

    c.gridx++;
    this.directoryField = new JTextField(ft.getDirectory());
    this.add(this.directoryField, c);

    c.gridx++;
    this.browseButton = new JButton("Browse...");
    this.browseButton.setMnemonic('B');
    this.browseButton.setActionCommand("browse");
    this.browseButton.addActionListener(this);
    this.add(this.browseButton, c);

    c.gridx = 0;
    c.gridy++;
    this.add(new JLabel("Pattern: "), c);

    c.gridx++;
    this.patternField = new JTextField(ft.getPattern());
    this.add(this.patternField, c);

    c.gridx++;
    this.regularCheckBox = new JCheckBox("Regular");
    this.regularCheckBox.setSelected(ft.isRegular());
    this.add(this.regularCheckBox, c);

    c.gridy++;
    c.gridx = 2;
    c.gridwidth = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    this.searchButton = new JButton("Search");
    this.searchButton.setMnemonic('S');
    this.searchButton.setActionCommand("search");
    this.searchButton.addActionListener(this);
    this.add(this.searchButton, c);

    this.table = new com.renvanor.component.InspectorTable();
    this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Sorting only changes the view order; getSelectedFiles and the double-click listener read
    // through the table's view methods, so they follow the sorted order.
    this.table.setAutoCreateRowSorter(true);
    this.table.setFillsViewportHeight(true);
    this.table.addMouseListener(new RowDoubleClickListener(this));

    this.tableModel = new FileTableModel(this, new String[]{"Path", "Type"}, 0);
    this.table.setModel(this.tableModel);

    TableColumnModel columnModel = this.table.getColumnModel();
    TableColumn pathColumn = columnModel.getColumn(0);
    // Column 0 holds File objects, which this renderer shows with a system icon and the canonical
    // path.
    TableCellRenderer cellRenderer = new FileCellRenderer(this);
    pathColumn.setCellRenderer(cellRenderer);

    c.fill = GridBagConstraints.BOTH;
    c.gridy++;
    c.gridx = 0;
    c.gridwidth = 3;
    JScrollPane scroll = new JScrollPane(this.table);
    this.add(scroll, c);
    // Refits the Path column on every resize of the scroll pane; the queued runnable below does it
    // once more after the constructor has returned.
    scroll.addComponentListener(new ColumnResizeListener(this));
    SwingUtilities.invokeLater(new ColumnResizeRunnable(this));

    this.statusLabel = new JLabel();
    this.statusLabel.setVisible(false);
    this.statusLabel.setIcon(
        com.renvanor.util.Resources.icon("icon/loading.gif"));

    this.stopButton = new JButton();
    this.stopButton.setContentAreaFilled(false);
    this.stopButton.setBorderPainted(false);
    this.stopButton.setActionCommand("stop");
    this.stopButton.addActionListener(this);
    this.stopButton.setVisible(false);
    this.stopButton.setMargin(new Insets(1, 1, 1, 1));
    this.stopButton.setIcon(
        com.renvanor.util.Resources.icon("icon/stop/stop.gif"));
    this.stopButton.setRolloverEnabled(true);
    this.stopButton.setPressedIcon(
      com.renvanor.util.Resources.icon("icon/stop/stop-p.gif"));
    this.stopButton.setRolloverIcon(
        com.renvanor.util.Resources.icon("icon/stop/stop-r.gif"));
    this.stopButton.setFocusable(false);

    JPanel statusPanel = new JPanel(new BorderLayout(0, 0));
    statusPanel.add(this.statusLabel);
    statusPanel.add(this.stopButton, BorderLayout.EAST);

    c.gridy++;
    c.gridwidth = 3;
    this.add(statusPanel, c);

    // Only column 1 (the text fields) and row 3 (the table) take extra space, so growing the pane
    // widens the fields and enlarges the table.
    gridBag.columnWeights = new double[]{
      0.0, 1.0, 0.0
    };
    gridBag.rowWeights = new double[]{
      0.0, 0.0, 0.0, 1.0, 0.0
    };
  }

  /**
   * Gives the Path column the viewport width not taken by the Type column, so the two columns
   * together aim to span the visible area. For example a 600 px wide view with a 100 px Type
   * column asks for a 500 px Path column.
   */
  final void resizeColumns() {
    JTable table = this.table;
    JViewport vp = (JViewport)
        SwingUtilities.getAncestorOfClass(JViewport.class, table);
    TableColumnModel cm = table.getColumnModel();
    TableColumn path = cm.getColumn(0);
    TableColumn type = cm.getColumn(1);

    // The view rectangle is only the visible part of the table, so a vertical scroll bar's width
    // is already excluded.
    int width = vp.getViewRect().width - type.getWidth();
    path.setPreferredWidth(width);
  }

  /**
   * A null text or a lone "*" after trimming matches every file; otherwise the whole absolute path
   * is tested.
   */
  private boolean matchesPattern(File file) {
    String pattern = this.patternField.getText();
    if (pattern == null) {
      return true;
    }

    pattern = pattern.trim();
    if (pattern.equals("*")) {
      return true;
    }

    String path = file.getAbsolutePath();
    // In regex mode the expression must match the entire absolute path: ".*\.java" matches
    // "/src/A.java" but "A\.java" alone does not. A pattern that fails to compile counts as no
    // match.
    if (this.regularCheckBox.isSelected()) {
      try {
        return Pattern.matches(this.patternField.getText().trim(), path);
      } catch (Throwable ex) {
        return false;
      }
    }

    // Wildcard mode splits on "*" and requires each piece to occur somewhere in the path, in any
    // order; "Foo*.java" matches "/src/Foo/Bar.java" because both "Foo" and ".java" are found.
    String[] subPatterns = pattern.split("\\*");
    for (String subPattern : subPatterns) {
      int index = path.indexOf(subPattern);
      if (index == -1) {
        return false;
      }
    }

    return true;
  }

  public final JTable getTable() {
    return this.table;
  }

  /**
   * Runs on the SearchThread, walking the tree depth first: each entry is reported to the status
   * label, matching entries become table rows and subdirectories are searched recursively. All
   * table and label changes are posted with invokeLater because Swing components belong to the
   * event thread.
   */
  final void searchDirectory(File directory) {
    File[] files = directory.listFiles();
    // listFiles returns null when the directory cannot be read, so such a directory is skipped
    // silently.
    if (files == null) {
      return;
    }

    for (File file : files) {
      // Checked before each entry; once set, the enclosing recursive calls also see STOPPED and
      // break, so the whole walk unwinds.
      if (this.state == STOPPED) {
        break;
      }
      
      SwingUtilities.invokeLater(new SetStatusPathTask(this, file));

      if (this.matchesPattern(file)) {
        SwingUtilities.invokeLater(new AddRowTask(this, file));
      }

      if (file.isDirectory()) {
        this.searchDirectory(file);
      }
    }
  }

  public final int getState() {
    return this.state;
  }

  /**
   * Tries to stop the search job.
   */
  public final void requestStop() {
    this.state = STOPPED;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    if (evt.getActionCommand() == "search") {
      File newDirectory = new File(this.directoryField.getText());
      // The directory must exist and be a directory; otherwise an error dialog is shown, the field
      // is selected for correction and no search starts.
      if (!newDirectory.exists() || !newDirectory.isDirectory()) {
        String message = String.format("Invalid directory \"%s\"",
            this.directoryField.getText());
        JOptionPane.showMessageDialog(this, message, "error",
            JOptionPane.ERROR_MESSAGE);

        this.directoryField.selectAll();
        this.directoryField.requestFocus();
        return;
      }

      this.clearTable();

      // Stays disabled until SearchFinishedTask runs, so the button cannot start a second
      // SearchThread while one is running.
      this.searchButton.setEnabled(false);

      //  Show the stop button and the status label while searching.
      this.stopButton.setVisible(true);
      this.statusLabel.setVisible(true);

      // Set before the thread starts; a STOPPED left from an earlier stop would otherwise end the
      // new walk at its first entry.
      this.state = SEARCHING;
      new SearchThread(this, newDirectory).start();
    } else if (evt.getActionCommand() == "browse") {
      // The chooser opens on the directory currently typed in the field and lets only directories
      // be picked.
      JFileChooser fc = new JFileChooser(
          new File(this.directoryField.getText()));
      fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

      int result = fc.showOpenDialog(this);
      if (result == JFileChooser.APPROVE_OPTION) {
        this.directoryField.setText(fc.getSelectedFile().getAbsolutePath());
      }

      this.requestFocus();
    } else if (evt.getActionCommand() == "stop") {
      this.requestStop();
    } else {
      throw new IllegalStateException();
    }
  }

  /**
   * Removes all the rows from the result table.
   */
  private void clearTable() {
    for (int i = this.table.getRowCount(); i > 0; --i) {
      this.tableModel.removeRow(0);
    }
  }

  /**
   * Gets the user selected files.
   * @return the files in search result that are selected.
   */
  public final File[] getSelectedFiles() {
    int[] rows = this.table.getSelectedRows();
    File[] files = new File[rows.length];

    for (int i = 0; i < rows.length; ++i) {
      int row = rows[i];
      File file = (File)this.table.getValueAt(row, 0);
      files[i] = file;
    }

    return files;
  }
}
