package com.eldanex.ux.common.bean;

/**
 * An identifier for an process.
 * 
 */
public class ProcessIdentifier extends ObjectIdentifier {

	/**
	 * Constructor
	 */
	public ProcessIdentifier() {
	}

	/**
	 * Constructor
	 */
	public ProcessIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between ProcessIdentifiers.
	 * 
	 * @return true if a match, false if not.
	 */
	public boolean equals(Object other) {
		// A process identifier and a process step identifier with the same id string are never
		// equal.
		return ((this == other) || ((other != null)
				&& (other instanceof ProcessIdentifier)
				&& (this._idString != null) && this._idString
				.equals(((ProcessIdentifier) other)._idString)));
	}
}
