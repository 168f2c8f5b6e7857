package com.renvanor.component;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A {@link javax.swing.JComboBox} that displays installed Look and Feel Implementations.
 */
public class LookAndFeelComboBox extends JComboBox {

	//=====================================================| Constructor Methods
	
	public LookAndFeelComboBox() {
		
		// populate the combo box with look and feel items
		for (UIManager.LookAndFeelInfo laf : UIManager.getInstalledLookAndFeels()) {
			LookAndFeelItem item = new LookAndFeelItem(laf.getName(), laf.getClassName());
			addItem(item);
			// Preselects the item matching the current look and feel; if none matches, the first
			// added item stays selected.
			if (item.getClassName().equals(UIManager.getLookAndFeel().getClass().getName()))
				setSelectedItem(item);
		}
		// Added after population so the initial addItem and setSelectedItem calls do not trigger a
		// look and feel change.
		addItemListener(new LookAndFeelListener(this));
	}
	
	//=================================================| Test Entry Point Method
	
	public static void main(String[] args) {
		
		SwingUtilities.invokeLater(new DemoFrameRunner());
	}	
}
