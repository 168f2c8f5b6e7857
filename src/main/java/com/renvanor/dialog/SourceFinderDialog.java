/*
 * Shows a SearchPane inside an OK/Cancel dialog and ties the OK button to the pane's table
 * selection. buildContent registers the dialog on the table's selection model, initialize starts
 * with OK disabled, and valueChanged enables OK whenever at least one row is selected. Showing or
 * hiding the dialog first asks a running search to stop.
 */
package com.renvanor.dialog;

import com.renvanor.pane.SearchPane;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A dialog that displays an instance of {@link com.renvanor.pane.SearchPane}.
 *
 */
public final class SourceFinderDialog extends OkCancelDialog implements ListSelectionListener {
	private SearchPane sourcePane;

	public SourceFinderDialog() {
	}

	public SourceFinderDialog(Window parent) {
		super(parent);
	}

	public final SearchPane getSourcePane() {
		// Created lazily so buildContent and valueChanged work on the same pane.
		if (sourcePane == null) {
			sourcePane = new SearchPane();
		}
		return sourcePane;
	}

	@Override
	protected final void buildContent(Container parent) {
		parent.setLayout(new BorderLayout());
		SearchPane sourcePane;
		(sourcePane = getSourcePane())
				.getTable()
				.getSelectionModel()
				.addListSelectionListener(this);
		add(sourcePane);
	}

	@Override
	protected final void initialize() {
		super.initialize();

		// Stays disabled until valueChanged sees a selected row.
		okButton.setEnabled(false);

		setTitle("Source Finder");
		setSize(640, 480);
		// With no owner, Swing centers the dialog on the screen.
		setLocationRelativeTo(getOwner());
		setResizable(true);
	}

	@Override
	public final void setVisible(boolean visible) {
		// Any state other than STOPPED gets a stop request, whether the dialog is being shown or
		// hidden.
		if (sourcePane.getState() != SearchPane.STOPPED) {
			sourcePane.requestStop();
		}
		super.setVisible(visible);
	}

	// -------------------------------------------------------------------------
	// Event handling
	// -------------------------------------------------------------------------

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		okButton.setEnabled(getSourcePane().getTable().getSelectedRowCount() > 0);
	}

}
