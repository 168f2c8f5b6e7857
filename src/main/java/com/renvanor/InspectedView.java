/*
 * Supplies a view component and a title, and takes components to inspect.
 */
package com.renvanor;

import java.awt.Component;

import javax.swing.JComponent;

public interface InspectedView {

	public abstract JComponent getView();

	public abstract void inspect(Component component);

	public abstract String getTitle();

}
