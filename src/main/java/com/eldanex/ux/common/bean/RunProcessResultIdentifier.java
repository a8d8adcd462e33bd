package com.eldanex.ux.common.bean;

/**
 * An identifier for the result of a run process.
 * 
 */
public class RunProcessResultIdentifier extends ObjectIdentifier {

	/**
	 * Constructor
	 */
	public RunProcessResultIdentifier() {

	}

	/**
	 * Constructor
	 * @param idString the id string
	 */
	public RunProcessResultIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between RunProcessResultIdentifier
	 */
	public boolean equals(Object other) {
		// A null id never matches another instance, even one whose id is also null.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof RunProcessResultIdentifier)
						&& (this._idString != null) && this._idString
							.equals(((RunProcessResultIdentifier) other)._idString)));
	}
}
