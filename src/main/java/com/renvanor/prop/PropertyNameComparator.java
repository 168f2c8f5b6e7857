package com.renvanor.prop;

import java.util.Comparator;

/**
 * This class implements a Comparator for PropertyNode values.  Using this
 * class, PropertyNode objects can be compared by name.
 */
final class PropertyNameComparator implements Comparator {

	/**
	 * Create a comparitor for property nodes
	 */
	PropertyNameComparator(PropertyNode node) {
		super();
	}

	/**
	 * Compare two properties
	 */
	public final int compare(Object o1, Object o2) {
		PropertyNode n1 = (PropertyNode) o1;
		PropertyNode n2 = (PropertyNode) o2;
		// Case-sensitive ordering, so "X" sorts before "a".
		return n1.getName().compareTo(n2.getName());
	}

}
