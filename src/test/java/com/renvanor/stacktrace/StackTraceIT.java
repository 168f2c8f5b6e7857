/*
 * Runs the stack trace tabs and the source attachment dialogs against the live inspector. Each
 * test opens a frame, selects components through Inspection and reads the viewer's page, where the
 * title and each frame are separated by runs of four non-breaking spaces. Source lookups use
 * settings from SettingsStore and a class loader the viewer caches, so every change of sources is
 * followed by resetSourceClassLoader, and restore puts settings, tabs and windows back after each
 * test. Modal dialogs are opened with clickLater, so the test thread can wait for the window and
 * answer it.
 */
package com.renvanor.stacktrace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvanor.Inspection;
import com.renvanor.RenvaNor;
import com.renvanor.dialog.SourceAttachmentDialog;
import com.renvanor.dialog.SourceFinderDialog;
import com.renvanor.pane.SearchPane;
import com.renvanor.util.SettingsStore;
import com.renvanor.xml.settings.SourceType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The Create / Addition StackTrace tabs, their source links and the source attachment dialogs. */
class StackTraceIT {

	/**
	 * Path of this test's source relative to a source root; it serves both as the link target in
	 * the page and as the entry name in the zips built here.
	 */
	static final String SOURCE = "com/renvanor/stacktrace/StackTraceIT.java";
	static final File TARGET = new File("target").getAbsoluteFile();

	/**
	 * Each test must assign it, since restore calls dispose on it unconditionally.
	 */
	JFrame frame;

	@AfterEach
	void restore() throws Exception {
		Inspection.onEdt(() -> {
			for (Window w : Window.getWindows()) {
				// Only visible windows that have an owner, such as dialogs left open by a test,
				// are closed; ownerless top-level windows stay.
				if (w.isVisible() && w != frame && w.getOwner() != null) {
					w.dispose();
				}
			}
			// Clearing the source and source finder settings and the cached loader keeps one
			// test's attachments out of the next test, and tab 0 is selected again.
			SettingsStore.getSettings().setSources(null);
			SettingsStore.getSettings().setSourceFinder(null);
			StackTraceViewer.resetSourceClassLoader();
			find(RenvaNor.getInstance(), JTabbedPane.class, null).setSelectedIndex(0);
			frame.dispose();
			return null;
		});
	}

	/** Selects the tab as a click on it does and returns its view. */
	static StackTraceViewer tab(String title) throws Exception {
		return Inspection.onEdt(() -> {
			JTabbedPane tabs = find(RenvaNor.getInstance(), JTabbedPane.class, null);
			tabs.setSelectedIndex(tabs.indexOfTab(title));
			return (StackTraceViewer) tabs.getSelectedComponent();
		});
	}

	static String page(StackTraceViewer viewer) throws Exception {
		// Plain document text without markup, trimmed so that splitting it into frames gives no
		// leading empty piece.
		return Inspection.onEdt(() -> viewer.getEditorPane().getDocument().getText(0, viewer.getEditorPane().getDocument().getLength()).trim());
	}

	/** The title and the frames, one a line. */
	static String[] frames(StackTraceViewer viewer) throws Exception {
		// Splitting on four non-breaking spaces, together with any whitespace before them, puts
		// the title at index 0 and one frame in each following element.
		return page(viewer).split("\\s*\u00a0{4}");
	}

