package com.renvanor.plaf.basic;

import com.renvanor.RenvaNor;
import com.renvanor.component.LookAndFeelComboBox;
import com.renvanor.plaf.RenvaNorUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.JXSearchField;

/**
 * UI delegate for RenvaNor. It builds the toolbar, the tree and tab split panes, the console
 * and the status bar, and it listens to the tabs, both dividers and the look-and-feel box.
 */
public class BasicRenvaNorUI extends RenvaNorUI implements ItemListener, PropertyChangeListener, ChangeListener {

	/** A reference to the Swing Inspector to which this UI delegate applies */
	protected RenvaNor inspector;

	/** The root component tree of loaded components */
	private JTree tree;

	/** The search field */
	JXSearchField searchField;

	/** The tree selection listener */
	private TreeSelectionHandler treeSelectionListener;

	/** The search field listener */
	private SearchActionListener searchListener;

	/** The main tabbed pane */
	JTabbedPane tabbedPane;

	/** The refresh action */
	private com.renvanor.action.RefreshAction refreshAction;

	/** The opacity slider control */
	JSlider opacitySlider;

	/** The opacity slider listener */
	private OpacityListener opacityListener = new OpacityListener(this);

	private JSplitPane horizontalSplitPane, verticalSplitPane;

	private TipWindow infoPopup = null;

	/** The look and feel combo box */
	private LookAndFeelComboBox lookAndFeelBox;

	/**
	 * Bind the delegate to the component's <code>JComponent</code>.
	 * @see javax.swing.plaf.ComponentUI#installUI
	 */
	@Override
	public void installUI(JComponent c) {

		// Only a RenvaNor may be passed in; any other component fails this cast.
		inspector = (RenvaNor) c;

		// Listeners are created here rather than at field declaration because uninstallUI nulls
		// them, so a later install needs fresh ones.
		treeSelectionListener = new TreeSelectionHandler(this);
		searchListener = new SearchActionListener(this);

		/* The component tree UI */
		tree = inspector.getComponentTree();

		searchField = new JXSearchField();
		searchField.setSearchMode(JXSearchField.SearchMode.INSTANT);
		searchField.setToolTipText(i18n.Labels
				.getString("BasicRenvaNorUI.1"));

		tree.setCellRenderer(new com.renvanor.renderer.ComponentTreeCellRenderer());
		// Must run before addListeners, which dereferences the tabbed pane, split panes, slider
		// and combo box created here.
		layoutComponents();

		addListeners();
		installActions();
	}

