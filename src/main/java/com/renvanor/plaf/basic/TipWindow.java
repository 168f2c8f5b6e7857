package com.renvanor.plaf.basic;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.LookAndFeel;
import javax.swing.Timer;

/**
 * TipWindow is mechanism for showing non-obtrusive notification of events
 * within the application.  It hides itself about two seconds after being shown or moved.
 */
public final class TipWindow extends JWindow implements ActionListener {

    /**
     * checks every second whether the window should be hidden.
     */
    private Timer timer;

    /**
     * time the window was last shown or moved
     */
    private long shownAt;

    /**
     * creates a window styled like a tool tip
     */
    public TipWindow() {
        JLabel label = new JLabel();
        // The label is the content pane, and setText relies on that cast.
        setContentPane(label);
        setAlwaysOnTop(true);
        LookAndFeel.installBorder(label, "ToolTip.border");
        LookAndFeel.installColors(label, "ToolTip.background", "ToolTip.foreground");
    }

    /**
     * set the text shown and resize the window to fit it.
     * @param tip text to show
     */
    public final void setText(String tip) {
        JLabel label = (JLabel) getContentPane();
        label.setText(tip);
        // pack changes getWidth, which setLocation uses to clamp x, so set the text before the
        // location.
        pack();
    }

    /**
     * If requested location would put this window off screen, move it to the edge of
     * the screen instead.
     * @param x horizontal offset for top left corner of this window
     * @param y vertical offset for top left corner of this window
     */
    public final void setLocation(int x, int y) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Insets scrInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        if (x < 0) x = 0;
        // Example: a 1920-wide screen and a 200-wide window cap x at 1720.
        if (x > screenSize.width - getWidth()) x = screenSize.width - getWidth();
        if (y < 0) y = 0;
        // Example: a 1080-high screen with a 40-pixel bottom inset and a 20-high window caps y at
        // 1020.
        if (y > screenSize.height - scrInsets.bottom - getHeight()) y = screenSize.height - scrInsets.bottom - getHeight();
        super.setLocation(x, y);
        // Moving restarts the two-second countdown.
        shownAt = System.currentTimeMillis();
    }

    /**
     * when shown, start a timer that checks every second whether it's time to hide the window
     * @param show true to show, false to hide
     */
    public final void setVisible(boolean show) {
        super.setVisible(show);
        if (show) {
            // It is checked once a second, so the window hides between 2 and 3 seconds after the
            // last show or move.
            timer = new Timer(1000, this);
            timer.start();
            shownAt = System.currentTimeMillis();
        }
        else if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    /**
     * if at least 2 seconds have passed since we've been shown, hide this window.
     * @param e timer event
     */
    public final void actionPerformed(ActionEvent e) {
        long now = System.currentTimeMillis();
        // Hiding through setVisible(false) also stops and drops the timer.
        if (now - shownAt >= 2000) {
            setVisible(false);
        }
    }
}
