package com.renvanor;

import com.renvanor.plaf.RenvaNorUI;
import com.renvanor.plaf.basic.BasicRenvaNorUI;
import com.renvanor.util.SettingsStore;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import sun.awt.AppContext;

/**
 * Component that shows the component tree of a Swing application so its
 * GUI components can be inspected.
 */
public class RenvaNor extends JComponent implements PropertyChangeListener
{
	/**
	 * Set only by getInstance once an instance exists, and never reset, so it stays true
	 * afterwards.
	 */
	private static boolean initialized = false;
	
	/**
	 * True if either system property is present, whatever its value. It is read once, when the
	 * class loads.
	 */
	static final boolean repaintTreeEnabled = System.getProperties().containsKey(
			"nc.jstart.server") || System.getProperties().containsKey(
			"renvanor.repaintParentTree");
	
    static RenvaNor instance = null;
    
    JTree componentTree;
    Map componentNodes = new HashMap();
    
    private Component currentComponent = null;
    Component rootComponent;
    
    com.renvanor.history.PathHistory history = new com.renvanor.history.PathHistory();

    private SelectParentAction selectParentAction = new SelectParentAction(this);
    private SelectChildAction selectChildAction = new SelectChildAction(this);
    
    boolean suppressSelection = false;
    
    private Map pluginMap = new LinkedHashMap();
    
    /**
     * Returns the single instance, creating it first if needed. Callers off the EDT block until
     * the instance is set.
     */
    public static RenvaNor getInstance() {
    	synchronized (RenvaNor.class) {
	    	if (instance != null) {
				return instance;
			}
    	}

		// On the EDT the instance is built directly, so the wait below finds it set and never
		// blocks.
		if (SwingUtilities.isEventDispatchThread()) {
			instance = createInstance();
		} else {

			// Create the instance on a thread of its own thread group
			// and wait for it below.
			AppContextStarter r = new AppContextStarter();
			// The creating thread gets its own thread group. The calling thread does not join it
			// and only waits on the class monitor.
			Thread thread = new Thread(new ThreadGroup("swing-inspector"), r);
			thread.start();
		}
		
		synchronized (RenvaNor.class) {
			while (instance == null) {
				try {
					// There is no timeout here. This blocks until instance is set, so the job that
					// sets instance off the EDT must notify after setting it; other notifies on
					// RenvaNor.class (the window finders) only wake it to look again.
					RenvaNor.class.wait();
				} catch (InterruptedException ex) {
					// Interruption while waiting is rethrown unchecked. In that case initialized
					// stays unchanged.
					throw new RuntimeException(ex);
				}
			}
		}
		
		initialized = true;
    	return instance;
    }
    
    /**
     * Returns whether or not the RenvaNor has been initialized.
     * isInitialized() returns true if the RenvaNor has ever been
     * initialized.
     * 
     * @return True if the RenvaNor has ever been initialized
     */
    public static boolean isInitialized() {
    	return initialized;
    }

    /**
     * A configured look and feel wins. Otherwise the system look and feel is used on Windows
     * unless si.useNativeLookAndFeel is "false" in any case. An absent property counts as not
     * "false", so native is the default there.
     */
    static RenvaNor createInstance() {
    	
    	// Set the Look and Feel if none is set.
    	try {
            String laf = SettingsStore.getSettings().getLookAndFeel();
            if (laf == null) {
                String prop = System.getProperty("si.useNativeLookAndFeel");
                boolean useNativeLaf = !("false".equalsIgnoreCase(prop)) && 
                                      (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0);
                if (useNativeLaf) {
                    laf = UIManager.getSystemLookAndFeelClassName();
                }
            }
    		if (laf != null) {
    			UIManager.setLookAndFeel(laf);
    		}
    	} catch (Throwable ex) {
    		// Any failure here is printed and ignored, so a bad look and feel never stops the
    		// inspector from being created.
    		ex.printStackTrace();
    	}
    	
    	
    	
    	// Create a new instance and return it
		RenvaNor si = new RenvaNor(null);
        
		// Add the hint timer as needed
        if (SettingsStore.getSettings().isHintEnabled()) {
            // The hint dialog is shown once, 1200 ms after creation, because the timer does not
            // repeat.
            Timer hintTimer = new Timer(1200, new HintTimerListener());
            hintTimer.setRepeats(false);
            hintTimer.start();
        }
        
        return si;
    }
    
