package com.renvanor;

import com.renvanor.util.SettingsStore;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;

import javax.swing.SwingUtilities;

final class HighlightTask implements Runnable {
	HighlightTask(Component component, Graphics2D g2d) {
		this.component = component;
		this.graphics 		= g2d;
	}

	final Component component;
	final Graphics2D graphics;

	@Override
	public final void run() {
		// When repaintTreeEnabled is set, every ancestor up to the root is repainted and the highlight is
		// deferred to a later event; otherwise it is drawn at once.
		if (RenvaNor.repaintTreeEnabled) {
			Container container = component.getParent();

			while (container != null) {
				container.repaint();
				container = container.getParent();
			}

			SwingUtilities.invokeLater(new DelayedHighlight(this));
		} else {
			RenvaNor.highlight(component, graphics);
			// Beeps only when sound is enabled.
			if (SettingsStore.getSettings().isSoundEnabled())
				RenvaNor.beep();
		}
	}
}
