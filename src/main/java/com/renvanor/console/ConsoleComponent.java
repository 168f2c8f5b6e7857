package com.renvanor.console;

import com.renvanor.plaf.basic.BasicConsoleUI;

import javax.swing.JComponent;

/**
 * <p>A GUI view for {@link System#out} and {@link System#err} output
 * The {@link System#in} is not implemented.</p>
 */
public final class ConsoleComponent extends JComponent {

	/**
	 * Created when the class loads, so its UI is installed then; getInstance always returns this
	 * one instance.
	 */
	private static ConsoleComponent INSTANCE = new ConsoleComponent();
	
	public final String getUIClassID() { return "ConsoleUI"; }
	
	private ConsoleView view;
	
	private ConsoleComponent() { updateUI(); }
	
	/**
	 * Created on first call and reused afterwards.
	 */
	public final ConsoleView getView() {
		if (view == null)
			view = new ConsoleView();
		return view;
	}

	/**
	 * Sets the ConsoleUI
	 */
	@Override
	public final void updateUI() { setUI(new BasicConsoleUI()); }

	public static ConsoleComponent getInstance() { return INSTANCE; }
}
