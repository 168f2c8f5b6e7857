/*
 * Checks that the inspector window's bounds, dividers, active tab, always-on-top flag, opacity and
 * look and feel reach the settings file, and that a new start reads them back. Saves land in the
 * file later, so the tests poll it through saved, which retries a read that fails on a
 * half-written file. A next start is imitated by loading the frame class again in a separate
 * loader that defines the project's own classes afresh while sharing all other classes. Shortcuts
 * are tested by running the actions bound in the inspector's input and action maps.
 */
package com.renvanor;

import static com.renvanor.Inspection.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.component.LookAndFeelComboBox;
import com.renvanor.util.SettingsStore;
import com.renvanor.xml.settings.MainWindowType;
import com.renvanor.xml.settings.SettingsType;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentListener;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.locks.LockSupport;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.xml.bind.JAXB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The inspector's window, its toolbar and the settings they save. */
class InspectorWindowTest {

	/**
	 * Set once in open and shared by every test, so all of them act on the same inspector and
	 * frame.
	 */
	static RenvaNor inspector;

	@BeforeAll
	static void open() throws Exception {
		// Makes sure the settings folder exists before the inspector starts, so the settings file
		// can be written there.
		SettingsStore.settingsFile().getParentFile().mkdirs();
		Inspection.open(new JPanel());
		inspector = RenvaNor.getInstance();
	}

