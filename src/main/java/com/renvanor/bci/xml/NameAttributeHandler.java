package com.renvanor.bci.xml;

import org.xml.sax.Attributes;

/**
 * Pushes the value looked up by the name attribute on the parent context value, or null, and pops
 * it again at element end.
 */
final class NameAttributeHandler extends static_ {

	private do_ context;
	
	/** @param context the SAX context */
	NameAttributeHandler(do_ context) { super(context); this.context = context; }

	@Override public final void do__3(String uri, Attributes attributes) {
		
		// obtain the parent element
		com.renvanor.bci.do_ parent = (com.renvanor.bci.do_) context.do__3();
		// without a parent there is no named child element
		Object element = parent == null ? null : parent.do__6(attributes.getValue("name"));
		// set its value as the context value for the reference element
		context.do__4(element);
	}

	@Override public final void do__4() {
		
		// The pushed value is null when there was no parent, so the popped value is checked before
		// use.
		com.renvanor.bci.do_ element;
		// pop the element from the context value stack
		if ((element = (com.renvanor.bci.do_) context.if__2()) != null)
			element.do__2();
	}
}
