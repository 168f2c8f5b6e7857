/*
 * Drives the inspector's preferences and about dialogs and its settings-folder button through real
 * Swing windows, with one inspector opened once for the whole class. Modal dialogs are opened by a
 * queued job so the test thread is never blocked, then found among the showing windows by type and
 * closed by clicking a labelled button. Every Swing step runs on the event thread through the
 * Inspection helper. The sound setting that the preferences test turns on is turned off again at
 * its end, because the settings object is shared by every test in the run.
 */
package com.renvanor;

import static com.renvanor.Inspection.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.action.OpenSettingsFolderAction;
import com.renvanor.action.PreferencesAction;
import com.renvanor.component.LinkLabel;
import com.renvanor.dialog.PreferencesDialog;
import com.renvanor.pane.AboutPane;
import com.renvanor.util.SettingsStore;
import com.renvanor.xml.settings.SettingsType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The preferences and about dialogs and the settings folder. */
class InspectorDialogsTest {

	/**
	 * Set once in open, so every test here reaches the same instance.
	 */
	static RenvaNor inspector;

	@BeforeAll
	static void open() throws Exception {
		// An empty panel is enough to make the inspector visible with a root before any test looks
		// for its buttons.
		Inspection.open(new JPanel());
		inspector = RenvaNor.getInstance();
	}

	/** Opens later (the dialog is modal) and waits for a dialog of the type to show. */
	static <T extends Window> T openAndAwait(Runnable opener, Class<T> type) throws Exception {
		// Queued rather than run with invokeAndWait, because showing a modal dialog does not
		// return until the dialog closes, which would block the test thread.
		Inspection.later(opener);
		Inspection.await(() -> showing(type) != null);
		// Looked up again on the event thread. If several windows of the type show, the first in
		// Window.getWindows order is returned.
		return Inspection.onEdt(() -> showing(type));
	}

	/**
	 * Returns the first window that is both of the type and showing, or null; hidden or disposed
	 * windows are skipped.
	 */
	static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	static void click(Window dialog, String text) throws Exception {
		Inspection.onEdt(() -> {
			// Matches the exact button text. If no button matches, the null doClick fails inside
			// the job, and onEdt rethrows it as a RuntimeException.
			find(dialog, AbstractButton.class, b -> text.equals(b.getText())).doClick();
			return null;
		});
		// Waiting for the close keeps the next step from finding a dialog that is still going
		// away.
		Inspection.await(() -> !dialog.isShowing());
	}

	@Test
	void preferencesShowTheSavedValuesOkSavesThemCancelDoesNot() throws Exception {
		// The live settings object. The dialog must show its values and write them back only on
		// OK.
		SettingsType settings = SettingsStore.getSettings();
		settings.setAutoUpdateComponentTree(true);
		// The toolbar button is found by the type of its action, not by its text.
		JButton prefs = Inspection.onEdt(() -> find(inspector, JButton.class, b -> b.getAction() instanceof PreferencesAction));

		PreferencesDialog dialog = openAndAwait(prefs::doClick, PreferencesDialog.class);
		JCheckBox sound = Inspection.onEdt(() -> find(dialog, JCheckBox.class, b -> "Sound".equals(b.getText())));
		// Sound starts off because Inspection.open switched it off.
		assertFalse(sound.isSelected());
		assertTrue(Inspection.onEdt(() -> find(dialog, JCheckBox.class, b -> b.getText().startsWith("Update the tree"))).isSelected());
		Inspection.onEdt(() -> {
			sound.doClick();
			return null;
		});
		// Cancel must leave the setting unchanged even though the box was ticked.
		click(dialog, "Cancel");
		assertFalse(settings.isSoundEnabled());

		// A second opening must show the stored value again, not the box state left behind by the
		// cancelled one.
		PreferencesDialog again = openAndAwait(prefs::doClick, PreferencesDialog.class);
		JCheckBox sound2 = Inspection.onEdt(() -> find(again, JCheckBox.class, b -> "Sound".equals(b.getText())));
		assertFalse(sound2.isSelected());
		Inspection.onEdt(() -> {
			sound2.doClick();
			return null;
		});
		click(again, "OK");
		// OK writes the ticked box into the settings object at once.
		assertTrue(settings.isSoundEnabled());
		// The file is written later, so its read is polled.
		Inspection.await(() -> InspectorWindowTest.saved().isSoundEnabled());
		// Puts sound back to off for the tests that follow.
		settings.setSoundEnabled(false);
	}