    /**
     * Creates a new instance of the RenvaNor class.
     * 
     * @param root Not used; a placeholder root component is set
     */
    private RenvaNor(Component root) {
    	
    	// The root argument is ignored. updateUI runs first, and the placeholder is used if
    	// rootComponent is still null afterwards. refreshTree, reached from setRootComponent,
    	// dereferences componentTree, so it must exist by then.
    	rootComponent = null;
    	
		updateUI();
		
		// If there is no root component use a placeholder.
		if (rootComponent == null) {
	    	// setRootComponent treats a JButton root as "no real root" and keeps the plain title.
	    	rootComponent = new JButton();
	    }
    	
    	setRootComponent(rootComponent);
    	// This instance reacts to its own "current" changes in propertyChange.
    	addPropertyChangeListener("current", this);
    }
    
    /**
     * updateUI is used to set the current UI for the component. This will
     * also update the popup menu for the tree.
     */
    public void updateUI() {
    	
    	// Update the UI of the popup menu of the ComponentTree
    	if (componentTree != null) {
	    	// The popup menu only exists once getComponentTree has run. Before that, there is
	    	// nothing to update. The UI set below is always the basic one, whatever the look and
	    	// feel.
	    	JPopupMenu menu = componentTree.getComponentPopupMenu();
	    	if (menu != null) {
	    		SwingUtilities.updateComponentTreeUI(menu);
	    	}
    	}
		
		// Always use the basic RenvaNor UI.
		setUI(new BasicRenvaNorUI());
    }
    
    public final void addInspectorListener(com.renvanor.event.SelectionListener listener) {
    	// Listeners share the JComponent listenerList. propertyChange notifies only those that are
    	// also InspectedView instances.
    	listenerList.add(com.renvanor.event.SelectionListener.class, listener);
    }
    
    public final void removeInspectorListener(com.renvanor.event.SelectionListener listener) {
    	listenerList.remove(com.renvanor.event.SelectionListener.class, listener);
    }
    
    
    public final void componentAdded(java.awt.Container parent, Component component) {
    	
    	// Ignore auto update container changes, just return if you don't care
    	if (!SettingsStore.getSettings().isAutoUpdateComponentTree()) {
    		return;
    	}
    	
        Runnable runnable = new AddChildRunnable(this,parent,component);
        SwingContext.runSafely(this, runnable);
    }

    public final void componentRemoved(java.awt.Container parent, Component component) {
    	
    	// Ignore auto update container changes, just return if you don't care
    	if (!SettingsStore.getSettings().isAutoUpdateComponentTree()) {
    		return;
    	}
    	
    	Runnable runnable = new RemoveChildRunnable(this,parent,component);
    	SwingContext.runSafely(this, runnable);
    }

    public final void childrenRemoved(java.awt.Container parent) {
    	
    	// Ignore auto update container changes, just return if you don't care
    	if (!SettingsStore.getSettings().isAutoUpdateComponentTree()) {
    		return;
    	}
    	
    	Runnable runnable = new ClearChildrenRunnable(this,parent);
        SwingContext.runSafely(this, runnable);
    }
    
    /**
     * Filters the tree of the current RenvaNor based on the specified
     * filter string.
     * 
     * @param text The filter text
     */
    public final void filterTree(String text) {
        
        // If there is no text refresh the tree so it reverts to the root
    	// state.
        if ((text == null) || (text.trim().length() == 0)) {
            // Null or blank text restores the full, unfiltered tree.
            refreshTree();
            return;
        }
        
        NodeFilter cfilter = new NodeFilter(this,text);

        // Filter the whole tree, not the result of the previous filter text.
        refreshTree();
        ComponentNode naturalRoot = (ComponentNode)componentTree.getModel().getRoot();
        ComponentNode filteredRoot = new ComponentNode(this,rootComponent);
        // Copies are marked loaded so that isLeaf never reloads children from the real component
        // and undoes the filter.
        filteredRoot.childrenLoaded = true;

        filterChildren(naturalRoot,filteredRoot,cfilter);

        DefaultTreeModel filteredModel = new DefaultTreeModel(filteredRoot);
        componentTree.setModel(filteredModel);

        // The map must point at the filtered nodes so that add and remove updates find them.
        rebuildNodeMap();
    }

    /**
     * Returns the tree node mapped to the given component, or null.
     */
    final ComponentNode getNode(Component component) {
        return (ComponentNode)componentNodes.get(component);
    }

