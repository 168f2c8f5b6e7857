package com.renvanor;

/**
 * Keeps track of the current version of the RenvaNor.
 */
public interface Version {
	
	/**
	 * The version string of the RenvaNor.
	 */
	String VERSION = 
		String.format("RenvaNor %s", "1.2.2 beta6");
	
	
	
}
