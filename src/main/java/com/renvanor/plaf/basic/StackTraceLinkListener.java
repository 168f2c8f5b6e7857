package com.renvanor.plaf.basic;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

/**
 * Listener that opens the link of the stack trace viewer when clicked
 */
 final class StackTraceLinkListener extends MouseAdapter {

    private BasicStackTraceViewerUI ui;

    StackTraceLinkListener(BasicStackTraceViewerUI ui) {
        super();
        this.ui = ui;
    }

    /**
     * open link in matching resource from user's system
     * @param e mouse info (we're looking for a single click)
     */
    public final void mouseClicked(MouseEvent e) {
        // Single clicks only; the second click of a double click has count 2 and is ignored.
        if (e.getClickCount() == 1) {
            String uri = ui.stackTraceView.getTitleLabel().getText();
            if (uri == null) {
                return;
            }
            try {
                // jar:file:/ links go to a DownloadAndOpenWorker worker instead of the desktop browser.
                if (uri.startsWith("jar:file:/")) {
                    DownloadAndOpenWorker worker = new DownloadAndOpenWorker(this, uri);
                    worker.execute();
                    return;
                }
                Desktop.getDesktop().browse(new URL(uri).toURI());
            }
            catch (Exception ex) {
                com.renvanor.log.InspectorLog.getInstance().log(ex);
            }
        }
    }
}
