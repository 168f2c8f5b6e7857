package com.renvanor.bci.xml;

import com.renvanor.bci.catch_;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * <p>Handles a type element - {@code <... type="T"/>} - adding the type
 * {@code T} to the list that the context map holds under the element's name.</p>
 */
final class StackTypeHandler extends static_ {

	private do_ context;
	
	/** @param context the SAX context */
	StackTypeHandler(do_ context) { super(context); this.context = context; }

	@Override
	public final void do__3(String uri, Attributes attributes) {
		
		HashMap<String,Object> attrMap = (HashMap<String,Object>) context.do__3();
		// The list must already be in the map under this key; a missing entry makes the add calls
		// below throw NullPointerException.
		ArrayList<Object> types = (ArrayList<Object>) attrMap.get(uri);
		String type = attributes.getValue("type");
		// an uninitialized type is given by its label
		if ("uninitialized".equals(type)) {
			catch_ label = do__6(attributes.getValue("label"));
			types.add(label);
		} else {
			// Types found in the lookup table are stored as Integer and all others as the type
			// string, so the list mixes both kinds.
			Integer intType;
			// handle a non-primitive FQCN
			if ((intType = (Integer) do_.long__2.get(type)) == null)
				types.add(type);
			// handle a primitive type
			else types.add(intType);
		}
	}
}
