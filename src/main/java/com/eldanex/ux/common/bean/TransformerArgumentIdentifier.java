package com.eldanex.ux.common.bean;

/**
 * An ID for a transformer argument
 * 
 */

public class TransformerArgumentIdentifier extends ObjectIdentifier {

	/**
	 * Constructor
	 */

	public TransformerArgumentIdentifier() {
	}

	/**
	 * Constructor
	 * 
	 * @param aIdString
	 *            the argument id
	 */

	public TransformerArgumentIdentifier(String aIdString) {
		super(aIdString);
	}

	/**
	 * Equality test between TransformerArgumentIdentifiers
	 * 
	 * @return true if a match.
	 */
	public boolean equals(Object aObj) {
		// A null id matches only the same object. Transformer identifiers with the same id are a
		// different type and never equal.
		return ((this == aObj)
				|| ((aObj != null)
						&& (aObj instanceof TransformerArgumentIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((TransformerArgumentIdentifier) aObj)
								.getIdString())));
	}

}
