package com.eldanex.ux.common.bean;

/**
 * ID for a transformer
 * 
 * 
 */

public class TransformerIdentifier extends ObjectIdentifier {

	/**
	 * Constructor
	 */
	public TransformerIdentifier() {
	}

	/**
	 * Constructor
	 * 
	 * @param aIdString
	 *            the string.
	 */
	public TransformerIdentifier(String aIdString) {
		// With no override, this inherits the base equality, so any ObjectIdentifier with the same
		// id compares equal from this side.
		super(aIdString);
	}
}
