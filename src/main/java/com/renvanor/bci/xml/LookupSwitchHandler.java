package com.renvanor.bci.xml;

import com.renvanor.bci.catch_;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * <p>Handler for a lookup switch element with a {@code dflt} attribute,
 * collecting its keys and labels.</p>
 */
final class LookupSwitchHandler extends static_ {

	private do_ context;
	
	/** @param context the SAX context */
	LookupSwitchHandler(do_ context) { super(context); this.context = context; }

	@Override
	public final void do__3(String uri, Attributes attributes) {
		
		/* modeled as a hash map containing:
		 * 1. the default label target, "dflt" -> default_label
		 * 2. the list of switch keys, "keys" -> [key_1, ..., key_n]
		 * 3. the list of switch key labels, "labels" -> [label_1, ..., label_n]
		 */
		HashMap ctxval = new HashMap<>();
		// dflt is kept as the raw attribute string and only turned into a label when the element
		// ends.
		ctxval.put("dflt", attributes.getValue("dflt"));
		ctxval.put("labels", new ArrayList<>());
		ctxval.put("keys", new ArrayList<>());
		// push it onto the context stack
		context.do__4(ctxval);
	}

	@Override public final void do__4() {
		
		// Expects the map pushed at element start to be on top of the stack again; any other value
		// fails this cast.
		HashMap ctx = (HashMap) context.if__2();
		catch_ dflt = do__6(ctx.get("dflt"));
		ArrayList<String> keys = (ArrayList<String>) ctx.get("keys");
		ArrayList<catch_> labels = (ArrayList<catch_>) ctx.get("labels");
		// convert the list of labels to an array of {@link catch_}
		catch_[] switchLabels =
			labels.toArray(new catch_[labels.size()]);
		// convert the list of keys to a primitive int array
		int[] keyValues = new int[keys.size()];
		// Keys are collected as strings and parsed here as decimal ints, so a non-numeric key
		// throws NumberFormatException.
		for (int i=0; i < keyValues.length; i++)
			keyValues[i] = Integer.parseInt(keys.get(i));
		// emit the lookup switch
		if__2().do__16(dflt, keyValues, switchLabels);
	}

}