    /**
     * Expands the node and maps it and its loaded children to their
     * components.
     */
    final void mapNode(ComponentNode node) {
        // A null node or a node without a component is skipped. Calling isLeaf below loads
        // children lazily, so this walk loads and expands the whole hierarchy below the node.
        if (node == null || node.getComponent() == null) {
            return;
        }
        Component component = node.getComponent();
        componentTree.expandPath(new TreePath(node.getPath()));

        // Attach the shared mouse listener where the component has none
        if (!component.getClass().getName().startsWith("nc.desktop.ui.CopyBasicTabbedPaneUI")) {
            if (component.getMouseListeners().length == 0) {
                component.addMouseListener(InspectorMouseListener.INSTANCE);
            }
            if (component.getMouseMotionListeners().length == 0) {
                component.addMouseMotionListener(InspectorMouseListener.INSTANCE);
            }
        }
        // A component mapped twice keeps only its last node.
        componentNodes.put(component, node);
        if (!node.isLeaf()) {
            for (int i = 0; i < node.getChildCount(); ++i) {
                mapNode((ComponentNode)node.getChildAt(i));
            }
        }
    }

    /**
     * Recursively filters the children of parent using the specified filter
     * to choose whether a particular child should be included.
     * 
     * @param parent Component parent to filter children on
     * @param filteredRoot Root of the filtered component tree 
     * @param icf Filter to use to determine inclusion
     */
    private void filterChildren(final ComponentNode parent, final ComponentNode filteredRoot,
    		final NodeFilter icf) {
        // A copy is kept if it matches or any descendant does. For example, with root > A > B
        // where only B matches, A is kept as B's parent. The filtered root itself is never tested.
        for (int i = 0; i < parent.getChildCount(); ++i) {
        	ComponentNode childNode = (ComponentNode)parent.getChildAt(i);
        	
        	ComponentNode copyNode = new ComponentNode(this,childNode.getComponent());
        	copyNode.childrenLoaded = true;
        	filterChildren(childNode,copyNode,icf);
            
            if (((copyNode.getChildCount() > 0) || (icf.accept(copyNode)))) {
            	filteredRoot.add(copyNode);
            }
        }
    }

    /**
     * Runs a repaint job with the graphics of the Component c in the
     * context of c. Does nothing if c has no graphics.
     * 
     * @param c The component to repaint.
     */
    public static void repaintComponent(Component c) {
        // There is no graphics object, return
        Graphics2D g = (Graphics2D)c.getGraphics();
        // getGraphics returns null for a component that is not displayable. Such components are
        // skipped.
        if (g == null) {
            return;
        }
        Runnable doOperation = new HighlightTask(c,g);
        
        SwingContext.runSafely(c, doOperation); 
    }
    
    /**
     * Returns the ComponentTree for RenvaNor.
     * 
     * @return The ComponentTree for RenvaNor
     */
    public final JTree getComponentTree() {
    	// The tree is created once and then reused. The menu items appear in the order they are
    	// added.
    	if (componentTree == null) {
    		
    		// Create  the new tree
    		JTree tree = new JTree();
            tree.setCellRenderer(new com.renvanor.renderer.ComponentTreeCellRenderer());
            tree.setScrollsOnExpand(true);
			
            // Create and set up the popup menu for the tree.
			JPopupMenu menu = new JPopupMenu();
			menu.add(new com.renvanor.action.InvalidateAction());
			menu.add(new com.renvanor.action.ValidateAction());
			menu.add(new com.renvanor.action.RevalidateAction());
			menu.add(new com.renvanor.action.RepaintAction());
			menu.add(new com.renvanor.action.UpdateUIAction());
			menu.add(new com.renvanor.action.UpdateTreeUIAction());
			menu.add(new com.renvanor.action.ToggleVisibleAction());
			menu.addSeparator();
			menu.add(new com.renvanor.action.CopyClassNameAction());
			menu.add(new com.renvanor.action.CopyHashCodeAction());
			menu.addSeparator();
			menu.add(new com.renvanor.action.SetPreferredSizeAction());
			menu.addSeparator();
			menu.add(new com.renvanor.action.AboutAction(this,null));
	    	
			// Add a listener for the popup menu
	    	menu.addPopupMenuListener( new ActionUpdateListener(this) );
	    	
	    	tree.setComponentPopupMenu(menu);
	    	
	    	
            tree.setToolTipText("Component Tree");
            componentTree = tree;
    	}
    	return componentTree;
    }
    
    /**
     * Returns the current component.
     * 
     * @return The current component
     */
    public final Component getCurrentComponent() {
    	return currentComponent;
    }
    
