/*
 * An abstract Swing view that shows one recorded stack trace of the inspected component as HTML,
 * and opens the matching source file when a frame link is clicked. Subclasses supply the trace
 * through getStackTrace and the UI through updateUI, which the constructor calls. selectionChanged
 * and inspect both set the current component, tell the UI whether a trace exists and rebuild the
 * HTML. Links carry "path:line"; hyperlinkUpdate resolves the path through a shared, lazily built
 * class loader, loads the file into the source area and moves the caret to that line.
 */
package com.renvanor.stacktrace;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.Theme;
import com.renvanor.log.InspectorLog;
import com.renvanor.plaf.StackTraceViewerUI;
import com.renvanor.InspectedView;
import com.renvanor.xml.settings.SourceType;
import com.renvanor.xml.settings.SourcesType;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;

public abstract class StackTraceViewer extends JComponent implements com.renvanor.event.SelectionListener, InspectedView, HyperlinkListener {

    /**
     * Created lazily by getEditorPane; showStackTrace later uses the field directly, relying on
     * its earlier getEditorPane call to have created it.
     */
    private JEditorPane editorPane = null;
    /**
     * Created lazily; htmlHeader reads its font name, so building any page forces its creation.
     */
    private RSyntaxTextArea sourceArea;
    private Component current = null;
    /**
     * Shared by all viewers; built on the first link click and dropped by resetSourceClassLoader.
     */
    private static SourceClassLoader sourceClassLoader;
    /**
     * Shows the URL of the source file last opened from a link.
     */
    private JLabel titleLabel = new JLabel();

    public StackTraceViewer() {
        // Runs during construction, before any subclass field initialisers, so subclass updateUI
        // methods must not depend on their own fields.
        updateUI();
    }

    public final void setViewerUI(StackTraceViewerUI ui) {
        // A reference check avoids reinstalling the UI instance that is already in place.
        if (this.ui != ui) {
            super.setUI(ui);
            repaint();
        }
    }

    public final JEditorPane getEditorPane() {
        if (editorPane == null) {
            editorPane = new JEditorPane();
            editorPane.setEditable(false);
            editorPane.addHyperlinkListener(this);
            editorPane.setContentType("text/html");
            // A placeholder page shown until the first selection or inspect call.
            final String page = String.format(
                "%sno stacktrace.%s",
                this.htmlHeader(), "</font></body></html>"
            );
            editorPane.setText(page);
        }
        return editorPane;
    }
    
    private String htmlHeader() {
        StringBuilder b = new StringBuilder();
        // Opens the html, body and font tags, with the body font family taken from the source
        // area's font; every caller closes them with "</font></body></html>".
        b.append("<html><head></head><body style='font-family:"). 
            append(getSourceArea().getFont().getFontName()).
            append("'><font size='10px'>");
        return b.toString();
    }

    public final JLabel getTitleLabel() {
		return titleLabel;
	}

	public final void selectionChanged(com.renvanor.event.SelectionEvent e) {
        current = e.getComponent();
        ((StackTraceViewerUI) this.ui).setTargetComponent(getStackTrace(current) == null ? null : current);
        showStackTrace(e.getComponent());
    }
    
