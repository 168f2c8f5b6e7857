package com.renvanor.core;

import com.renvanor.RenvaNor;
import com.renvanor.stacktrace.StackTraceManager;
import com.renvanor.stacktrace.StackTraceType;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;

/**
 * <p>Hooks called from instrumented core classes to record the stack traces of a
 * {@link Component Component's} creation and addition to a {@link Container},
 * and to notify the inspector of added and removed components.</p>
 */
public class CoreEventManager {

	/**
	 * <p>Records the stack trace of a component's construction, without the
	 * constructor frames.</p>
	 * 
	 * @param component a component instance
	 */
	public static void componentInstantiation(Component component) {
		
		// Must be called from inside a constructor. Frames before the first <init> frame are
		// skipped, then the consecutive <init> frames of the component's own class and its
		// superclasses. Example: getStackTrace, componentInstantiation, JPanel.<init>,
		// MyPanel.<init>, main gives stackIndex 4, keeping only main, the code that called new;
		// a JButton made in Notes.<init> keeps Notes.<init>.
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		int stackIndex = 0;
		// find first "<init>" index
		for (;;stackIndex++) {
			if (ste[stackIndex].getMethodName().equals("<init>"))
				break;
		}
		// find last "<init>" index of the component's own constructor chain
		for (;ste[stackIndex].getMethodName().equals("<init>") && isClassOf(component, ste[stackIndex].getClassName());stackIndex++) {}
		// trim the frames up to and including the constructors
		if (stackIndex > 0) {
			StackTraceElement[] trimmed = new StackTraceElement[ste.length - stackIndex];
			// copy trimmed array from original
			System.arraycopy(ste, stackIndex, trimmed, 0, ste.length - stackIndex);
			ste = trimmed;
		}
		StackTraceManager.addStackTrace(component, StackTraceType.COMPONENT_CREATE, ste);
	}

	private static boolean isClassOf(Component component, String className) {
		for (Class<?> c = component.getClass(); c != null; c = c.getSuperclass()) {
			if (c.getName().equals(className))
				return true;
		}
		return false;
	}

	/**
	 * <p>Records the stack trace of a component's addition to a container,
	 * without the {@link Container} frames, and notifies the inspector.</p>
	 * 
	 * @param container a container instance
	 * @param component a component instance
	 */
	public static void componentAdded(Container container, Component component) {
		
		// Skips frames up to the first java.awt.Container frame, then all consecutive Container
		// frames such as add and addImpl. Example: getStackTrace, componentAdded, addImpl, add,
		// build gives stackIndex 4, keeping build, the caller of add.
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		int stackIndex = 0;
		// find first container
		for (;!ste[stackIndex].getClassName().equals(Container.class.getName()); stackIndex++) {}
		// find last container
		for (;ste[stackIndex].getClassName().equals(Container.class.getName()); stackIndex++) {}
		// if the stack trace was not the full length, then trim
		if (stackIndex > 0) {
			StackTraceElement[] trimmed = new StackTraceElement[ste.length - stackIndex];
			// copy trimmed array from original
			System.arraycopy(ste, stackIndex, trimmed, 0, ste.length - stackIndex);
			ste = trimmed;
		}
		StackTraceManager.addStackTrace(component, StackTraceType.COMPONENT_ADDED, ste);
		// The inspector is notified only while both checks pass; the stack trace is recorded
		// regardless.
		if (RenvaNor.isInitialized() && RenvaNor.getInstance().isShowing())
			RenvaNor.getInstance().componentAdded(container, component);
	}

	public static void componentRemoved(Container container, Component component) {
		
		if (RenvaNor.isInitialized() && RenvaNor.getInstance().isShowing())
			RenvaNor.getInstance().componentRemoved(container, component);
	}
	
	public static void componentRemovedAll(Container container) {
		
		if (RenvaNor.isInitialized() && RenvaNor.getInstance().isShowing())
			RenvaNor.getInstance().childrenRemoved(container);
	}
	
	/**
	 * No-op hook.
	 */
	public static void dispatchEvent(Component component, AWTEvent event) {}
}
