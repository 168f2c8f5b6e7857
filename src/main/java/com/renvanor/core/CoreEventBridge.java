package com.renvanor.core;

import java.awt.Component;
import java.awt.Container;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * The owner of the calls that the rewritten java.awt.Component and Container make. The agent puts
 * this one class on the bootstrap class path, where those classes can see it, and points it at
 * {@link CoreEventManager} on the application class path. Until then each hook does nothing.
 */
public final class CoreEventBridge {

	private static MethodHandle instantiation, added, removed, removedAll;

	private CoreEventBridge() {
	}

	public static void setManager(Class<?> manager) throws ReflectiveOperationException {
		MethodHandles.Lookup lookup = MethodHandles.publicLookup();
		MethodType change = MethodType.methodType(void.class, Container.class, Component.class);
		added = lookup.findStatic(manager, "componentAdded", change);
		removed = lookup.findStatic(manager, "componentRemoved", change);
		removedAll = lookup.findStatic(manager, "componentRemovedAll", MethodType.methodType(void.class, Container.class));
		instantiation = lookup.findStatic(manager, "componentInstantiation", MethodType.methodType(void.class, Component.class));
	}

	public static void componentInstantiation(Component component) throws Throwable {
		if (instantiation != null) instantiation.invokeExact(component);
	}

	public static void componentAdded(Container container, Component component) throws Throwable {
		if (added != null) added.invokeExact(container, component);
	}

	public static void componentRemoved(Container container, Component component) throws Throwable {
		if (removed != null) removed.invokeExact(container, component);
	}

	public static void componentRemovedAll(Container container) throws Throwable {
		if (removedAll != null) removedAll.invokeExact(container);
	}
}