	@Test
	void aDialogShownAgainAfterOkAndClosedByItsTitleBarReportsNoOk() throws Exception {
		// Built directly so that the same dialog instance is shown twice.
		PreferencesDialog dialog = Inspection.onEdt(() -> new PreferencesDialog(RenvaNorFrame.getFrame()));
		// Boxed so that null means showDialog has not yet returned: index 0 holds the OK round,
		// index 1 the title-bar close.
		Boolean[] ok = new Boolean[2];
		for (int i = 0; i < 2; i++) {
			int n = i;
			Inspection.later(() -> ok[n] = dialog.showDialog());
			Inspection.await(dialog::isShowing);
			if (n == 0) {
				click(dialog, "OK");
			} else {
				// A WINDOW_CLOSING event acts as a click on the title bar's close button. The
				// result must be false even though the previous showing ended with OK.
				Inspection.later(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
			}
			// Waits for showDialog to return before the next round reuses the dialog.
			Inspection.await(() -> ok[n] != null);
		}
		assertTrue(ok[0]);
		assertFalse(ok[1]);
	}

	@Test
	void theFolderButtonAsksTheDesktopToOpenTheSettingsFolder() throws Exception {
		// Xvfb has no program to open a folder with: the desktop's refusal is logged.
		File log = Inspection.log();
		// Deleted first so that the text read below comes only from this click.
		log.delete();
		Inspection.onEdt(() -> {
			find(inspector, JButton.class, b -> b.getAction() instanceof OpenSettingsFolderAction).doClick();
			return null;
		});
		// Read straight away with no polling, so the click must have logged before onEdt returned.
		String logged = Files.readString(log.toPath());
		// The log must name the settings folder as a URI. The whole log is the failure message.
		assertTrue(logged.contains(SettingsStore.settingsFile().getParentFile().toURI().toString()), logged);
	}

	@Test
	void aboutOpensFromCtrlBAndTheTreePopupWithVersionTextsAndLinks() throws Exception {
		// Ctrl+B runs the About action that the toolbar button holds.
		Object ctrlB = inspector.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ctrl B"));
		// Looked up through the same input and action maps that a key press uses.
		Action about = inspector.getActionMap().get(ctrlB);
		// The toolbar must hold the very same action object.
		assertTrue(Inspection.onEdt(() -> find(inspector, JButton.class, b -> b.getAction() == about)) != null);
		// The popup menu is searched as a plain container; it does not have to be showing.
		JMenuItem popupItem = Inspection.onEdt(() -> find(inspector.getComponentTree().getComponentPopupMenu(),
				JMenuItem.class, i -> "About".equals(i.getText())));

		// Each round opens the dialog a different way: first by running the Ctrl+B action, then by
		// clicking the popup item.
		for (Runnable opener : new Runnable[] { () -> about.actionPerformed(new ActionEvent(inspector, 0, null)), popupItem::doClick }) {
			JDialog dialog = openAndAwait(opener, JDialog.class);
			// The pane's children are read by index: 0 is the version label, 2 the support
			// heading, and 4 and 5 the two links.
			AboutPane pane = Inspection.onEdt(() -> find(dialog, AboutPane.class, p -> true));
			assertEquals(Version.VERSION, ((JLabel) pane.getComponent(0)).getText());
			assertEquals("Support:", ((JLabel) pane.getComponent(2)).getText());
			LinkLabel mail = (LinkLabel) pane.getComponent(4);
			LinkLabel site = (LinkLabel) pane.getComponent(5);
			assertEquals(new URI("mailto:support@project.example"), mail.getUri());
			assertEquals(new URI("http://www.project.example/"), site.getUri());
			// A click hands the link to the desktop (which has neither mail client nor browser here).
			assertTrue(Arrays.stream(mail.getMouseListeners()).anyMatch(l -> l.getClass().getSimpleName().equals("LinkMouseListener")));
			assertTrue(Arrays.stream(site.getMouseListeners()).anyMatch(l -> l.getClass().getSimpleName().equals("LinkMouseListener")));
			Inspection.onEdt(() -> {
				for (LinkLabel link : new LinkLabel[] { mail, site }) {
					// A clicked event with a click count of 2 for the left button is dispatched
					// straight to each link, bypassing the window's event queue.
					link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
				}
				return null;
			});
			// OK closes this dialog before the next opener runs, so openAndAwait finds the new
			// dialog.
			click(dialog, "OK");
		}
	}
}
