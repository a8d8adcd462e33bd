package com.eldanex.ux.common.bean;

/**
 * An identifier for an process step.
 * 
 */
public class ProcessStepIdentifier extends ObjectIdentifier {

	/**
	 * Constructor
	 */
	public ProcessStepIdentifier() {
	}

	/**
	 * Constructor
	 */
	public ProcessStepIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between ProcessStepIdentifiers.
	 * 
	 * @return true if a match, false if not.
	 */
	public boolean equals(Object other) {
		// Equal only to step identifiers with the same non-null id string. A null id matches only
		// the same object.
		return ((this == other) || ((other != null)
				&& (other instanceof ProcessStepIdentifier)
				&& (this._idString != null) && this._idString
				.equals(((ProcessStepIdentifier) other)._idString)));
	}
}
