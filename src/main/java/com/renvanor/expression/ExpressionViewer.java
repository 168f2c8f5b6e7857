/*
 * A Swing component that tracks the component currently being inspected and owns a lazily created
 * ExpressionModel, with painting left to a pluggable UI delegate. Selection events and inspect
 * calls both funnel into setCurrent, which publishes a "current" property change only when the
 * component reference actually changes, so property listeners hear of each real change once.
 */
package com.renvanor.expression;

import com.renvanor.plaf.basic.BasicExpressionViewerUI;
import com.renvanor.event.SelectionEvent;
import com.renvanor.event.SelectionListener;
import com.renvanor.InspectedView;

import i18n.Labels;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * An object that displays expressions and the output.
 *
 */
public final class ExpressionViewer extends JComponent implements SelectionListener, InspectedView {
	private ExpressionModel model;
	private Component current;

	{
		// Initialize with default properties.
		updateUI();
	}

	@Override
	public final String getUIClassID() {
		return "ExpressionViewerUI";
	}

	@Override
	public final void updateUI() {
		// Uses the look and feel's delegate when its defaults define ExpressionViewerUI, otherwise
		// falls back to the basic delegate.
		if (UIManager.getLookAndFeel().getDefaults().containsKey("ExpressionViewerUI")) {
			setUI(UIManager.getUI(this));
		} else {
			setUI(new BasicExpressionViewerUI());
		}
	}

	// -------------------------------------------------------------------------
	// Event listener notification
	// -------------------------------------------------------------------------

	@Override
	public final void selectionChanged(SelectionEvent e) {
		setCurrent(e.getComponent());
	}

	// -------------------------------------------------------------------------
	// Accessors/mutators
	// -------------------------------------------------------------------------

	private void setCurrent(Component current) {
		// Compared by identity: selecting the same component again, or null twice, fires nothing.
		if (current != this.current) {
			Component prev = this.current;
			this.current = current;
			firePropertyChange("current", prev, this.current);
		}
	}

	public final Component getCurrent() {
		return current;
	}

	public final ExpressionModel getModel() {
		if (model == null) {
			model = new ExpressionModel();
		}
		return model;
	}

	public final void resetModel() {
		// Drops the model so the next getModel call builds a fresh empty one; listeners added to
		// the old model stay with it.
		model = null;
	}

	@Override
	public final JComponent getView() {
		return this;
	}

	@Override
	public final void inspect(Component component) {
		setCurrent(component);
	}

	@Override
	public final String getTitle() {
		return Labels.getString("ExpressionViewer.0");
	}
}