    public final void setCurrentComponent(Component c) {
        
    	// The event fires only when the component reference changes. Setting the same object again
    	// is a no-op.
    	if (currentComponent != c) {
    		Component oldValue = currentComponent;
    		currentComponent = c;
    	
    		firePropertyChange("current", oldValue, c);
    	}
    }
    
    /**
     * Sets the root component for this inspector
     * 
     * @param root The root component for this inspector
     */
    public final void setRootComponent(final Component root) {
    	// A null root leaves the tree as it is and only resets the frame title. A non-null root
    	// rebuilds the whole tree.
    	rootComponent = root;
    	
    	if (rootComponent != null) {
    		
    		// Refresh the entire tree using the new "root"
    		refreshTree();
    		JFrame f;
    		
    		// Figure out if we're part of a swingui frame
    		if ( (f = (JFrame)SwingUtilities.getWindowAncestor(this)) == null) {
    			RenvaNorFrame.getFrame().setTitle("RenvaNor");
    			return;
    		}
    		
    		if (rootComponent instanceof JButton) {
    			RenvaNorFrame.getFrame().setTitle("RenvaNor");
    			return;
    		}
    		
    		// The window ancestor is cast to JFrame and must be one. An example title is
    		// "RenvaNor 1.2.2 beta6 - [javax.swing.JPanel@12345]".
    		f.setTitle(String.format("%s - [%s@%s]", 
    				Version.VERSION,
    				root.getClass().getName(),
    				root.hashCode()
    				));
    	} else {
    		RenvaNorFrame.getFrame().setTitle("RenvaNor");
    	}
    }
    
    public final void refreshTree() {
    	
    	// rootComponent must not be null. Holding the AWT tree lock keeps the hierarchy fixed
    	// while rebuildNodeMap loads every node.
    	synchronized (rootComponent.getTreeLock()) {
	        DefaultTreeModel treeModel = new DefaultTreeModel(new ComponentNode(
	                this, rootComponent));
	        componentTree.setModel(treeModel);
	        rebuildNodeMap();
	
	        history.clear();
	        updateActionStates();
    	}

    }
    
    private void rebuildNodeMap() {
        // Clearing first drops entries for nodes of the previous model.
        componentNodes.clear();
        mapNode((ComponentNode)componentTree.getModel().getRoot());
    }

    /**
     * Marks the component's bounds with a translucent fill and a red outline.
     */
    static void highlight(Component component, Graphics2D graphics) {
        graphics.setColor(new Color(255, 0, 0, 48));
        graphics.fillRect(0, 0, component.getWidth(), component.getHeight());
        graphics.setColor(Color.RED);
        graphics.setStroke(new BasicStroke(2));
        graphics.drawRect(1, 1, component.getWidth() - 2, component.getHeight() - 2);
    }

