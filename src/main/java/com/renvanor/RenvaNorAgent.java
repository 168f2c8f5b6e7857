package com.renvanor;

import com.renvanor.core.CoreEventBridge;
import com.renvanor.core.CoreEventManager;
import com.renvanor.util.BCIUtil;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.instrument.ClassDefinition;
import java.lang.instrument.Instrumentation;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * The start: run a Swing program with -javaagent on the inspector's jar, then press the
 * menu-shortcut key + Shift + F12 in it.
 */
public final class RenvaNorAgent {

	private static final String BRIDGE = "com/renvanor/core/CoreEventBridge.class";

	public static void premain(String args, Instrumentation inst) throws Exception {
		// The bridge goes to the bootstrap search before anything loads it from this jar.
		File jar = File.createTempFile("renvanor-bridge", ".jar");
		jar.deleteOnExit();
		try (InputStream in = RenvaNorAgent.class.getClassLoader().getResourceAsStream(BRIDGE);
				JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry(BRIDGE));
			in.transferTo(out);
		}
		inst.appendToBootstrapClassLoaderSearch(new JarFile(jar));
		CoreEventBridge.setManager(CoreEventManager.class);

		// java.desktop reads the bridge. The property sheets read private fields of Swing and of
		// java.base classes; opening a package also exports it, sun.awt among them.
		Module inspector = RenvaNorAgent.class.getModule();
		for (Module module : new Module[] {Component.class.getModule(), Object.class.getModule()}) {
			Map<String, Set<Module>> opens = new HashMap<String, Set<Module>>();
			for (String pkg : module.getPackages()) {
				opens.put(pkg, Set.of(inspector));
			}
			inst.redefineModule(module, Set.of(CoreEventBridge.class.getModule()), Map.of(), opens,
					Set.of(), Map.of());
		}

		inst.redefineClasses(new ClassDefinition(Container.class, BCIUtil.getContainerClassData()),
				new ClassDefinition(Component.class, BCIUtil.getComponentClassData()));
		Toolkit.getDefaultToolkit().addAWTEventListener(new DispatchEventListener(),
				AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
	}
}
