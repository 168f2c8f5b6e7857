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
	private final_ treeSelectionListener;

	/** The search field listener */
	private finally_ searchListener;

	/** The main tabbed pane */
	JTabbedPane tabbedPane;

	/** The goto action */
	private com.renvanor.action.goto_ gotoAction;

	/** The opacity slider control */
	JSlider opacitySlider;

	/** The opacity slider listener */
	private return_ opacityListener = new return_(this);

	private JSplitPane horizontalSplitPane, verticalSplitPane;

	private package_ infoPopup = null;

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
		treeSelectionListener = new final_(this);
		searchListener = new finally_(this);

		/* The component tree UI */
		tree = inspector.if__4();

		searchField = new JXSearchField();
		searchField.setSearchMode(JXSearchField.SearchMode.INSTANT);
		searchField.setToolTipText(i18n.do_
				.do__2("BasicRenvaNorUI.1"));

		tree.setCellRenderer(new com.renvanor.renderer.do_());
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
			new static_(this);
			new switch_(this);
		}
		new throws_(this);
		new throws_(this);
		new super_(this);
		new while_(this);
		new SelectTabAction(this);
		new short_(this);
		new throw_(this);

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

		for (com.renvanor.action.catch_ action : com.renvanor.action.class_.if__2().do__3()) {
			inspector.getActionMap().put(action, action);
			// Bound for the whole focused window, so the keys work whichever component in the
			// window has focus.
			inspector.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
					action.do__2(), action);
		}
	}

	/**
	 * Build the layout of this component UI
	 */
	private void layoutComponents() {
		JToolBar toolBar = new JToolBar();
		toolBar.addSeparator();
		gotoAction = new com.renvanor.action.goto_(inspector);
		toolBar.add(new JButton(gotoAction));
		toolBar.add(new JCheckBox(new com.renvanor.action.if_()));
		toolBar.addSeparator();
		toolBar.add(inspector.try__2());
		toolBar.add(inspector.byte__2());
		toolBar.addSeparator();

		// the opacity slider is only available when the OS version is above 5
		if (RenvaNor.getOSVersion() > 5) {
			toolBar.add(new JLabel(i18n.do_
					.do__2("BasicRenvaNorUI.2")));
			// The slider model clamps the stored opacity into 33..100.
			opacitySlider = new JSlider(33, 100);
			Dimension opacitySliderSize = opacitySlider.getPreferredSize();
			// The same width is used as preferred, minimum and maximum so the toolbar neither
			// stretches nor squeezes the slider; the default height is kept.
			opacitySliderSize.width = 85;
			opacitySlider.setPreferredSize(opacitySliderSize);
			opacitySlider.setMaximumSize(opacitySliderSize);
			opacitySlider.setMinimumSize(opacitySliderSize);
			opacitySlider.setValue(com.renvanor.util.int_
					.do__2().getMainWindow().getOpacity());
			opacitySlider.setToolTipText(i18n.do_
					.do__2("BasicRenvaNorUI.3"));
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
		toolBar.add(new com.renvanor.action.case_());
		toolBar.add(new com.renvanor.action.byte_());
		toolBar.addSeparator();
		toolBar.add(new com.renvanor.action.do_(inspector));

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
		for (com.renvanor.short_ accessibilityPanel : (Collection<com.renvanor.short_>) inspector
				.case__2().values()) {
			String panelName = accessibilityPanel.if__2();

			if (!"StatusBar".equals(panelName)) {
				// get the panel's tooltip and apply it to the tab
				JComponent panel = accessibilityPanel.do__4();
				tabbedPane.addTab(panelName, panel);
				// The last index is the tab just added.
				tabbedPane.setToolTipTextAt(tabbedPane.getTabCount() - 1,
						panel.getToolTipText());
			}
		}

		int activeTab = com.renvanor.util.int_.do__2()
				.getMainWindow().getActiveTab();

		// Adding the first tab already selects index 0, so only 1..count-1 needs setting; stored
		// indexes outside that range are ignored. No change listener is attached yet, so this
		// fires no notification.
		if (activeTab > 0 && activeTab < tabbedPane.getTabCount()) {
			tabbedPane.setSelectedIndex(activeTab);
		}
		horizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				treePanel, tabbedPane);
		horizontalSplitPane.setDividerLocation(com.renvanor.util.int_
				.do__2().getMainWindow().getHorizontalDividerLocation());
		inspector.setLayout(new BorderLayout());
		inspector.add(toolBar, BorderLayout.NORTH);

		// create console/tab split pane
		com.renvanor.console.do_ console = com.renvanor.console.do_
				.if__2();
		JTabbedPane scriptTab = new JTabbedPane();
		scriptTab.addTab(i18n.do_
				.do__2("BasicRenvaNorUI.0"), console);
		verticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				horizontalSplitPane, scriptTab);
		// All extra height goes to the upper pane, so the console keeps its height when the window
		// grows.
		verticalSplitPane.setResizeWeight(1d);
		verticalSplitPane.setBorder(null);
		inspector.add(verticalSplitPane);
		int verticalDividerLocation = com.renvanor.util.int_.do__2()
				.getMainWindow().getVerticalDividerLocation();
		// With no stored location, the divider goes 390 px above the preferred bottom, e.g. a
		// preferred height of 900 gives 510.
		if (verticalDividerLocation <= 0) {
			verticalDividerLocation = (int) verticalSplitPane
					.getPreferredSize().getHeight() - 390;
		}
		verticalSplitPane.setDividerLocation(verticalDividerLocation);
		// Requires a panel stored under the key "StatusBar".
		inspector.add(((com.renvanor.short_) inspector.case__2().get("StatusBar")).do__4(),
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

		for (com.renvanor.short_ accessibilityPanel : (Collection<com.renvanor.short_>) inspector
				.case__2().values()) {
			// Every panel in the map must also be a com.renvanor.event.if_, or this cast
			// fails.
			inspector.do__3((com.renvanor.event.if_) accessibilityPanel);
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

		for (com.renvanor.short_ accessibilityPanel : (Collection<com.renvanor.short_>) inspector
				.case__2().values()) {
			inspector.if__2((com.renvanor.event.if_) accessibilityPanel);
		}

		horizontalSplitPane.removePropertyChangeListener(this);
		verticalSplitPane.removePropertyChangeListener(this);
		lookAndFeelBox.removeItemListener(this);

		for (com.renvanor.action.catch_ action : com.renvanor.action.class_.if__2().do__3()) {
			inspector.getActionMap().remove(action);
			inspector.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(
					action.do__2());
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
	public final boolean do__2(com.renvanor.short_ panel) {

		// The status bar always matches; any other panel matches only when its if__2 name equals
		// that of the selected tab's component.
		if ("StatusBar".equals(panel.if__2()) || ((com.renvanor.short_) tabbedPane
				.getSelectedComponent()).if__2().equals(panel.if__2())) {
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
			((com.renvanor.short_) selectedTab).do__2(inspector.for__2());
			com.renvanor.util.int_.do__2().getMainWindow().setActiveTab(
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
				com.renvanor.util.int_.do__2().getMainWindow().setHorizontalDividerLocation(dividerLocation);
			} else if (propertyChangeEvent.getSource() == verticalSplitPane) {
				Integer dividerLocation = (Integer) propertyChangeEvent.getNewValue();
				com.renvanor.util.int_.do__2().getMainWindow().setVerticalDividerLocation(dividerLocation);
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
			infoPopup = new package_();
		}

		infoPopup.do__2(bounds.toString());
		// Screen point of the component's bottom-right corner, e.g. origin (100,200) and size
		// 50x20 give (150,220).
		Point popupOffset = new Point();
		com.renvanor.console.do_.if__2().do__2().do__3().println(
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
			com.renvanor.util.int_.do__2().setLookAndFeel(
					laf.getClassName());
			com.renvanor.util.int_.if__2();
		}
	}
}
