/*
 * Runs the main methods of three helper classes and checks what each one leaves behind: a demo
 * frame whose combo box switches the look and feel, a hint dialog whose box turns the hint off,
 * and a class file written by the bytecode utility. The look-and-feel test puts back the previous
 * look and feel and disposes of the frame, and the class-file test deletes what was written.
 */
package com.renvanor;

import static com.renvanor.InspectorDialogsTest.showing;
import static com.renvanor.Inspection.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.component.LookAndFeelComboBox;
import com.renvanor.dialog.HintDialog;
import com.renvanor.util.BCIUtil;
import com.renvanor.util.SettingsStore;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;

/** The small programs in the code. */
class SmallProgramsTest {

	/**
	 * Finds the demo's frame by its title among the showing windows, or returns null while it is
	 * not shown.
	 */
	static JFrame demoFrame() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JFrame && w.isShowing() && "frame".equals(((JFrame) w).getTitle())) {
				return (JFrame) w;
			}
		}
		return null;
	}

	@Test
	void theLookAndFeelDemoSwitchesItsOwnLookAndFeelFromItsBox() throws Exception {
		String metal = UIManager.getLookAndFeel().getClass().getName();
		LookAndFeelComboBox.main(new String[0]);
		// The frame is not assumed to be showing when main returns, so the test polls for it.
		Inspection.await(() -> demoFrame() != null);
		JFrame demo = Inspection.onEdt(SmallProgramsTest::demoFrame);
		LookAndFeelComboBox box = Inspection.onEdt(() -> find(demo, LookAndFeelComboBox.class, b -> true));
		try {
			Inspection.onEdt(() -> {
				for (int i = 0; i < box.getItemCount(); i++) {
					// Here the look and feel is matched by its display name rather than its class
					// name.
					if (((UIManager.LookAndFeelInfo) box.getItemAt(i)).getName().equals("Nimbus")) {
						box.setSelectedIndex(i);
					}
				}
				return null;
			});
			Inspection.flush();
			assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
			// A Synth-based UI on the demo's tree shows that its components were updated, not only
			// the UIManager default.
			assertTrue(Inspection.onEdt(() -> find(demo, JTree.class, t -> true)).getUI().getClass().getName().contains("Synth"));
		} finally {
			Inspection.onEdt(() -> {
				UIManager.setLookAndFeel(metal);
				demo.dispose();
				return null;
			});
		}
	}

	@Test
	void theHintMainShowsTheHintAndItsBoxTurnsTheHintOff() throws Exception {
		SettingsStore.getSettings().setHintEnabled(true);
		// main runs on a thread of its own because it does not return while the modal hint is
		// showing. The join below checks that it ends once the dialog closes.
		Thread main = new Thread(() -> HintDialog.main(new String[0]));
		main.start();
		Inspection.await(() -> showing(HintDialog.class) != null);
		HintDialog hint = Inspection.onEdt(() -> showing(HintDialog.class));
		assertTrue(Inspection.onEdt(() -> find(hint, JLabel.class, l -> "Ctrl+Shift+F12 shows or hides the inspector.".equals(l.getText()))) != null);
		Inspection.onEdt(() -> {
			// The first checkbox in the dialog is the one expected to turn the hint off.
			find(hint, JCheckBox.class, b -> true).doClick();
			return null;
		});
		InspectorDialogsTest.click(hint, "Close");
		main.join(10_000);
		assertFalse(main.isAlive());
		assertFalse(SettingsStore.getSettings().isHintEnabled());
	}

	@Test
	void theBciMainWritesTheRewrittenContainerClass() throws Exception {
		// The fixed path that the utility's main writes to.
		File written = new File("C:\\tmp\\java\\awt\\Container.class");
		try {
			BCIUtil.main(new String[0]);
			ClassReader reader = new ClassReader(Files.readAllBytes(written.toPath()));
			assertEquals("java/awt/Container", reader.getClassName());
			// ISO-8859-1 maps each byte to one char, so a name in the constant pool can be
			// searched for as text.
			assertTrue(new String(Files.readAllBytes(written.toPath()), "ISO-8859-1").contains("CoreEventBridge"));
		} finally {
			// Deleted even when an assert fails.
			written.delete();
		}
	}
}
