package com.renvanor.plaf.basic;

import java.awt.Component;

/**
 * Hands the moved component to target.ui.showBounds after the move.
 */
final class ComponentRefresher implements Runnable {
	
	private Component c;
	private ComponentMover cm;

	ComponentRefresher(ComponentMover that, Component c) {
		this.cm = that;
		this.c = c;
	}

	public final void run() {
        cm.target.ui.showBounds(c);
	}

}
