/*
 * Exercises the inspector's component tree against a real frame that Inspection.open shows. It
 * covers node labels and icons, rebuilding with F5, selection and the views that follow it, the
 * search field, back and forward history, the tree's popup menu, the size dialog, and moving and
 * resizing with the keyboard. Keys are simulated by looking up the action bound in the inspector's
 * input map and running it on the event thread. Each test stores its frame so that close can
 * dispose it afterwards.
 */
package com.renvanor;

import static com.renvanor.Inspection.await;
import static com.renvanor.Inspection.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.dialog.SizeDialog;
import com.renvanor.overview.OverviewPanel;
import com.renvanor.plaf.basic.TipWindow;
import com.renvanor.status.StatusBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXSearchField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The component tree of the inspector, opened on a real frame, used through its own actions. */
class ComponentTreeTest {

	/**
	 * Set by each test so that close can dispose the window it opened.
	 */
	JFrame frame;

	/** Where the button of the selection test paints. */
	static final BufferedImage screen = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);

	/**
	 * Disposal runs on the event thread, as Swing requires for changes to windows.
	 */
	@AfterEach
	void close() throws Exception {
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	static RenvaNor inspector() {
		return RenvaNor.getInstance();
	}

	/** First component below root, in depth-first order, that the condition accepts. */
	static Component find(Container root, Predicate<Component> condition) {
		return Inspection.find(root, Component.class, condition);
	}

	/** Runs the action the inspector binds to the key, as the key press does. */
	static void press(int key, int modifiers) throws Exception {
		onEdt(() -> {
			KeyStroke ks = KeyStroke.getKeyStroke(key, modifiers);
			// The key stroke resolves through the WHEN_IN_FOCUSED_WINDOW input map to an action
			// key, then through the action map, which is the path a real key press takes while the
			// inspector's window has focus.
			Action action = inspector().getActionMap().get(
					inspector().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(ks));
			// notifyAction runs nothing and returns false when the action is null or disabled. The
			// result is handed back from onEdt and not checked.
			return SwingUtilities.notifyAction(action, ks,
					new KeyEvent(inspector(), KeyEvent.KEY_PRESSED, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED),
					inspector(), modifiers);
		});
		// press returns only after Inspection.flush, so callers assert on the state that the
		// action leaves.
		Inspection.flush();
	}

	static JLabel render(ComponentNode node) {
		JTree tree = inspector().getComponentTree();
		// Row 0 and the false flags describe an unselected, collapsed cell without focus. The
		// tests read only the returned label's text, icon and enabled state.
		return (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false,
				node.isLeaf(), 0, false);
	}

	@Test
	void theTreeShowsTheWindowLabelledWithIconsAndF5RebuildsIt() throws Exception {
		JPanel panel = new JPanel();
		JButton button = new JButton("b");
		JLabel hidden = new JLabel("h");
		hidden.setVisible(false);
		panel.add(button);
		panel.add(hidden);
		// JCheckBox and JTextPane have icons of their own. The anonymous JTree subclass has none,
		// so it is expected to fall back to JTree.gif.
		JComponent[] subclasses = { new JCheckBox(), new JTextPane(), new JTree() { } };
		for (JComponent c : subclasses) {
			panel.add(c);
		}
		frame = Inspection.open(panel);
		onEdt(() -> {
			// A listed class gets its own icon, any other its nearest listed superclass's.
			List<String> icons = new ArrayList<>();
			for (JComponent c : subclasses) {
				// Only the file name after the last slash is compared, so the icon's folder does
				// not affect the result.
				String icon = ((ImageIcon) render(inspector().getNode(c)).getIcon()).getDescription();
				icons.add(icon.substring(icon.lastIndexOf('/') + 1));
			}
			assertEquals(List.of("JCheckBox.gif", "JTextPane.gif", "JTree.gif"), icons);
			assertSame(frame, ((ComponentNode) inspector().getComponentTree().getModel().getRoot()).getComponent());
			assertSame(inspector().getNode(panel), inspector().getNode(button).getParent());
			JLabel shown = render(inspector().getNode(button));
			// A label is the simple class name, an at sign and the hash code. For example, a hash
			// code of 12345 gives JButton@12345.
			assertEquals("JButton@" + button.hashCode(), shown.getText());
			assertTrue(((ImageIcon) shown.getIcon()).getDescription().endsWith("icon/swing/JButton.gif"));
			assertTrue(shown.isEnabled());
			JLabel grey = render(inspector().getNode(hidden));
			// An invisible component gets the suffix [not visible] and a disabled label, so it is
			// drawn greyed out.
			assertEquals("JLabel@" + hidden.hashCode() + "[not visible]", grey.getText());
			assertFalse(grey.isEnabled());
			return null;
		});

		JLabel late = new JLabel("late");
		// late is added after the tree was built and gets no node until F5 rebuilds the tree.
		onEdt(() -> panel.add(late));
		assertNull(inspector().getNode(late));
		press(KeyEvent.VK_F5, 0);
		assertSame(inspector().getNode(panel), inspector().getNode(late).getParent());
	}

	@Test
	void choosingANodeHighlightsItAndTheSelectedViewAndStatusBarFollow() throws Exception {
		JButton button = new JButton("b") {
			@Override
			public Graphics getGraphics() {
				return screen.createGraphics();
			}
		};
		JLabel label = new JLabel("l");
		JPanel panel = new JPanel();
		panel.add(button);
		panel.add(label);
		frame = Inspection.open(panel);
		OverviewPanel overview = (OverviewPanel) inspector().getPlugins().get("Overview");
		StatusBar status = (StatusBar) inspector().getPlugins().get("StatusBar");
		// The overview sits directly in a JTabbedPane, whose selected tab decides which view
		// follows the selection.
		JTabbedPane tabs = (JTabbedPane) overview.getParent();
		JTextArea overviewText = (JTextArea) find(overview, c -> c instanceof JTextArea);
		onEdt(() -> {
			tabs.setSelectedComponent(overview);
			return null;
		});

		Inspection.select(button);
		assertSame(button, inspector().getCurrentComponent());
		// The button's getGraphics draws into screen, so the highlight painted on selection can be
		// read back. Pixel (1,1) turning red shows it was drawn.
		await(() -> new Color(screen.getRGB(1, 1)).equals(Color.RED));
		assertTrue(overviewText.getText().contains("hashCode:" + button.hashCode()));
		assertTrue(status.getText().endsWith("@" + button.hashCode()));

		// Only the view of the selected tab follows, and the status bar always does.
		onEdt(() -> {
			// Tab 0 is not the overview, so the overview must keep showing the button after label
			// is selected.
			tabs.setSelectedIndex(0);
			return null;
		});
		Inspection.select(label);
		assertTrue(overviewText.getText().contains("hashCode:" + button.hashCode()));
		// The status text ends with a slash, the class name and the hash code of the newly
		// selected label.
		assertTrue(status.getText().endsWith("/JLabel@" + label.hashCode()));
	}

	@Test
	void typingKeepsTheMatchesWithTheirAncestorsAndClearingRestoresTheTree() throws Exception {
		JPanel panel = new JPanel();
		JButton button = new JButton("b");
		JLabel label = new JLabel("l");
		panel.add(button);
		panel.add(label);
		frame = Inspection.open(panel);
		JXSearchField field = (JXSearchField) find(inspector(), c -> c instanceof JXSearchField);
		// Ctrl+F is expected to move focus to the search field. await polls because focus moves
		// asynchronously.
		press(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK);
		// Without a window manager the window may not hold the focus: the field is where it goes.
		await(() -> RenvaNorFrame.getFrame().getMostRecentFocusOwner() == field);

		onEdt(() -> {
			field.setText("no such component");
			return null;
		});
		ComponentNode[] root = new ComponentNode[1];
		// Text that matches nothing leaves the model root as a leaf labelled " not found". The
		// root is polled because the filtered tree may appear after setText returns.
		await(() -> (root[0] = (ComponentNode) inspector().getComponentTree().getModel().getRoot()).isLeaf());
		assertEquals(" not found", render(root[0]).getText());

		// A match after a text that matched nothing: the whole tree is searched again.
		onEdt(() -> {
			// The lowercase jbutton is expected to match JButton@hash, so matching ignores case.
			field.setText("jbutton@" + button.hashCode());
			return null;
		});
		await(() -> inspector().getNode(button) != null);
		onEdt(() -> {
			assertNull(inspector().getNode(label));
			// Only the match and its ancestors remain: the panel keeps one child, and the root is
			// still the frame.
			assertEquals(1, inspector().getNode(panel).getChildCount());
			assertEquals(frame, ((ComponentNode) inspector().getNode(button).getRoot()).getComponent());
			return null;
		});

		onEdt(() -> {
			field.setText("");
			return null;
		});
		// Clearing the text restores the full tree, which shows when label gets a node again.
		await(() -> inspector().getNode(label) != null);
	}

	@Test
	void backAndForwardStepThroughEarlierSelectionsWhenThereIsAStep() throws Exception {
		JPanel panel = new JPanel();
		JButton first = new JButton("1");
		JButton second = new JButton("2");
		panel.add(first);
		panel.add(second);
		frame = Inspection.open(panel);
		// The back and forward buttons are found by the actions they carry, not by their text.
		AbstractButton back = (AbstractButton) find(inspector(),
				c -> c instanceof AbstractButton && ((AbstractButton) c).getAction() == inspector().getSelectParentAction());
		AbstractButton forward = (AbstractButton) find(inspector(),
				c -> c instanceof AbstractButton && ((AbstractButton) c).getAction() == inspector().getSelectChildAction());
		Inspection.select(first);
		// With one selection there is nothing earlier to return to, so back starts disabled.
		assertFalse(back.isEnabled());
		Inspection.select(second);
		assertTrue(back.isEnabled());
		assertFalse(forward.isEnabled());

		// Alt+Left runs the same back step as the button.
		press(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK);
		assertSame(first, inspector().getCurrentComponent());
		assertFalse(back.isEnabled());
		assertTrue(forward.isEnabled());

		onEdt(() -> {
			// doClick fires forward as a mouse click would, and the flush lets the selection
			// settle before the checks.
			forward.doClick();
			return null;
		});
		Inspection.flush();
		assertSame(second, inspector().getCurrentComponent());
		assertFalse(forward.isEnabled());
		assertTrue(back.isEnabled());
	}

	/** Shows the tree's popup menu with the pointer over the component's node, or outside the tree. */
	static JPopupMenu popupOn(Component component) throws Exception {
		JTree tree = inspector().getComponentTree();
		Point inTree = onEdt(() -> {
			// Bringing the inspector to the front puts the tree, not the demo frame, under the
			// pointer.
			RenvaNorFrame.getFrame().toFront();
			if (component == null) {
				return null;
			}
			TreePath path = new TreePath(inspector().getNode(component).getPath());
			tree.scrollPathToVisible(path);
			Rectangle row = tree.getPathBounds(path);
			// The pointer lands 4 pixels into the row and halfway down it. For example, a row at
			// (20, 36) with height 18 gives (24, 45).
			return new Point(row.x + 4, row.y + row.height / 2);
		});
		// With no component, the pointer goes to screen point (0,0), and the tree must then report
		// no mouse position.
		Point pointer = inTree == null ? new Point(0, 0) : onEdt(() -> {
			Point p = new Point(inTree);
			SwingUtilities.convertPointToScreen(p, tree);
			return p;
		});
		Robot robot = new Robot();
		// A real pointer move is used because the menu acts on the node under the pointer. await
		// waits until the tree reports the expected point.
		robot.mouseMove(pointer.x, pointer.y);
		robot.waitForIdle();
		await(() -> java.util.Objects.equals(tree.getMousePosition(), inTree));
		return onEdt(() -> {
			JPopupMenu menu = tree.getComponentPopupMenu();
			// Showing the menu and hiding it again is expected to update the items' enabled state
			// for the node under the pointer, and the items are read after it is hidden.
			menu.show(tree, 0, 0);
			menu.setVisible(false);
			return menu;
		});
	}

	static JMenuItem item(JPopupMenu menu, String text) {
		// Items are matched by their exact text, case included.
		return (JMenuItem) find(menu, c -> c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()));
	}

	static void click(JMenuItem item) throws Exception {
		onEdt(() -> {
			item.doClick();
			return null;
		});
		Inspection.flush();
	}

	@Test
	void thePopupActsOnTheNodeUnderThePointer() throws Exception {
		JPanel panel = new JPanel();
		JPanel target = new JPanel();
		// An explicit BasicPanelUI gives target a UI object that updateUI will replace, which the
		// later identity check detects.
		target.setUI(new BasicPanelUI());
		panel.add(target);
		frame = Inspection.open(panel);

		JPopupMenu menu = popupOn(frame);
		// On the frame, updateUI stays disabled because its action needs a JComponent target, and
		// a JFrame is not one.
		assertTrue(item(menu, "invalidate").isEnabled());
		assertFalse(item(menu, "revalidate").isEnabled());
		assertFalse(item(menu, "updateUI").isEnabled());
		// With the pointer off the tree there is no target, so invalidate is disabled as well.
		menu = popupOn(null);
		assertFalse(item(menu, "invalidate").isEnabled());

		menu = popupOn(target);
		assertTrue(item(menu, "updateUI").isEnabled());
		click(item(menu, "toggle visible"));
		assertFalse(target.isVisible());
		click(item(menu, "toggle visible"));
		assertTrue(target.isVisible());
		click(item(menu, "invalidate"));
		assertFalse(target.isValid());
		click(item(menu, "validate"));
		assertTrue(target.isValid());
		ComponentUI ui = target.getUI();
		click(item(menu, "updateUI"));
		// JPanel.updateUI installs a UI from the current look and feel, so the UI object differs
		// from the one set above.
		assertNotSame(ui, target.getUI());
		click(item(menu, "Copy ClassName"));
		// The copy items place plain strings on the system clipboard: the fully qualified class
		// name and the decimal hash code.
		assertEquals("javax.swing.JPanel", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		click(item(menu, "Copy HashCode"));
		assertEquals("" + target.hashCode(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		// A size that is not a whole number is refused with a message, and the dialog stays.
		SizeDialog dialog = sizeDialog(item(menu, "Set PreferredSize"), "12.5", "OK");
		// One-element arrays let the lambdas given to await store what they find, since captured
		// locals must be effectively final.
		JOptionPane[] error = new JOptionPane[1];
		await(() -> (error[0] = errorPane()) != null);
		assertEquals(JOptionPane.ERROR_MESSAGE, error[0].getMessageType());
		assertTrue(error[0].getMessage().toString().contains("12.5"));
		onEdt(() -> {
			// Setting the value closes the message just as pressing its OK button would.
			error[0].setValue(JOptionPane.OK_OPTION);
			return null;
		});
		Inspection.flush();
		// The size dialog stays open after the error, so the next call types into it without an
		// opener.
		assertTrue(dialog.isVisible());
		// Cancel leaves the size as it was; OK sets it.
		sizeDialog(null, "120", "Cancel");
		await(() -> !dialog.isVisible());
		Inspection.flush();
		assertNotEquals(120, target.getPreferredSize().width);
		sizeDialog(item(menu, "Set PreferredSize"), "120", "OK");
		// OK with a whole number sets the preferred width. The check polls because the click runs
		// later on the event thread.
		await(() -> target.getPreferredSize().width == 120);
	}

	/** Types the width into the open size dialog, or into the one the item opens, and presses the button. */
	static SizeDialog sizeDialog(JMenuItem opener, String width, String button) throws Exception {
		// A null opener means a dialog is already open, as after a refused value.
		if (opener != null) {
			// The click is run later, not waited for, because a modal dialog would block inside
			// the click until it closed.
			Inspection.later(opener::doClick);
		}
		SizeDialog[] dialog = new SizeDialog[1];
		// Only a visible SizeDialog counts, so a hidden one from an earlier step is not picked up.
		await(() -> (dialog[0] = (SizeDialog) find(w -> w instanceof SizeDialog && w.isVisible())) != null);
		onEdt(() -> {
			((JFormattedTextField) find(dialog[0], c -> c instanceof JFormattedTextField)).setText(width);
			return null;
		});
		JButton pressed = (JButton) find(dialog[0], c -> c instanceof JButton && button.equals(((JButton) c).getText()));
		// This press also runs later, so an error message that it opens cannot block the test
		// thread.
		Inspection.later(pressed::doClick);
		return dialog[0];
	}

	@Test
	void ctrlAltArrowsMoveAndWithShiftResizeTheCurrentComponentShowingItsBounds() throws Exception {
		JPanel panel = new JPanel();
		JButton button = new JButton("b");
		panel.add(button);
		frame = Inspection.open(panel);
		Inspection.select(button);
		// The bounds after selection and before any key are the baseline for the one-pixel steps.
		Rectangle before = button.getBounds();

		// Ctrl+Alt+Right moves x by one. With Shift added, Down grows the height by one instead of
		// moving.
		press(KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
		await(() -> button.getX() == before.x + 1);
		press(KeyEvent.VK_DOWN, InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
		await(() -> button.getHeight() == before.height + 1);
		// For example, bounds (10, 5, 40, 26) become (11, 5, 40, 27) after the two steps.
		Rectangle after = new Rectangle(before.x + 1, before.y, before.width, before.height + 1);
		assertEquals(after, button.getBounds());

		// The tip shows the new bounds in Rectangle.toString form as the text of its JLabel
		// content pane.
		TipWindow tip = (TipWindow) onEdt(() -> find(w -> w instanceof TipWindow && w.isVisible()));
		assertEquals(after.toString(), ((JLabel) tip.getContentPane()).getText());
		// Near the bottom of the screen the whole tip stays above the bottom inset.
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		onEdt(() -> {
			// Putting the frame 40 pixels above the screen's bottom edge forces the tip to be
			// placed so that it stays above the bottom inset.
			frame.setLocation(0, toolkit.getScreenSize().height - 40);
			return null;
		});
		// One step left restores x and keeps the taller height.
		press(KeyEvent.VK_LEFT, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
		await(() -> ((JLabel) tip.getContentPane()).getText().equals(new Rectangle(before.x, before.y, before.width, before.height + 1).toString()));
		assertTrue(onEdt(() -> tip.getY() + tip.getHeight() <= toolkit.getScreenSize().height - toolkit.getScreenInsets(tip.getGraphicsConfiguration()).bottom));
		// The console is expected to log the new bounds as well.
		JTextArea console = (JTextArea) find(com.renvanor.console.ConsoleComponent.getInstance(), c -> c instanceof JTextArea);
		await(() -> console.getText().contains(after.toString()));
	}

	static JOptionPane errorPane() {
		// Returns the first option pane found in a visible window, or null. Hidden windows are
		// skipped, so a closed message does not count.
		for (Window w : Window.getWindows()) {
			Component pane = w.isVisible() ? find(w, c -> c instanceof JOptionPane) : null;
			if (pane != null) {
				return (JOptionPane) pane;
			}
		}
		return null;
	}

	/** A window that the condition accepts, or null. */
	static Window find(Predicate<Window> condition) {
		// Window.getWindows lists hidden windows as well as shown ones, so conditions test
		// isVisible themselves when it matters.
		for (Window w : Window.getWindows()) {
			if (condition.test(w)) {
				return w;
			}
		}
		return null;
	}
}
