package com.renvanor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.util.SettingsStore;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Test helper: the inspector as the shortcut starts it (created on the event thread, so it shares
 * the inspected program's AppContext), showing a real frame as its root.
 */
public final class Inspection {

	private Inspection() {
	}

	/** Shows a new frame holding the given component and opens the inspector on it. */
	public static JFrame open(Component content) throws Exception {
		return onEdt(() -> {
			SettingsStore.getSettings().setHintEnabled(false);
			SettingsStore.getSettings().setSoundEnabled(false);
			JFrame frame = new JFrame("inspected");
			frame.getContentPane().add(content, BorderLayout.CENTER);
			frame.setSize(400, 300);
			// Below the inspector's tree, which tests point at with the mouse.
			frame.setLocation(0, 700);
			frame.setVisible(true);
			RenvaNor inspector = RenvaNor.getInstance();
			if (!RenvaNorFrame.getFrame().isVisible()) {
				new ToggleFrameTask().run();
			}
			inspector.setRootComponent(frame);
			return frame;
		});
	}

	/** Selects the component's node in the inspector's tree, as a click on it does. */
	public static void select(Component component) throws Exception {
		onEdt(() -> {
			RenvaNor inspector = RenvaNor.getInstance();
			inspector.getComponentTree().setSelectionPath(
					new TreePath(inspector.getNode(component).getPath()));
			return null;
		});
		flush();
	}

	/** Queues the job on the event thread. */
	public static void later(Runnable job) {
		SwingUtilities.invokeLater(job);
	}

	/** Runs the job on the event thread and returns its result. */
	public static <T> T onEdt(Callable<T> job) throws Exception {
		Object[] result = new Object[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result[0] = job.call();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/** Today's log file in the settings folder of the current user.home. */
	public static File log() {
		return new File(SettingsStore.settingsFile().getParentFile(), "swing-inspector_"
				+ new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
	}

	/** Lets the event thread run what is queued now. */
	public static void flush() throws Exception {
		onEdt(() -> null);
	}

	/** Waits up to ten seconds for the condition. */
	public static void await(BooleanSupplier condition) throws Exception {
		boolean met = false;
		for (int i = 0; i < 100 && !(met = onEdt(condition::getAsBoolean)); i++) {
			Thread.sleep(100);
		}
		assertTrue(met);
	}

	/** The first component of the type under root (depth first) that the test accepts, or null. */
	public static <T> T find(Container root, Class<T> type, Predicate<T> which) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && which.test(type.cast(c))) {
				return type.cast(c);
			}
			T found = c instanceof Container ? find((Container) c, type, which) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
