package com.renvanor.prop;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * This class is a node model in the properties tree table, representing an
 * object property.
 */
public final class PropertyNode {
	
	/**
	 * Values whose runtime class is in this set get no child groups.
	 */
	private static final Set LEAF_TYPES = new HashSet();
	/**
	 * Matched against the declared field type, and limited to the types the table has editors for.
	 */
	private static Set EDITABLE_TYPES = new HashSet();
	
	static {
		LEAF_TYPES.add(Boolean.TYPE);
		LEAF_TYPES.add(Boolean.class);
		LEAF_TYPES.add(Integer.TYPE);
		LEAF_TYPES.add(Integer.class);
		LEAF_TYPES.add(Short.TYPE);
		LEAF_TYPES.add(Short.class);
		LEAF_TYPES.add(Byte.TYPE);
		LEAF_TYPES.add(Byte.class);
		LEAF_TYPES.add(Long.TYPE);
		LEAF_TYPES.add(Long.class);
		LEAF_TYPES.add(Character.TYPE);
		LEAF_TYPES.add(Character.class);
		LEAF_TYPES.add(String.class);
		EDITABLE_TYPES.add(String.class);
		EDITABLE_TYPES.add(Boolean.TYPE);
		EDITABLE_TYPES.add(Boolean.class);
		EDITABLE_TYPES.add(Integer.class);
		EDITABLE_TYPES.add(Integer.TYPE);
	}

	/** The name of the property this node represents */
    private String name;

	/** The value of the property this node represents */
    private Object value;

	/** The type of the property this node represents */
    private Class type;

	/** This is true when the children have been loaded */
    private boolean childrenLoaded = false;

	/** The object that contains the property, if this node represents a field */
    private Object owner = null;

	/** The children for this node */
    private List children = null;
    
    /**
     * The field that this node represents.  Only if the field is non-null is
     * this node considered editable.
     */
    Field field = null;

	/**
	 * Create a property node with a name, value, type, and owner
	 */
    public PropertyNode(String name, Class type, Object value, Object owner) {
        super();
        this.name = name;
        this.value = value;
        this.type = type;
        this.owner = owner;
    }

	/**
	 * Get the property name
	 */
    public final String getName() {
        return name;
    }

	/**
	 * Get the property value
	 */
    public final Object getValue() {
        return value;
    }

	/**
	 * Get the property type
	 */
    public final Class getType() {
        return type;
    }
    
    /**
     * Get the owner of this property, if any
     */
    public final Object getOwner() {
    	return owner;
    }
    
    /**
     * Return true if this node is editable
     */
    public final boolean isEditable() {
		// Nodes not built from a field, such as the root, are never editable.
		if (field == null) {
			return false;
		}
		int modifiers = field.getModifiers();
		// Final fields are read-only. An Object field that holds a String is also excluded,
		// because the declared type is checked.
		if (Modifier.isFinal(modifiers) || !EDITABLE_TYPES.contains(type)) {
			return false;
		}
    	return true;
    }
    
    /**
     * Set the value of this node, asynchronously on the EDT
     */
	public final void setValue(Object value) {
		// the owner is updated on the EDT; the value is cached locally
		SwingUtilities.invokeLater(new SetPropertyTask(this, value));
		this.value = value;
	}

	/**
	 * Get the node's child property groups, one per class in the hierarchy
	 */
    public final List getChildren() {
        // Loaded once. Later changes to the owner's fields only show after a new root is built.
        if (!childrenLoaded) {
            children = new ArrayList();
            // A null value yields no children, so the node is a leaf.
            if (value != null) {
                Class clazz = value.getClass();
                if (!LEAF_TYPES.contains(clazz)) {
                    // one group of declared fields per class up to Object
                    List fields = null;
                    // Starts at the runtime class and stops before Object, giving one group per
                    // class, most-derived first.
                    for (; ((clazz != null) && (clazz != Object.class)); clazz = clazz.getSuperclass()) {
                        Field[] declaredFields = clazz.getDeclaredFields();
                        fields = new ArrayList();
                        for (Field field : declaredFields) {
                        	try {
                            	// Needed to read private and protected fields.
                            	field.setAccessible(true);
                    			String key = field.getName();
                    			Object oo = field.get(value);
                    			PropertyNode n = new PropertyNode(key, field.getType(), oo, value);
                    			fields.add(n);
                    			n.field = field;
                			} catch (Exception e) {
                				// A field that cannot be read is logged and skipped; the rest of
                				// the class still loads.
                				com.renvanor.log.InspectorLog.getInstance().log(e);
                			}
                        }
                        // Sorts by name within each class group.
                        Collections.sort(fields, new PropertyNameComparator(this));
                        children.add(new PropertyGroup(clazz, fields));
                    }
                }
            }
            childrenLoaded = true;
        }
        // Returns a fresh copy, so callers cannot change the cached list.
        return new ArrayList(children);
    }
    
}