	/** A left click on the link that reads text. */
	static void clickLink(StackTraceViewer viewer, String text) throws Exception {
		// One past the start of the text, so the point lands inside the link rather than on its
		// left edge; an index into the trimmed text is used as a document offset, which matches
		// only while the document has no leading whitespace.
		int offset = page(viewer).indexOf(text) + 1;
		Inspection.onEdt(() -> {
			Rectangle r = viewer.getEditorPane().modelToView(offset);
			viewer.getEditorPane().dispatchEvent(new MouseEvent(viewer.getEditorPane(), MouseEvent.MOUSE_CLICKED, 0, 0, r.x, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		Inspection.flush();
	}

	static int caretLine(StackTraceViewer viewer) throws Exception {
		// The source area counts lines from 0 and the stack trace from 1, hence the added one.
		return Inspection.onEdt(() -> viewer.getSourceArea().getCaretLineNumber() + 1);
	}

	static <T extends Component> T find(Container root, Class<T> type, String text) {
		// With null text the first component of the type is returned; otherwise only an
		// AbstractButton whose text equals it matches.
		return Inspection.find(root, type, c -> text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())));
	}

	/** Waits for a visible window holding a component of the given type. */
	static Window awaitWindow(Class<? extends Component> content) throws Exception {
		Window[] found = new Window[1];
		Inspection.await(() -> {
			for (Window w : Window.getWindows()) {
				// A window matches if it is of the type or contains one; the loop keeps the last
				// match, and the await polls until there is one.
				if (w.isVisible() && (content.isInstance(w) || find(w, content, null) != null)) {
					found[0] = w;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Clicks a button whose action shows a modal dialog, without waiting for it to close. */
	static void clickLater(Container root, String text) {
		Inspection.later(() -> find(root, JButton.class, text).doClick());
	}

	static void click(Container root, String text) throws Exception {
		Inspection.onEdt(() -> {
			find(root, JButton.class, text).doClick();
			return null;
		});
	}

	/** A source folder under target holding this file, as a user attaches one. */
	static File sourceFolder(String name) throws Exception {
		Path copy = TARGET.toPath().resolve(name).resolve(SOURCE);
		Files.createDirectories(copy.getParent());
		// REPLACE_EXISTING lets repeated runs overwrite the copy left in target.
		Files.copy(Paths.get("src/test/java", SOURCE), copy, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The root of the copy is returned, so the source is found under its package path below
		// it.
		return TARGET.toPath().resolve(name).toFile();
	}

	static void attach(File file) {
		SourceType source = new SourceType();
		source.setPath(file.getPath());
		// A fresh list replaces any earlier sources, so only this file is attached, and the loader
		// reset makes the next lookup read it.
		SettingsStore.getSettings().setSources(new com.renvanor.xml.settings.SourcesType());
		SettingsStore.getSettings().getSources().getSource().add(source);
		StackTraceViewer.resetSourceClassLoader();
	}

	/** A class whose constructor makes a button, as a program's own frame does. */
	static final class Maker {
		/**
		 * Both fields sit on one source line, so line records where the button was made, which is
		 * the line the trace's constructor frame should name.
		 */
		final JButton button = new JButton("made"); final int line = new Throwable().getStackTrace()[0].getLineNumber();
	}

	@Test
	void theTabsShowWhereTheSelectedComponentWasCreatedAndAdded() throws Exception {
		// The capture shares the constructor call's source line, so created is the line the Create
		// trace should report.
		JButton button = new JButton("traced"); int created = new Throwable().getStackTrace()[0].getLineNumber();
		JPanel panel = new JPanel();
		Maker maker = new Maker();
		panel.add(maker.button);
		// The add and the capture share a source line, so added is where the Addition trace should
		// point.
		panel.add(button); int added = new Throwable().getStackTrace()[0].getLineNumber();
		frame = Inspection.open(panel);

		StackTraceViewer create = tab("Create StackTrace");
		Inspection.select(button);
		String[] lines = frames(create);
		assertTrue(lines[0].startsWith("Create StackTrace - javax.swing.JButton@" + button.hashCode()), lines[0]);
		// The constructor frames are trimmed: the trace starts at the code that created it.
		assertEquals("com.renvanor.stacktrace.StackTraceIT.theTabsShowWhereTheSelectedComponentWasCreatedAndAdded(StackTraceIT.java:" + created + ")", lines[1]);
		// The page's HTML links each frame to the source path, followed by a colon and the line.
		assertTrue(Inspection.onEdt(() -> create.getEditorPane().getText()).contains("href=\"" + SOURCE + ":" + created + "\""));
		// Made in another class's constructor: the trace starts at that constructor.
		Inspection.select(maker.button);
		assertEquals("com.renvanor.stacktrace.StackTraceIT$Maker.<init>(StackTraceIT.java:" + maker.line + ")", frames(create)[1]);
		Inspection.select(button);

		StackTraceViewer addition = tab("Addition StackTrace");
		lines = frames(addition);
		assertTrue(lines[0].startsWith("Addition StackTrace - javax.swing.JButton@"), lines[0]);
		assertEquals("com.renvanor.stacktrace.StackTraceIT.theTabsShowWhereTheSelectedComponentWasCreatedAndAdded(StackTraceIT.java:" + added + ")", lines[1]);

		// Added in JFrame's constructor: the page names it as the print button does.
		Inspection.select(frame.getRootPane());
		// The root pane is added inside JFrame's constructor, so that constructor appears in its
		// Addition trace.
		assertTrue(page(addition).contains("javax.swing.JFrame.<init>("), page(addition));

		// The frame was never added to a container: only its Create tab can print.
		Inspection.select(frame);
		assertEquals("no StackTrace", page(addition).trim());
		// Toolbar component 1 is taken as the print button; it is disabled on the Addition tab
		// because there is no trace.
		assertFalse(Inspection.onEdt(() -> find(addition, JToolBar.class, null).getComponent(1).isEnabled()));
		assertTrue(Inspection.onEdt(() -> find(create, JToolBar.class, null).getComponent(1).isEnabled()));
	}

	@Test
	void aLinkOpensItsSourceAtTheCentredLineAndTheTitleOpensTheSource() throws Exception {
		JButton button = new JButton("traced"); int created = new Throwable().getStackTrace()[0].getLineNumber();
		frame = Inspection.open(button);
		StackTraceViewer create = tab("Create StackTrace");
		Inspection.select(button);

		clickLink(create, "StackTraceIT.java:" + created);
		// With no sources attached, the source area shows the not found text and the title stays
		// null.
		assertEquals("source not found.", Inspection.onEdt(() -> create.getSourceArea().getText()));
		assertNull(Inspection.onEdt(() -> create.getTitleLabel().getText()));

		// An attached zip is read through a jar: URL.
		File zip = new File(TARGET, "it-sources.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry(SOURCE));
			out.write(Files.readAllBytes(Paths.get("src/test/java", SOURCE)));
		}
		attach(zip);
		clickLink(create, "StackTraceIT.java:" + created);
		assertEquals(created, caretLine(create));
		assertTrue(Inspection.onEdt(() -> create.getSourceArea().getText()).contains("class StackTraceIT"));
		String title = Inspection.onEdt(() -> create.getTitleLabel().getText());
		// The title is the entry's jar URL: "jar:", then the zip's file URL, then "!/" and the
		// entry path.
		assertEquals("jar:" + zip.toURI().toURL() + "!/" + SOURCE, title);
		Inspection.onEdt(() -> {
			JViewport view = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, create.getSourceArea());
			Rectangle caret = create.getSourceArea().modelToView(create.getSourceArea().getCaretPosition());
			// The caret must sit within one line height of the viewport's vertical middle, which
			// shows that the line was centred.
			int middle = view.getViewPosition().y + view.getExtentSize().height / 2;
			assertTrue(Math.abs(caret.y - middle) <= caret.height, caret.y + " vs " + middle);
			return null;
		});

		// A click on the title copies the jar entry out and hands it to the desktop.
		File copy = new File(System.getProperty("java.io.tmpdir"), "StackTraceIT.java");
		// Deleted first, so the await below can pass only on a fresh copy of full size.
		copy.delete();
		Inspection.onEdt(() -> {
			create.getTitleLabel().dispatchEvent(new MouseEvent(create.getTitleLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		Inspection.await(() -> copy.length() == Paths.get("src/test/java", SOURCE).toFile().length());
	}

	@Test
	void thePrintButtonWritesTheTraceOfTheComponentShown() throws Exception {
		JButton button = new JButton("traced"); int created = new Throwable().getStackTrace()[0].getLineNumber();
		frame = Inspection.open(button);
		// Selected first, then the tab is opened.
		Inspection.select(button);
		StackTraceViewer create = tab("Create StackTrace");

		AbstractButton print = Inspection.onEdt(() -> (AbstractButton) find(create, JToolBar.class, null).getComponent(1));
		assertTrue(print.isEnabled());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// System.out is swapped for a buffer while the print action runs, and finally restores it
		// even if the click throws.
		System.setOut(new PrintStream(out, true));
		try {
			Inspection.onEdt(() -> {
				print.doClick();
				return null;
			});
		} finally {
			System.setOut(console);
		}
		// The printed form puts a tab before each frame, unlike the page.
		String[] lines = out.toString().split("\\R");
		assertEquals("Create StackTrace - javax.swing.JButton@" + button.hashCode(), lines[0]);
		assertEquals("\tcom.renvanor.stacktrace.StackTraceIT.thePrintButtonWritesTheTraceOfTheComponentShown(StackTraceIT.java:" + created + ")", lines[1]);
	}

	static List<String> rows(JTable table) throws Exception {
		return Inspection.onEdt(() -> names(table));
	}

	static List<String> names(JTable table) {
		java.util.ArrayList<String> paths = new java.util.ArrayList<>();
		for (int i = 0; i < table.getRowCount(); i++) {
			// Column 0 holds a File, and only its last name element is compared.
			paths.add(((File) table.getValueAt(i, 0)).getName());
		}
		return paths;
	}

	static Window openAttachmentDialog(StackTraceViewer viewer) throws Exception {
		clickLater(viewer, "Source Attachment...");
		return awaitWindow(SourceAttachmentDialog.class);
	}

	/** Picks the files in the file chooser that the button opens. */
	static void choose(Window dialog, String button, File... files) throws Exception {
		clickLater(dialog, button);
		JFileChooser chooser = find(awaitWindow(JFileChooser.class), JFileChooser.class, null);
		Inspection.onEdt(() -> {
			// Setting the files and approving ends the chooser as if the user had picked them,
			// which returns control to the dialog's button action.
			chooser.setSelectedFiles(files);
			chooser.approveSelection();
			return null;
		});
	}

	static void answer(String choice) throws Exception {
		Window confirm = awaitWindow(JOptionPane.class);
		click(confirm, choice);
	}

	@Test
	void theAttachmentListIsEditedSavedOnOkAndUsedByTheNextLinkClick() throws Exception {
		JButton button = new JButton("traced"); int created = new Throwable().getStackTrace()[0].getLineNumber();
		frame = Inspection.open(button);
		StackTraceViewer create = tab("Create StackTrace");
		Inspection.select(button);
		File folder = sourceFolder("it-folder");
		File other = sourceFolder("it-other");
		File zip = new File(TARGET, "it-empty.zip");
		// An empty but valid zip, written by closing a stream that has no entries.
		new ZipOutputStream(new FileOutputStream(zip)).close();

		Window dialog = openAttachmentDialog(create);
		JTable table = find(dialog, JTable.class, null);
		choose(dialog, "Add Source Folder", other, folder);
		choose(dialog, "Add JAR/ZIP", zip);
		// The folders are expected in the order given, followed by the zip.
		Inspection.await(() -> table.getRowCount() == 3);
		Inspection.onEdt(() -> {
			table.setRowSelectionInterval(2, 2);
			return null;
		});
		// Up moves the selected last row one place up; Down then brings it back, which needs the
		// selection to follow the row.
		click(dialog, "Up");
		assertEquals(List.of("it-other", "it-empty.zip", "it-folder"), rows(table));
		click(dialog, "Down");
		assertEquals(List.of("it-other", "it-folder", "it-empty.zip"), rows(table));
		Inspection.onEdt(() -> {
			table.setRowSelectionInterval(0, 0);
			return null;
		});
		clickLater(dialog, "Remove");
		// No keeps the row; Yes then removes the selected first one.
		answer("No");
		assertEquals(3, rows(table).size());
		clickLater(dialog, "Remove");
		answer("Yes");
		assertEquals(List.of("it-folder", "it-empty.zip"), rows(table));

		// Not yet saved: the link finds nothing.
		clickLink(create, "StackTraceIT.java:" + created);
		// The dialog's list reaches the settings only on OK, so this click still finds nothing.
		assertEquals("source not found.", Inspection.onEdt(() -> create.getSourceArea().getText()));
		click(dialog, "OK");
		Inspection.await(() -> SettingsStore.getSettings().getSources() != null);
		// OK stores the paths in table order.
		assertEquals(List.of(folder.getPath(), zip.getPath()), SettingsStore.getSettings().getSources().getSource().stream().map(SourceType::getPath).collect(Collectors.toList()));
		clickLink(create, "StackTraceIT.java:" + created);
		assertEquals(created, caretLine(create));
		// The folder comes before the zip, so the source is read from the folder's copy.
		assertEquals(new File(folder, SOURCE).toURI().toURL().toString(), Inspection.onEdt(() -> create.getTitleLabel().getText()));

		// Reopened, it lists the saved sources, a missing one with no icon of another row; Cancel
		// keeps them whatever was removed.
		zip.delete();
		dialog = openAttachmentDialog(create);
		JTable again = find(dialog, JTable.class, null);
		assertEquals(List.of("it-folder", "it-empty.zip"), rows(again));
		assertNull(Inspection.onEdt(() -> {
			again.prepareRenderer(again.getCellRenderer(0, 0), 0, 0);
			// Row 0 is rendered first, so row 1 would show a stale icon from that row if the
			// renderer did not clear it for the missing file.
			return ((JLabel) again.prepareRenderer(again.getCellRenderer(1, 0), 1, 0)).getIcon();
		}));
		// A double-click on it asks the desktop to open it: the refusal is logged, not thrown.
		Inspection.onEdt(() -> {
			Rectangle cell = again.getCellRect(1, 0, false);
			again.dispatchEvent(new MouseEvent(again, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
			return null;
		});
		// The log file must carry the message for the missing zip.
		assertTrue(Files.readString(Inspection.log().toPath()).contains(zip.getPath() + " doesn't exist"));
		Inspection.onEdt(() -> {
			again.setRowSelectionInterval(0, 1);
			return null;
		});
		clickLater(dialog, "Remove");
		answer("Yes");
		click(dialog, "Cancel");
		// Cancel drops the removals, so both saved sources remain.
		assertEquals(2, SettingsStore.getSettings().getSources().getSource().size());
	}

	@Test
	void theSourceFinderSearchesAFolderAndAddsTheChosenRows() throws Exception {
		frame = Inspection.open(new JPanel());
		Path root = TARGET.toPath().resolve("it-finder");
		for (String name : new String[] {"Alpha/One.java", "Alpha/Two.txt", "Beta/Three.java"}) {
			Files.createDirectories(root.resolve(name).getParent());
			// Empty files are enough, since the finder matches on paths only.
			Files.write(root.resolve(name), new byte[0]);
		}
		Path many = Files.createDirectories(TARGET.toPath().resolve("it-many"));
		// Three thousand files give the search enough work for Stop to interrupt it before it
		// lists them all; files from earlier runs are kept.
		for (int i = 0; i < 3000; i++) {
			if (!Files.exists(many.resolve("f" + i))) {
				Files.createFile(many.resolve("f" + i));
			}
		}
		Window attachment = openAttachmentDialog(tab("Create StackTrace"));
		clickLater(attachment, "Source Finder...");
		SourceFinderDialog finder = (SourceFinderDialog) awaitWindow(SourceFinderDialog.class);
		SearchPane pane = finder.getSourcePane();
		JTextField directory = find(pane, JTextField.class, null);
		// The pattern field is taken by position, as the pane's fifth child, since find would
		// return the directory field first.
		JTextField pattern = (JTextField) pane.getComponent(4);
		JCheckBox regular = find(pane, JCheckBox.class, null);

		Inspection.onEdt(() -> {
			directory.setText(root.resolve("missing").toString());
			return null;
		});
		clickLater(pane, "Search");
		Window error = awaitWindow(JOptionPane.class);
		assertTrue(find(error, JOptionPane.class, null).getMessage().toString().startsWith("Invalid directory"));
		click(error, "OK");

		// Each piece between stars must be in the path; Regular matches the whole path.
		String[][] searches = {{"Alpha*.java", "false", "One.java"}, {".*Beta.*\\.java", "true", "Three.java"}};
		for (String[] search : searches) {
			Inspection.onEdt(() -> {
				directory.setText(root.toString());
				pattern.setText(search[0]);
				regular.setSelected(Boolean.parseBoolean(search[1]));
				find(pane, JButton.class, "Search").doClick();
				return null;
			});
			// Search is disabled while a search runs and enabled again when it ends, so its state
			// marks completion.
			Inspection.await(() -> find(pane, JButton.class, "Search").isEnabled());
			assertEquals(List.of(search[2]), rows(pane.getTable()));
		}
		// The last search's directory, pattern and Regular flag are stored in the settings.
		assertEquals(root.toString(), SettingsStore.getSettings().getSourceFinder().getDirectory());
		assertEquals(".*Beta.*\\.java", SettingsStore.getSettings().getSourceFinder().getPattern());
		assertTrue(SettingsStore.getSettings().getSourceFinder().isRegular());

		// Stop ends a search at once.
		Inspection.onEdt(() -> {
			directory.setText(many.toString());
			pattern.setText("*");
			find(pane, JButton.class, "Search").doClick();
			((JButton) ((Container) pane.getComponent(8)).getComponent(1)).doClick(0);
			return null;
		});
		Inspection.await(() -> find(pane, JButton.class, "Search").isEnabled());
		assertTrue(rows(pane.getTable()).size() < 3000, rows(pane.getTable()).size() + " " + pane.getState());

		Inspection.onEdt(() -> {
			pattern.setText("Three");
			regular.setSelected(false);
			directory.setText(root.toString());
			find(pane, JButton.class, "Search").doClick();
			return null;
		});
		Inspection.await(() -> find(pane, JButton.class, "Search").isEnabled());
		JButton ok = find(finder, JButton.class, "OK");
		// OK stays disabled until a row is selected.
		assertFalse(ok.isEnabled());
		Inspection.onEdt(() -> {
			pane.getTable().setRowSelectionInterval(0, 0);
			ok.doClick();
			return null;
		});
		JTable attached = find(attachment, JTable.class, null);
		Inspection.await(() -> names(attached).contains("Three.java"));

		// Removed, the same file comes back through the Source Finder.
		Inspection.onEdt(() -> {
			attached.setRowSelectionInterval(0, 0);
			return null;
		});
		clickLater(attachment, "Remove");
		answer("Yes");
		clickLater(attachment, "Source Finder...");
		SearchPane again = ((SourceFinderDialog) awaitWindow(SourceFinderDialog.class)).getSourcePane();
		click(again, "Search");
		// The reopened finder is expected to come back with the last search's directory and
		// pattern "Three", so Search alone finds the single file again.
		Inspection.await(() -> find(again, JButton.class, "Search").isEnabled() && again.getTable().getRowCount() == 1);
		Inspection.onEdt(() -> {
			again.getTable().setRowSelectionInterval(0, 0);
			find(SwingUtilities.getWindowAncestor(again), JButton.class, "OK").doClick();
			return null;
		});
		Inspection.await(() -> names(attached).equals(List.of("Three.java")));
	}
}
