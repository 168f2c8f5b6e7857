/*
 * Builds the stack trace viewer's layout: a trace pane above a source editor, a panel with the
 * title label and a source attachment button over the editor, and a tool bar holding a trace
 * action at the top. installUI stores the view before calling styleLabel, so subclass overrides
 * that call super can restyle the title label. installUI also attaches a link mouse listener to
 * that label, and uninstallUI removes it again. setTargetComponent uses the action that installUI
 * creates, so it must be called only after installation.
 */
package com.renvanor.plaf.basic;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.RTextScrollPane;
import com.renvanor.plaf.StackTraceViewerUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;

/**
 * Basic component UI implementation for the stack trace viewer.
 */
public abstract class BasicStackTraceViewerUI 
                                   extends StackTraceViewerUI {
    
	/**
	 * This UI's view.
	 */
    protected com.renvanor.stacktrace.StackTraceViewer stackTraceView = null;
    
    /**
     * Mouse listener for handling clicks on the trace link.
     */
    private StackTraceLinkListener mouseListener = 
    	new StackTraceLinkListener(this);
    
    /**
     * Tool bar action; enabled only while there is a target component.
     */
    private StackTraceAction action;
    
    @Override
    public void installUI(JComponent c) {
        this.stackTraceView = (com.renvanor.stacktrace.StackTraceViewer)c;
        // styleLabel reads the title label from stackTraceView, so this call has to follow the
        // assignment above.
        styleLabel();
        com.renvanor.stacktrace.StackTraceViewer traceViewer = this.stackTraceView;
        // Drops any children left by an earlier install, so a reinstalled UI does not add its
        // panes twice.
        traceViewer.removeAll();
        traceViewer.setLayout(new BorderLayout());
        RSyntaxTextArea sourceArea = traceViewer.getSourceArea();
        JEditorPane tracePane = traceViewer.getEditorPane();
        RTextScrollPane sourceScrollPane = new RTextScrollPane(sourceArea);
        JComponent sourcePanel = new JPanel(new BorderLayout());
        sourcePanel.add(sourceScrollPane);
        JComponent toolbar = new JPanel();
        sourcePanel.add(toolbar, BorderLayout.NORTH);
        toolbar.setLayout(new BorderLayout());
        toolbar.add(new JButton(new SourceAttachmentAction()), BorderLayout.EAST);
        // The label takes the panel's centre, with the attachment button on the east side and a
        // raised bevel around both.
        toolbar.add(traceViewer.getTitleLabel());
        toolbar.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, 
                new JScrollPane(tracePane), 
                sourcePanel);
        // Trace on top, the source editor below; the divider starts 180 pixels down.
        splitPane.setDividerLocation(180);
        // This plain add puts the split pane in the BorderLayout centre, while the tool bar goes
        // north below.
        traceViewer.add(splitPane);
        JToolBar bar = new JToolBar();
        traceViewer.add(bar, BorderLayout.NORTH);
        bar.setFloatable(false);
        bar.addSeparator();
        action = new StackTraceAction(
                this, 
                i18n.Labels.getString(
                        "BasicStackTraceViewerUI.1")); //$NON-NLS-1$
        bar.add(action);
        // Index 0 is the separator added just before, so index 1 is the button that JToolBar.add
        // made for the action; making it unfocusable keeps keyboard focus in the trace and source
        // views.
        bar.getComponent(1).setFocusable(false);
        stackTraceView.getTitleLabel().addMouseListener(mouseListener);
    }
    
    /**
     * Redecorates the trace link
     * 
     */
    protected void styleLabel() {
        JLabel link = stackTraceView.getTitleLabel();
        Font font = link.getFont();
        @SuppressWarnings("unchecked")
        Map<TextAttribute, Object> attributes = 
                (Map<TextAttribute, Object>)font.getAttributes();
        // Adds underline to the font's existing attributes, and deriveFont then builds an
        // underlined copy of the same face and size.
        attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        font = font.deriveFont(attributes);
        link.setFont(font);
        link.setCursor(Cursor.getPredefinedCursor(
                Cursor.HAND_CURSOR));
        link.setForeground(Color.BLUE);
    }
    
    @Override
    public void uninstallUI(JComponent c) {
        com.renvanor.stacktrace.StackTraceViewer traceViewer = this.stackTraceView;
        traceViewer.removeAll();
        // The label belongs to the view and stays with it, so the listener is removed to stop
        // clicks reaching this delegate after uninstall.
        traceViewer.getTitleLabel().removeMouseListener(mouseListener);
        this.stackTraceView = null;
    }
    
    @Override
    public final void setTargetComponent(Component component) {
        // A null target disables the action, and any component enables it; the action is null
        // until installUI has run.
        action.setEnabled(component != null);
    }
    
}