    /**
     * Emits a beep.
     */
    static void beep() {
        Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Returns the major version of the operating system, the leading number of os.version.
     * 
     * @return The operating system version
     */
    public static int getOSVersion() {
        return Integer.parseInt(System.getProperty("os.version").replaceAll("^(\\d+).*", "$1"));
    }
    
    public void selectOnComponentTree(Component comp) {
        // Components in the inspector's own window are ignored. The node may be null for an
        // unmapped component, and it is passed on as is.
        Window siW = SwingUtilities.getWindowAncestor(this);
        Window thisW = SwingUtilities.getWindowAncestor(comp);
        if (thisW == siW) 
        	return;
        ComponentNode node = getNode(comp);
        SwingContext.runSafely(componentTree, new TreeSelectTask(this, node));
    }
    
    protected final void updateActionStates() {
        selectParentAction.setEnabled(history.hasUndo());
        selectChildAction.setEnabled(history.hasRedo());
    }

    /**
     * Finds the active window. If a window could not be found, returns null.
     * 
     * @return Currently active window or null if none could be found.
     */
    static WindowReference findWindow() {
        // The focus manager of the current context answers first. Otherwise one finder thread is
        // started per AppContext that has a focus manager.
        KeyboardFocusManager kfm = KeyboardFocusManager
                .getCurrentKeyboardFocusManager();
    	
    	Window active = kfm.getActiveWindow();
    	if (active != null) {
    		return new WindowReference(active);
    	}

    	Map myMap = new HashMap();
    	// The map is shared with the finder threads and only touched while holding the
    	// RenvaNor.class lock.
    	myMap.put("window",null); // The default result
    	myMap.put("count", 0); // A count of the number of runs
    	
        Set appContexts = AppContext.getAppContexts();
        int count = 0; // The number of started finder threads
        
        // Search all of the app contexts in this JVM
        for (Iterator i = appContexts.iterator(); i.hasNext();) {
            AppContext appContext = (AppContext) i.next();
            KeyboardFocusManager curKFM = (KeyboardFocusManager) appContext
                    .get(KeyboardFocusManager.class);

            // Not every AppContext has a KeyboardFocusManager
            if (curKFM != null) {
            	WindowFinderThread finder = 
            		new WindowFinderThread(appContext.getThreadGroup(),curKFM,myMap);
            	finder.start();
            	count++;
            }
        }
        
        // Wait for the finder threads to report
        synchronized (RenvaNor.class) {
        	Window result;
        	
        	// wait releases the lock so finders can report. The loop returns the first window
        	// found, or null once every started finder has counted itself. With no finders at all,
        	// count is 0 and null is returned at once. The one-second timeout rechecks even
        	// without a notify.
        	while ((result = (Window)myMap.get("window")) == null) {
        		
        		// If we're done processing all the threads break out
        		if ((Integer)myMap.get("count") >= count) {
        			return null;
        		}
        		
        		try {
        			// Wait
        			RenvaNor.class.wait(1000);
        		} catch (InterruptedException ee) {
        			// Interruption is logged and the loop keeps waiting.
        			com.renvanor.log.InspectorLog.getInstance().log(ee);
        		}
        	}
        	
        	return new WindowReference(result);
        }
    }

    public final SelectParentAction getSelectParentAction() {
    	return selectParentAction;
    }

    public final SelectChildAction getSelectChildAction() {
    	return selectChildAction;
    }

    @Override
	public void propertyChange(PropertyChangeEvent e) {
    	Component nval = (Component)e.getNewValue();
		if (!("current" == e.getPropertyName())) {
			return;
		}
		
		// A null selection triggers no repaint and no event.
		if (nval == null) {
			return;
		}

		Runnable repaint = new RepaintRunnable(this,nval);
		// The repaint runs in the context of the newly selected component.
		SwingContext.runSafely(nval, repaint);
		
		updateActionStates();
		
		Component oldSelected = (Component)e.getOldValue();
		
		// Fire off the change event to any listeners interested
		// when the current component has changed
		com.renvanor.event.SelectionEvent cspe = 
			new com.renvanor.event.SelectionEvent(this,oldSelected,nval);
		
		com.renvanor.event.SelectionListener[] listeners = listenerList.getListeners(com.renvanor.event.SelectionListener.class);
		int i=0, len=listeners.length;
		for (i=0; i<len; i++) {
			// Only listeners that are InspectedView instances and that the UI's accept accepts receive the
			// event.
			if (!(listeners[i] instanceof InspectedView)) {
				continue;
			}
			InspectedView plugin = (InspectedView)listeners[i];
			if (!((RenvaNorUI)ui).accept(plugin)) {
				continue;
			}
			listeners[i].selectionChanged(cspe);
		}
    }
    
    public final void recordSelection(TreePath sel) {
        // This is suppressed while SelectParentAction moves the selection, so stepping back is not
        // recorded as a new selection.
        if (!suppressSelection) {
        	
        	// Set the history to contain this particular node
        	history.pushUndo(sel);
        }
    }
    
    public final Map getPlugins() {
    	
    	// The map is filled once, in array order. A repeated key replaces the plugin but keeps its
    	// first position.
    	if (pluginMap.size() == 0) {
    	
	    	// Fill the plugin map
	    	InspectedView[] plugins = new InspectedView[] {
	    			new com.renvanor.prop.ComponentPropertiesViewer(),
	    			new com.renvanor.expression.ExpressionViewer(),
	    			new com.renvanor.script.ScriptEditor(),
	    			new com.renvanor.stacktrace.CreateStackTraceViewer(),
	    			new com.renvanor.stacktrace.AddStackTraceViewer(),
	    			new com.renvanor.overview.OverviewPanel(),
	    			new com.renvanor.status.StatusBar()
	    	};
	    	
	    	for (InspectedView plugin : plugins) {
	    		pluginMap.put(plugin.getTitle(), plugin);
	    	}
    	}
    	
    	// A copy is returned so that callers cannot change the cached map.
    	return new LinkedHashMap(pluginMap);
    }

    public synchronized static void showRenvaNor(Component c) {

        // The component argument is not used.
        Runnable activate = new ToggleFrameTask();
        RenvaNor si = RenvaNor.getInstance();
        
        SwingContext.runSafely(si,activate);
    }


}