    private void showStackTrace(Component com) {
        StackTraceElement[] stackTrace = getStackTrace(com);        
        StringBuilder b = new StringBuilder();
        // A null component, a missing trace and an empty trace all produce the same "no
        // StackTrace" page.
        if ((com == null) || (stackTrace == null) || (stackTrace.length == 0)) {
            b.append(this.htmlHeader());
            b.append("no StackTrace");
            b.append("</font></body></html>");
        } else {
            b.append(this.htmlHeader());
            // The header holds the title, class name and hash code, for example "Create StackTrace
            // - javax.swing.JButton@1234"; the newline is plain whitespace in HTML, hence the
            // explicit <br>.
            b.append(String.format("%s - %s@%s\n", 
                this.getTitle(), com.getClass().getName(), com.hashCode())).append("<br>");
            for (int loop = 0; loop < stackTrace.length; loop++) {
                StackTraceElement traceElement = stackTrace[loop];
                b.append("&nbsp;&nbsp;&nbsp;&nbsp;");
                String m = traceElement.getMethodName();
                String fileName = traceElement.getFileName();
                int lineNumber = traceElement.getLineNumber();
                // Method names are escaped because names such as <init> would otherwise be parsed
                // as HTML tags.
                StringBuilder lb = new StringBuilder().append(traceElement.getClassName()).append(".").append(m.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
                String ln;
                // The suffix depends on the frame: native, file and non-negative line as a link,
                // file only, or unknown source.
                if (traceElement.isNativeMethod()) {
                    ln = "(Native Method)";
                } else if ((fileName != null) && (lineNumber >= 0)) {
                    // link target is the source path built from the package plus the file name
                    String className = traceElement.getClassName();
                    int lastDot = className.lastIndexOf('.');
                    String path;
                    if (lastDot >= 0) {
                        // Package dots become slashes and the file name is appended; for example
                        // a.b.Outer$Inner in Outer.java gives a/b/Outer.java, so nested classes
                        // resolve to their outer source file.
                        path = className.substring(0, lastDot + 1).replaceAll("\\.", "/") + traceElement.getFileName();
                    } else {
                        path = traceElement.getFileName();
                    }
                    // The href is "path:line", which hyperlinkUpdate splits at the first colon;
                    // the link text shows only the file name and line.
                    ln = String.format("(<a href='%s:%d'>%s:%d</a>)", path, traceElement.getLineNumber(), 
                        traceElement.getFileName(), traceElement.getLineNumber());
                } else if (fileName != null) {
                    ln = new StringBuilder().append("(").append(fileName).append(")").toString();
                } else {
                    ln = "(Unknown Source)";
                }
                lb.append(ln);
                b.append(lb.toString());
                b.append("<br>");
            }
            b.append("</font></body></html>");
        }
        try {
            // Reading replaces the pane's whole document with the built page.
            getEditorPane().read(new StringReader(b.toString()), null);
        } catch (IOException e2) {
            InspectorLog.getInstance().log(e2);
        }
        // Moves back to the top so each new trace is shown from its first line.
        editorPane.setCaretPosition(0);
    }
    
    /**
     * Subclasses return the trace recorded for the component under their trace type, or null when
     * there is none.
     */
    protected abstract StackTraceElement[] getStackTrace(Component com);

    public final JComponent getView() {
        return this;
    }

    public final void inspect(Component component) {
        current = component;
        ((StackTraceViewerUI) this.ui).setTargetComponent(getStackTrace(current) == null ? null : current);
        showStackTrace(component);
    }

    public final RSyntaxTextArea getSourceArea() {
        if (sourceArea == null) {
            sourceArea = createSourceArea();
        }
        return sourceArea;
    }

    private static RSyntaxTextArea createSourceArea() {
        final RSyntaxTextArea textArea = new RSyntaxTextArea();
        // An editor for opened source files with occurrence marking and folding; whitespace-only
        // lines are kept as they were read.
        textArea.setMarkOccurrences(true);
        textArea.setCodeFoldingEnabled(true);
        textArea.setClearWhitespaceLinesEnabled(false);
        try {
            // If the theme fails to load, the error is logged and the area keeps its default
            // colours.
            Theme theme = Theme.load(com.renvanor.util.Resources.openStream("eclipse.xml"));
            theme.apply(textArea);
        } catch (Exception e) {
            com.renvanor.log.InspectorLog.getInstance().log(e);
        }
        return textArea;
    }

    public static void resetSourceClassLoader() {
    	// The next link click rebuilds the loader from the current settings and JDK location.
    	sourceClassLoader = null;
    }
    
    private static ClassLoader getSourceClassLoader() {
        if (sourceClassLoader == null) {
            // Built once and reused until reset; a lookup searches the context class loader first,
            // then the URLs added here in order.
            sourceClassLoader = new SourceClassLoader();
            SourcesType sources = com.renvanor.util.SettingsStore.getSettings().getSources();
            String home = System.getProperty("java.home");
            if (home != null) {
                // Looks for src.zip in the parent directory of java.home, and adds it only if the
                // file exists.
                File srcZip = new File(home, "../src.zip");
                if (srcZip.exists()) {
                    try {
                        sourceClassLoader.addURL(srcZip.toURI().toURL());
                    } catch (MalformedURLException e) {
                        com.renvanor.log.InspectorLog.getInstance().log(e);
                    }
                }
            }
            if (sources != null) {
                // Each configured source path is added as a URL; a malformed one is logged and the
                // remaining paths are still added.
                for (SourceType source : sources.getSource()) {
                    File file = new File(source.getPath());
                    try {
                        sourceClassLoader.addURL(file.toURI().toURL());
                    } catch (MalformedURLException e) {
                        com.renvanor.log.InspectorLog.getInstance().log(e);
                    }
                }
            }
        }
        return sourceClassLoader;
    }

    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Only activation clicks are handled; hover enter and exit events are ignored.
        if (event.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
            String ref = event.getDescription();
            // Splits "path:line" at the first colon; for example "a/b/Outer.java:120" gives the
            // path a/b/Outer.java and line "120".
            int index = ref.indexOf(':');
            String path = ref.substring(0, index);
            String line = ref.substring(index + 1, ref.length());
            try {
                // Looking the path up as a resource lets one search cover source directories,
                // archives and src.zip.
                URL url = getSourceClassLoader().getResource(path);
                RSyntaxTextArea textArea = getSourceArea();
                if (url != null) {
                    // Java highlighting is set before the text is loaded; the not-found branch
                    // switches the area back to plain text.
                    textArea.setSyntaxEditingStyle("text/java");
                    InputStreamReader reader = new InputStreamReader(url.openStream());
                    textArea.read(reader, null);
                    reader.close();
                    String title = url.toString();
                    titleLabel.setText(title);
                    titleLabel.setToolTipText(title);
                    final int l = Integer.parseInt(line);
                    Element root = textArea.getDocument().getDefaultRootElement();
                    Element lineEle = root.getElement(Math.min(Math.max(l, 1), root.getElementCount()) - 1);
                    textArea.setCaretPosition(lineEle.getStartOffset());
                    // CaretScroller is queued to run later on the event thread, after the text and
                    // caret updates above have been handled.
                    SwingUtilities.invokeLater(new CaretScroller(this, textArea));
                } else {
                    // No matching source: the title is cleared and placeholder text is shown in
                    // plain style.
                    titleLabel.setText(null);
                    titleLabel.setToolTipText("source not found.");
                    textArea.setSyntaxEditingStyle("text/plain");
                    textArea.setText("source not found.");
                }
            } catch (Exception e) {
                // I/O and number-parsing failures are logged, not shown to the user.
                com.renvanor.log.InspectorLog.getInstance().log(e);
            }
        }
    }

    public final void printStackTrace() {
        // Needs a current component with a recorded trace; the print action is enabled only then.
        Component com = current;
        // Prints the same header as the HTML view to standard output, followed by one tab-indented
        // frame per line in StackTraceElement's own text form.
        String header = String.format("%s - %s@%s", this.getTitle(), com.getClass().getName(), com.hashCode());
        System.out.println(header);
        StackTraceElement[] stackTrace = getStackTrace(com);
        for (StackTraceElement e : stackTrace) {
            System.out.print('\t');
            System.out.println(e);
        }
    }
}
