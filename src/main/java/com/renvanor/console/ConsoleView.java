package com.renvanor.console;

import com.renvanor.util.Resources;
import com.renvanor.util.SettingsStore;
import com.renvanor.xml.settings.SettingsType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

public final class ConsoleView extends JComponent implements ActionListener {

	/**
	 * Captured when the class loads so unchecking a toggle restores the streams that were in place
	 * at that time.
	 */
	private static final PrintStream ORIGINAL_OUT = System.out;
	
	private static final PrintStream ORIGINAL_ERR = System.err;
	
	private JTextArea textArea;

	private PrintStream printStream;
	
	public ConsoleView() {
		// main text area
		textArea = new JTextArea();
		// layout
		setLayout(new BorderLayout());
		// toolbar
		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		// stdout/stderr toggles
		AbstractButton stdoutToggle = createToggle("stdout");
		toolbar.add(stdoutToggle);
		AbstractButton stderrToggle = createToggle("stderr");
		toolbar.add(stderrToggle);
		// set the initial values for the toggles
		SettingsType settings = SettingsStore.getSettings();
		boolean redirectStdOut = settings.isRedirectStdOut();
		boolean redirectStdErr = settings.isRedirectStdErr();
		// Each toggle starts opposite to the saved setting; doClick then flips it back and fires
		// actionPerformed, which installs or restores the system stream and writes the same value
		// back to the settings. Setting the state directly would skip the redirection.
		stdoutToggle.setSelected(!redirectStdOut);
		stderrToggle.setSelected(!redirectStdErr);
		// now configure the System settings
		stdoutToggle.doClick();
		stderrToggle.doClick();
		// set the tool tip text
		stdoutToggle.setToolTipText(i18n.Labels.getString("ConsoleView.0"));
		stderrToggle.setToolTipText(i18n.Labels.getString("ConsoleView.1"));
		// separator
		toolbar.addSeparator();
		// clear button
		JButton clearButton = new JButton();
		clearButton.addActionListener(this);
		clearButton.setActionCommand("clear");
		clearButton.setToolTipText(i18n.Labels.getString("ConsoleView.2"));
		clearButton.setIcon(Resources.icon("icon/clear.png"));
		clearButton.setFocusable(false);
		toolbar.add(clearButton);
		add(toolbar, BorderLayout.NORTH);
		// add the text area
		add(new JScrollPane(textArea));
		// make the console smaller at startup
		setPreferredSize(new Dimension(0, 256));
	}
	
	private AbstractButton createToggle(String commandName) {
		AbstractButton toggle = new JCheckBox(commandName);
		toggle.setActionCommand(commandName);
		toggle.addActionListener(this);
		toggle.setFocusable(false);
		return toggle;
	}
	
	@Override public final void actionPerformed(ActionEvent event) {
		
		String command = event.getActionCommand();
		AbstractButton source = ((AbstractButton) event.getSource());
		boolean selected = source.isSelected();
		if (command == "stdout") {
			if (selected)
				System.setOut(getPrintStream());
			else System.setOut(ORIGINAL_OUT);
			SettingsStore.getSettings().setRedirectStdOut(selected);
		} else if (command == "stderr") {
			if (selected)
				System.setErr(getPrintStream());
			else System.setErr(ORIGINAL_ERR);
			SettingsStore.getSettings().setRedirectStdErr(selected);
		} else if (command == "clear") {
			textArea.setText(null);
		}
	}
	
	/**
	 * <p>Gets the PrintStream that will write text to this View.
	 * This method will lazily instantiate the PrintStream for use
	 * in redirecting {@link System#out} and {@link System#err} to this View.</p>
	 * 
	 * @return the PrintStream writing to this View
	 */
	public final PrintStream getPrintStream() {
		// Stdout and stderr share this single PrintStream, created once with autoflush on, so
		// output from both is interleaved in one text area.
		if (printStream == null)
			printStream = new PrintStream(new com.renvanor.io.TextAreaOutputStream(textArea), true);
		return printStream;
	}
}