	/** Runs the action that the inspector binds to the key, as pressing it in the window does. */
	static void press(String key) throws Exception {
		Inspection.onEdt(() -> {
			// The action name bound to the key in the window-focused input map. An unbound key
			// makes the lookup below fail.
			Object name = inspector.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(key));
			((Action) inspector.getActionMap().get(name)).actionPerformed(new ActionEvent(inspector, 0, null));
			return null;
		});
	}

	/** The settings file as written, read again while a save is still writing it. */
	static SettingsType saved() {
		// Up to 51 reads: each of attempts 0 to 49 that fails waits 20 ms and retries, and the
		// failure of attempt 50 is thrown, about one second of retrying in all.
		for (int i = 0;; i++) {
			try {
				// JAXB reports a missing, partial or malformed file as a runtime exception, which
				// is what the retry catches.
				return JAXB.unmarshal(SettingsStore.settingsFile(), SettingsType.class);
			} catch (RuntimeException e) {
				if (i == 50) {
					throw e;
				}
				LockSupport.parkNanos(20_000_000);
			}
		}
	}

	/**
	 * The inspector frame as the next start builds it: its class initialized anew, in a loader of
	 * its own, from the saved file, read between two saves. Its listeners are dropped, so it saves
	 * nothing itself.
	 */
	static JFrame frameOfNextStart() throws Exception {
		// The folder or jar the frame class came from, used as the new loader's only path.
		URL classes = RenvaNorFrame.class.getProtectionDomain().getCodeSource().getLocation();
		// Child-first for the project's packages only. Those classes, SettingsStore and the frame
		// class among them, are defined again with fresh static state, while every other class
		// comes from the test's own loader.
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, InspectorWindowTest.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith("com.renvanor.")) {
					return super.loadClass(name, resolve);
				}
				// Holds the per-name loading lock, so two threads cannot define the same class
				// twice.
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					// findClass reads the class from the URL path itself and never asks the
					// parent, which already holds the running copies.
					return loaded != null ? loaded : findClass(name);
				}
			}
		};
		return Inspection.onEdt(() -> {
			JFrame frame;
			synchronized (SettingsStore.class) {
				// Passing true initializes the class, and getFrame then builds the new frame from
				// the saved file. Meanwhile the running SettingsStore class stays locked.
				frame = (JFrame) Class.forName(RenvaNorFrame.class.getName(), true, loader).getMethod("getFrame").invoke(null);
			}
			for (ComponentListener l : frame.getComponentListeners()) {
				frame.removeComponentListener(l);
			}
			return frame;
		});
	}

	@Test
	void boundsDividersAndTabAreSavedAndTheNextStartRestoresThem() throws Exception {
		RenvaNorFrame frame = RenvaNorFrame.getFrame();
		Inspection.onEdt(() -> {
			// validate lays the children out at the new size before the dividers are set.
			frame.setBounds(30, 20, 560, 420);
			frame.validate();
			return null;
		});
		// Polls the file until the resize has been written.
		Inspection.await(() -> saved().getMainWindow().getWidth() == 560);
		Inspection.onEdt(() -> {
			// The main tabbed pane is told apart from any other by having more than four tabs.
			find(inspector, JTabbedPane.class, t -> t.getTabCount() > 4).setSelectedIndex(2);
			find(inspector, JSplitPane.class, s -> s.getOrientation() == JSplitPane.HORIZONTAL_SPLIT).setDividerLocation(250);
			find(inspector, JSplitPane.class, s -> s.getOrientation() == JSplitPane.VERTICAL_SPLIT).setDividerLocation(200);
			// A one-pixel move produces a save that carries the tab and divider values as well;
			// the wait below looks for x to read 31.
			frame.setLocation(31, 20);
			return null;
		});
		Inspection.await(() -> saved().getMainWindow().getX() == 31);
		MainWindowType window = saved().getMainWindow();
		assertEquals(new Rectangle(31, 20, 560, 420),
				new Rectangle(window.getX(), window.getY(), window.getWidth(), window.getHeight()));
		assertEquals(2, window.getActiveTab());
		assertEquals(250, window.getHorizontalDividerLocation());
		assertEquals(200, window.getVerticalDividerLocation());

		// The next start: the frame takes the saved bounds, the UI the saved tab and dividers.
		JFrame next = frameOfNextStart();
		assertNotSame(frame, next);
		// The copy takes the saved bounds exactly: 31, 20, 560 by 420.
		assertEquals(new Rectangle(31, 20, 560, 420), next.getBounds());
		// Disposed at once so the copy leaves no window behind.
		next.dispose();
		Inspection.onEdt(() -> {
			// Rebuilding the running UI reapplies the saved tab and dividers, and the three
			// asserts after it read them back.
			inspector.updateUI();
			assertEquals(2, find(inspector, JTabbedPane.class, t -> t.getTabCount() > 4).getSelectedIndex());
			assertEquals(250, find(inspector, JSplitPane.class, s -> s.getOrientation() == JSplitPane.HORIZONTAL_SPLIT).getDividerLocation());
			assertEquals(200, find(inspector, JSplitPane.class, s -> s.getOrientation() == JSplitPane.VERTICAL_SPLIT).getDividerLocation());
			return null;
		});
	}

	@Test
	void onlyANormalFrameSavesItsBoundsAndMinusOneCentresTheNextStart() throws Exception {
		RenvaNorFrame frame = RenvaNorFrame.getFrame();
		MainWindowType window = SettingsStore.getSettings().getMainWindow();
		Inspection.onEdt(() -> {
			frame.setBounds(40, 30, 400, 300);
			return null;
		});
		// Lets the moves from setBounds be handled before the frame is iconified.
		Inspection.flush();
		Inspection.onEdt(() -> {
			frame.setExtendedState(JFrame.ICONIFIED);
			frame.setLocation(140, 90);
			return null;
		});
		Inspection.flush();
		// The value is 40, not 140: the move made while iconified was not stored.
		assertEquals(40, window.getX());
		Inspection.onEdt(() -> {
			frame.setExtendedState(JFrame.NORMAL);
			return null;
		});

		// Hidden by the shortcut's task, the frame saves its bounds; with x at -1 the next start
		// centres a frame of the saved size.
		Inspection.onEdt(() -> {
			// The task toggles the frame, so on a frame that is already hidden it would show it
			// instead.
			if (frame.isVisible()) {
				new ToggleFrameTask().run();
			}
			return null;
		});
		Inspection.flush();
		// Set on the live settings and saved in the background; the wait below confirms the file
		// carries it.
		window.setX(-1);
		SettingsStore.saveAsync();
		Inspection.await(() -> saved().getMainWindow().getX() == -1);
		JFrame next = frameOfNextStart();
		Point centre = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		// The screen centre minus half the saved size, using integer division. For example, a 400
		// by 300 frame with the centre at (640, 400) gives the origin (440, 250).
		assertEquals(new Rectangle(centre.x - window.getWidth() / 2, centre.y - window.getHeight() / 2,
				window.getWidth(), window.getHeight()), next.getBounds());
		next.dispose();
		Inspection.onEdt(() -> {
			// Shows the frame again, because the hide above would otherwise leave it hidden for
			// later tests.
			new ToggleFrameTask().run();
			return null;
		});
	}

	@Test
	void toolbarAppliesAndSavesAlwaysOnTopOpacityAndSkin() throws Exception {
		RenvaNorFrame frame = RenvaNorFrame.getFrame();
		MainWindowType window = SettingsStore.getSettings().getMainWindow();
		JCheckBox onTop = Inspection.onEdt(() -> find(inspector, JCheckBox.class, b -> "Always on top".equals(b.getText())));
		Inspection.onEdt(() -> {
			onTop.doClick();
			return null;
		});
		// One click sets both the window flag and the stored setting.
		assertTrue(frame.isAlwaysOnTop());
		assertTrue(window.isAlwaysOnTop());

		// The slider spans 33..100; the keys step it by five within that range.
		JSlider slider = Inspection.onEdt(() -> find(inspector, JSlider.class, s -> true));
		assertEquals(33, slider.getMinimum());
		assertEquals(100, slider.getMaximum());
		Inspection.onEdt(() -> {
			// Starting at the maximum means ctrl EQUALS cannot raise the value, and one ctrl MINUS
			// then gives 95.
			slider.setValue(100);
			return null;
		});
		press("ctrl EQUALS");
		press("ctrl MINUS");
		assertEquals(95, window.getOpacity());
		// Under Xvfb the screen has no translucency, so the frame stays opaque.
		assertEquals(1f, frame.getOpacity());
		Inspection.onEdt(() -> {
			slider.setValue(36);
			return null;
		});
		// From 36, the first press stops at the minimum 33 instead of reaching 31, and the second
		// stays at 33.
		press("ctrl MINUS");
		press("ctrl MINUS");
		assertEquals(33, window.getOpacity());

		// The skin box switches the inspector's look and feel and saves it.
		String nimbus = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
		// The look and feel in use before the test, put back in finally.
		String metal = UIManager.getLookAndFeel().getClass().getName();
		LookAndFeelComboBox skin = Inspection.onEdt(() -> find(inspector, LookAndFeelComboBox.class, b -> true));
		try {
			Inspection.onEdt(() -> {
				for (int i = 0; i < skin.getItemCount(); i++) {
					// Matched by class name. If Nimbus is not installed, nothing is selected and
					// the assert below fails.
					if (((UIManager.LookAndFeelInfo) skin.getItemAt(i)).getClassName().equals(nimbus)) {
						skin.setSelectedIndex(i);
					}
				}
				return null;
			});
			Inspection.flush();
			assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
			// Nimbus is built on Synth, so the class name of the slider's UI delegate shows that
			// the inspector's own components were re-skinned.
			assertTrue(Inspection.onEdt(() -> find(inspector, JSlider.class, s -> true)).getUI().getClass().getName().contains("Synth"));
			Inspection.await(() -> nimbus.equals(saved().getLookAndFeel()));
			// The file that carries the new look and feel must also keep the always-on-top flag
			// and opacity set above.
			assertTrue(saved().getMainWindow().isAlwaysOnTop());
			assertEquals(33, saved().getMainWindow().getOpacity());
		} finally {
			// Restores the frame, the settings and the look and feel for later tests, even when an
			// assert above failed.
			Inspection.onEdt(() -> {
				frame.setAlwaysOnTop(false);
				window.setAlwaysOnTop(false);
				window.setOpacity(100);
				SettingsStore.getSettings().setLookAndFeel(metal);
				UIManager.setLookAndFeel(metal);
				inspector.updateUI();
				return null;
			});
		}
	}

	@Test
	void tabShortcutsSelectTheirTabsAlsoAfterTheUiIsRebuilt() throws Exception {
		Inspection.onEdt(() -> {
			// Rebuilt first, so the test proves the shortcuts still reach the rebuilt tabs.
			inspector.updateUI();
			return null;
		});
		JTabbedPane tabs = Inspection.onEdt(() -> find(inspector, JTabbedPane.class, t -> t.getTabCount() > 4));
		// Each pair is a key letter and the tab title it must select.
		String[][] expected = { { "P", "Properties" }, { "E", "Expressions" }, { "J", "javascript" },
				{ "C", "Create StackTrace" }, { "A", "Addition StackTrace" } };
		for (String[] e : expected) {
			press("ctrl shift " + e[0]);
			assertEquals(e[1], tabs.getTitleAt(tabs.getSelectedIndex()));
		}
	}
}
