/*
 * Builds and shows a demo window with a tree filling the center and a LookAndFeelComboBox above
 * it; LookAndFeelComboBox.main queues it on the event dispatch thread.
 */
package com.renvanor.component;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;

/**
 * This class will test the LookAndFeelComboBox.
 */
final class DemoFrameRunner implements Runnable {

    @Override public final void run() {

        JFrame frame = new JFrame("frame");
        // Closing this window ends the whole JVM.
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setSize(640, 480);
        frame.setLocationRelativeTo(null);

        Container contentPane = frame.getContentPane();
        contentPane.add(new JScrollPane(new JTree()));
        // The scroll pane took the content pane's default BorderLayout CENTER slot.
        contentPane.add(new LookAndFeelComboBox(), BorderLayout.NORTH);
        frame.setVisible(true);
    }
}
