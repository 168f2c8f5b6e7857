/*
 * Checks that the inspector's component tree follows changes made to the panel after it opened,
 * namely adding a child, removing one child and removing all children, and that with auto-update
 * off an added child gets no node. Each change is awaited because the tree catches up later. The
 * setting is switched back on and the inspector hidden again in finally.
 */
package com.renvanor;

import static com.renvanor.Inspection.await;
import static com.renvanor.Inspection.onEdt;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.renvanor.util.SettingsStore;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/** Runs with the agent, whose rewritten Container reports to CoreEventManager. */
class TreeLiveUpdateIT {

	@Test
	void addedRemovedAndClearedComponentsFollowInTheTreeOnlyWhileAutoUpdateIsOn() throws Exception {
		JPanel panel = new JPanel();
		JButton button = new JButton("b");
		JLabel label = new JLabel("l");
		Inspection.open(panel);
		RenvaNor inspector = RenvaNor.getInstance();
		try {
			onEdt(() -> panel.add(button));
			// The node must not only exist but hang under the panel's node.
			await(() -> inspector.getNode(button) != null && inspector.getNode(button).getParent() == inspector.getNode(panel));
			onEdt(() -> panel.add(label));
			await(() -> inspector.getNode(panel).getChildCount() == 2);
			onEdt(() -> {
				panel.remove(button);
				return null;
			});
			await(() -> inspector.getNode(button) == null && inspector.getNode(panel).getChildCount() == 1);
			onEdt(() -> {
				panel.removeAll();
				return null;
			});
			await(() -> inspector.getNode(label) == null && inspector.getNode(panel).getChildCount() == 0);

			SettingsStore.getSettings().setAutoUpdateComponentTree(false);
			onEdt(() -> panel.add(button));
			// One flush gives any queued update the chance to run before the check that none added
			// a node.
			Inspection.flush();
			assertNull(onEdt(() -> inspector.getNode(button)));
		} finally {
			SettingsStore.getSettings().setAutoUpdateComponentTree(true);
			// Hidden again, as the shortcut hides it, for the tests that show it by the shortcut.
			onEdt(() -> {
				// Toggled without checking, since open made the inspector visible.
				new ToggleFrameTask().run();
				return null;
			});
		}
	}
}
