package com.renvanor.action;

import com.renvanor.SwingContext;
import com.renvanor.dialog.SizeDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.EventObject;

public final class SetPreferredSizeAction extends ComponentAction {
	
	public SetPreferredSizeAction() {
		super("Set PreferredSize");
	}
	
	public final void updateTarget(EventObject e) {
		super.updateTarget(e);
	}

	public final void actionPerformed(ActionEvent e) {
		Dimension originalValue = component.getPreferredSize();

		// SizeDialog.edit gets the current preferred size; a null result leaves the component
		// unchanged.
		Dimension size = SizeDialog.edit(originalValue);

		if (size != null) {
			// PreferredSizeTask applies the new size through SwingContext.runSafely.
			SwingContext.runSafely(component, new PreferredSizeTask(this, size));
		}
	}
}
