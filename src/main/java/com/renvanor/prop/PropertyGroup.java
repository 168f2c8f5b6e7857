package com.renvanor.prop;

import java.util.List;

/**
 * Used as a group of fields at different levels of class declaration hierarchy in the properties
 * tree.
 */
public final class PropertyGroup {

	/**
	 * The class that declares these fields. The list is stored and returned as given, not copied.
	 */
	private Class type;
	private List properties;

	/**
	 * Construct for the class that a group of properties belong to
	 */
	public PropertyGroup(Class type, List properties) {
		super();
		this.type = type;
		this.properties = properties;
	}

	/**
	 * Get the class these properties belong to
	 */
	public final Class getType() {
		return type;
	}

	/**
	 * Get the properties for this class
	 */
	public final List getProperties() {
		return properties;
	}

}
