package com.renvanor.plaf.basic;

import com.renvanor.SwingContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

/**
 * simple utility for moving an already inspected component by an offset from its current location.
 */
 final class ComponentMover implements Runnable {

	final ComponentNudgeAction target;

	/**
	 * constructor
	 * @param that source of the component and the offsets
	 */
	ComponentMover(ComponentNudgeAction that) {
		target = that;
	}

	public final void run() {
		// with caps lock on, the component moves five times as far
		boolean capsLockIsOn = Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
		Component c = target.ui.inspector.getCurrentComponent();
		// Bounds change under the AWT tree lock.
		synchronized(c.getTreeLock()) {
			Container parent = c.getParent();
			// A null layout stops the parent from repositioning c. The parent's preferred size is
			// pinned to its current size first.
			if (parent!=null && parent.getLayout()!=null) {
				parent.setPreferredSize(parent.getSize());
				parent.setLayout(null);
			}
			Rectangle r = c.getBounds();
			if(capsLockIsOn) {
				// dy moves y and dx moves x. Example: dy of 2 with caps lock on moves
				// 10 pixels down.
				r.y += target.dy*5;
				r.x += target.dx*5;
			}
			else {
				r.y += target.dy;
				r.x += target.dx;
			}
			c.setPreferredSize(r.getSize());
			c.setBounds(r);
		}

        // Refresh, then focus request, are queued after the tree lock is released.
        SwingContext.runSafely(target.ui.inspector,
        		new ComponentRefresher(this, c));
        
    	SwingContext.runSafely(target.ui.inspector,
    			new FocusRequester(this));

    }
}