	/**
	 * Install defined actions into the <code>JComponent</code> action and input maps
	 */
	private void installActions() {

		// these actions are only available when the OS version is above 5
		if (RenvaNor.getOSVersion() > 5) {
			// The instances are not kept here; the loop below binds whatever the action registry
			// returns.
			new ZoomInAction(this);
			new ZoomOutAction(this);
		}
		new FocusSearchAction(this);
		new FocusSearchAction(this);
		new SelectTab0Action(this);
		new SelectTab1Action(this);
		new SelectTabAction(this);
		new SelectTab2Action(this);
		new SelectTab3Action(this);

		// Ctrl+Alt+arrow moves the current component one step; adding Shift resizes it instead.
		new ComponentNudgeAction(this, KeyStroke.getKeyStroke(
				KeyEvent.VK_UP, InputEvent.CTRL_MASK | InputEvent.ALT_MASK), 0, -1);
		new ComponentNudgeAction(this, KeyStroke.getKeyStroke(
				KeyEvent.VK_DOWN, InputEvent.CTRL_MASK | InputEvent.ALT_MASK), 0, 1);
		new ComponentNudgeAction(this, KeyStroke.getKeyStroke(
				KeyEvent.VK_LEFT, InputEvent.CTRL_MASK | InputEvent.ALT_MASK), -1, 0);
		new ComponentNudgeAction(this,	KeyStroke.getKeyStroke(
				KeyEvent.VK_RIGHT, InputEvent.CTRL_MASK | InputEvent.ALT_MASK), 1, 0);

		new ComponentResizeAction(this, KeyStroke.getKeyStroke(
				KeyEvent.VK_UP, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK), 0, -1);
		new ComponentResizeAction(this, KeyStroke.getKeyStroke(
				KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK), 0, 1);
		new ComponentResizeAction(this, KeyStroke.getKeyStroke(
				KeyEvent.VK_LEFT, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK), -1, 0);
		new ComponentResizeAction(this, KeyStroke.getKeyStroke(
				KeyEvent.VK_RIGHT, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK), 1, 0);

		/* First clear the input and action map of the component,
		   then install the registered actions. */
		inspector.getActionMap().clear();
		// Clearing first drops earlier bindings from the action map and the focused input map.
		inspector.getInputMap().clear();

		for (com.renvanor.action.KeyStrokeAction action : com.renvanor.action.ActionRegistry.getInstance().getActions()) {
			inspector.getActionMap().put(action, action);
			// Bound for the whole focused window, so the keys work whichever component in the
			// window has focus.
			inspector.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
					action.getKeyStroke(), action);
		}
	}

	/**
	 * Build the layout of this component UI
	 */
	private void layoutComponents() {
		JToolBar toolBar = new JToolBar();
		toolBar.addSeparator();
		refreshAction = new com.renvanor.action.RefreshAction(inspector);
		toolBar.add(new JButton(refreshAction));
		toolBar.add(new JCheckBox(new com.renvanor.action.AlwaysOnTopAction()));
		toolBar.addSeparator();
		toolBar.add(inspector.getSelectParentAction());
		toolBar.add(inspector.getSelectChildAction());
		toolBar.addSeparator();

		// the opacity slider is only available when the OS version is above 5
		if (RenvaNor.getOSVersion() > 5) {
			toolBar.add(new JLabel(i18n.Labels
					.getString("BasicRenvaNorUI.2")));
			// The slider model clamps the stored opacity into 33..100.
			opacitySlider = new JSlider(33, 100);
			Dimension opacitySliderSize = opacitySlider.getPreferredSize();
			// The same width is used as preferred, minimum and maximum so the toolbar neither
			// stretches nor squeezes the slider; the default height is kept.
			opacitySliderSize.width = 85;
			opacitySlider.setPreferredSize(opacitySliderSize);
			opacitySlider.setMaximumSize(opacitySliderSize);
			opacitySlider.setMinimumSize(opacitySliderSize);
			opacitySlider.setValue(com.renvanor.util.SettingsStore
					.getSettings().getMainWindow().getOpacity());
			opacitySlider.setToolTipText(i18n.Labels
					.getString("BasicRenvaNorUI.3"));
			toolBar.add(opacitySlider);
			toolBar.addSeparator();
		}

		toolBar.add(new JLabel("Skin:"));
		lookAndFeelBox = new LookAndFeelComboBox();
		// The maximum is a copy of the preferred size, which stops the toolbar from stretching the
		// box across the free width.
		Dimension lafBoxSize = new Dimension(lookAndFeelBox
				.getPreferredSize());
		lookAndFeelBox.setMaximumSize(lafBoxSize);
		toolBar.add(lookAndFeelBox);
		toolBar.addSeparator();
		toolBar.add(new com.renvanor.action.PreferencesAction());
		toolBar.add(new com.renvanor.action.OpenSettingsFolderAction());
		toolBar.addSeparator();
		toolBar.add(new com.renvanor.action.AboutAction(inspector));

		// toolbar components should not take the focus
		for (int i = 0; i < toolBar.getComponentCount(); i++) {
			Component comp = toolBar.getComponent(i);
			// Clicking toolbar controls then leaves keyboard focus where it was.
			comp.setFocusable(false);
		}

		toolBar.setFloatable(false);

		// create split pane for tree/tabbed accessibility panels
		JPanel treePanel = new JPanel(new BorderLayout());
		treePanel.add(searchField, BorderLayout.NORTH);
		treePanel.add(new JScrollPane(tree));

		tabbedPane = new JTabbedPane();

		// Tabs follow the map's value order; the "StatusBar" panel gets no tab and is placed at
		// the bottom instead.
		for (com.renvanor.InspectedView accessibilityPanel : (Collection<com.renvanor.InspectedView>) inspector
				.getPlugins().values()) {
			String panelName = accessibilityPanel.getTitle();

			if (!"StatusBar".equals(panelName)) {
				// get the panel's tooltip and apply it to the tab
				JComponent panel = accessibilityPanel.getView();
				tabbedPane.addTab(panelName, panel);
				// The last index is the tab just added.
				tabbedPane.setToolTipTextAt(tabbedPane.getTabCount() - 1,
						panel.getToolTipText());
			}
		}

		int activeTab = com.renvanor.util.SettingsStore.getSettings()
				.getMainWindow().getActiveTab();

		// Adding the first tab already selects index 0, so only 1..count-1 needs setting; stored
		// indexes outside that range are ignored. No change listener is attached yet, so this
		// fires no notification.
		if (activeTab > 0 && activeTab < tabbedPane.getTabCount()) {
			tabbedPane.setSelectedIndex(activeTab);
		}
		horizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				treePanel, tabbedPane);
		horizontalSplitPane.setDividerLocation(com.renvanor.util.SettingsStore
				.getSettings().getMainWindow().getHorizontalDividerLocation());
		inspector.setLayout(new BorderLayout());
		inspector.add(toolBar, BorderLayout.NORTH);

		// create console/tab split pane
		com.renvanor.console.ConsoleComponent console = com.renvanor.console.ConsoleComponent
				.getInstance();
		JTabbedPane scriptTab = new JTabbedPane();
		scriptTab.addTab(i18n.Labels
				.getString("BasicRenvaNorUI.0"), console);
		verticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				horizontalSplitPane, scriptTab);
		// All extra height goes to the upper pane, so the console keeps its height when the window
		// grows.
		verticalSplitPane.setResizeWeight(1d);
		verticalSplitPane.setBorder(null);
		inspector.add(verticalSplitPane);
		int verticalDividerLocation = com.renvanor.util.SettingsStore.getSettings()
				.getMainWindow().getVerticalDividerLocation();
		// With no stored location, the divider goes 390 px above the preferred bottom, e.g. a
		// preferred height of 900 gives 510.
		if (verticalDividerLocation <= 0) {
			verticalDividerLocation = (int) verticalSplitPane
					.getPreferredSize().getHeight() - 390;
		}
		verticalSplitPane.setDividerLocation(verticalDividerLocation);
		// Requires a panel stored under the key "StatusBar".
		inspector.add(((com.renvanor.InspectedView) inspector.getPlugins().get("StatusBar")).getView(),
				BorderLayout.SOUTH);
	}

	/**
	 * Add events listeners
	 */
	private void addListeners() {
		tabbedPane.addChangeListener(this);
		tree.addTreeSelectionListener(treeSelectionListener);
		searchField.addActionListener(searchListener);

		// the opacity slider only exists when the OS version is above 5
		if (RenvaNor.getOSVersion() > 5) {
			opacitySlider.addChangeListener(opacityListener);
		}

		for (com.renvanor.InspectedView accessibilityPanel : (Collection<com.renvanor.InspectedView>) inspector
				.getPlugins().values()) {
			// Every panel in the map must also be a com.renvanor.event.SelectionListener, or this cast
			// fails.
			inspector.addInspectorListener((com.renvanor.event.SelectionListener) accessibilityPanel);
		}

		horizontalSplitPane.addPropertyChangeListener(this);
		verticalSplitPane.addPropertyChangeListener(this);
		lookAndFeelBox.addItemListener(this);
	}

	/**
	 * Unbind the delegate from the component's <code>JComponent</code>.
	 * @see javax.swing.plaf.ComponentUI#uninstallUI
	 */
	@Override
	public void uninstallUI(JComponent c) {

		// Mirrors addListeners step for step.
		tabbedPane.removeChangeListener(this);
		tree.removeTreeSelectionListener(treeSelectionListener);
		searchField.removeActionListener(searchListener);

		// the opacity slider only exists when the OS version is above 5
		if (RenvaNor.getOSVersion() > 5) {
			opacitySlider.removeChangeListener(opacityListener);
		}

		for (com.renvanor.InspectedView accessibilityPanel : (Collection<com.renvanor.InspectedView>) inspector
				.getPlugins().values()) {
			inspector.removeInspectorListener((com.renvanor.event.SelectionListener) accessibilityPanel);
		}

		horizontalSplitPane.removePropertyChangeListener(this);
		verticalSplitPane.removePropertyChangeListener(this);
		lookAndFeelBox.removeItemListener(this);

		for (com.renvanor.action.KeyStrokeAction action : com.renvanor.action.ActionRegistry.getInstance().getActions()) {
			inspector.getActionMap().remove(action);
			inspector.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(
					action.getKeyStroke());
		}

		// The inspector is cleared last because every step above still uses it.
		treeSelectionListener = null;
		searchListener = null;
		tree = null;
		searchField = null;
		inspector.removeAll();
		inspector = null;
	}

	/**
	 * Return a new UI Component object given a JComponent.
	 */
	public static ComponentUI createUI(JComponent c) {
		// Each component gets its own delegate, so no state is shared between them.
		return new BasicRenvaNorUI();
	}

	/**
	 * Returns whether the specified panel is the status bar or the panel of
	 * the currently selected tab
	 *
	 * @param panel the accessibility panel
	 * @return <code>true</code> if a match, <code>false</code> if not a match
	 */
	@Override
	public final boolean accept(com.renvanor.InspectedView panel) {

		// The status bar always matches; any other panel matches only when its getTitle name equals
		// that of the selected tab's component.
		if ("StatusBar".equals(panel.getTitle()) || ((com.renvanor.InspectedView) tabbedPane
				.getSelectedComponent()).getTitle().equals(panel.getTitle())) {
			return true;
		}

		return false;
	}

	/**
	 * The tabbed pane has changed. Notify the appropriate accessibility panel.
	 *
	 * @param stateChangeEvent the state change event
	 */
	@Override
	public void stateChanged(ChangeEvent stateChangeEvent) {

		Component selectedTab = tabbedPane.getSelectedComponent();

		// Null when there are no tabs. The stored index is the one restored in layoutComponents.
		if (selectedTab != null) {
			((com.renvanor.InspectedView) selectedTab).inspect(inspector.getCurrentComponent());
			com.renvanor.util.SettingsStore.getSettings().getMainWindow().setActiveTab(
					tabbedPane.getSelectedIndex());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();

		// A reference comparison, which matches because JSplitPane fires this property under the
		// constant itself.
		if (propertyName == JSplitPane.DIVIDER_LOCATION_PROPERTY) {
			if (propertyChangeEvent.getSource() == horizontalSplitPane) {
				// The new value is an Integer, stored so that the next layout restores the
				// divider.
				Integer dividerLocation = (Integer) propertyChangeEvent.getNewValue();
				com.renvanor.util.SettingsStore.getSettings().getMainWindow().setHorizontalDividerLocation(dividerLocation);
			} else if (propertyChangeEvent.getSource() == verticalSplitPane) {
				Integer dividerLocation = (Integer) propertyChangeEvent.getNewValue();
				com.renvanor.util.SettingsStore.getSettings().getMainWindow().setVerticalDividerLocation(dividerLocation);
			}
		}
	}

	/**
	 * Shows the bounds of the specified component in a popup next to it and
	 * prints them to the console
	 *
	 * @param component the component whose bounds are to be rendered
	 */
	protected final void showBounds(Component component) {
		Rectangle bounds = component.getBounds();

		// A single popup is created on first use and reused for every later call.
		if (infoPopup == null) {
			infoPopup = new TipWindow();
		}

		infoPopup.setText(bounds.toString());
		// Screen point of the component's bottom-right corner, e.g. origin (100,200) and size
		// 50x20 give (150,220).
		Point popupOffset = new Point();
		com.renvanor.console.ConsoleComponent.getInstance().getView().getPrintStream().println(
				component.getBounds());
		SwingUtilities.convertPointToScreen(popupOffset, component);
		popupOffset.x += component.getWidth();
		popupOffset.y += component.getHeight();
		infoPopup.setLocation(popupOffset);

		if (!infoPopup.isVisible()) {
			// A non-focusable popup leaves the inspector's keyboard focus alone.
			infoPopup.setFocusable(false);
			infoPopup.setVisible(true);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent itemEvent) {
		// One selection change fires DESELECTED for the old item and SELECTED for the new one, so
		// acting only on SELECTED applies it once.
		if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
			UIManager.LookAndFeelInfo laf = (UIManager.LookAndFeelInfo) lookAndFeelBox
					.getSelectedItem();
			com.renvanor.util.SettingsStore.getSettings().setLookAndFeel(
					laf.getClassName());
			com.renvanor.util.SettingsStore.saveAsync();
		}
	}
}
