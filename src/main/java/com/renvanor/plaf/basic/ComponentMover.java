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

	final double_ target;

	/**
	 * constructor
	 * @param that source of the component and the offsets
	 */
	ComponentMover(double_ that) {
		target = that;
	}

	public final void run() {
		// with caps lock on, the component moves five times as far
		boolean preserve = Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
		Component c = target.do__3.do__2.for__2();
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
			if(preserve) {
				// for__2 moves y and if__2 moves x. Example: for__2 of 2 with caps lock on moves
				// 10 pixels down.
				r.y += target.for__2*5;
				r.x += target.if__2*5;
			}
			else {
				r.y += target.for__2;
				r.x += target.if__2;
			}
			c.setPreferredSize(r.getSize());
			c.setBounds(r);
		}

        // Refresh, then focus request, are queued after the tree lock is released.
        SwingContext.do__2(target.do__3.do__2,
        		new ComponentRefresher(this, c));
        
    	SwingContext.do__2(target.do__3.do__2,
    			new FocusRequester(this));

    }
}
