/*
 * One shared mouse and motion listener whose callbacks keep MouseAdapter's empty defaults.
 */
package com.renvanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionListener;

public final class InspectorMouseListener extends MouseAdapter implements MouseMotionListener {

	public final static InspectorMouseListener INSTANCE = new InspectorMouseListener();

}
