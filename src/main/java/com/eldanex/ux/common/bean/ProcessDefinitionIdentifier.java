package com.eldanex.ux.common.bean;

/**
 * An identifier for an process definition.
 * 
 */
public class ProcessDefinitionIdentifier extends ObjectIdentifier {

	/**
	 * Constructor
	 */
	public ProcessDefinitionIdentifier() {
	}

	/**
	 * Constructor
	 */
	public ProcessDefinitionIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between ProcessDefinitionIdentifiers.
	 * 
	 * @return true if a match, false if not.
	 */
	public boolean equals(Object other) {
		// Reads the field directly. The result is the same as using the getter, since the getter
		// is not overridden here.
		return ((this == other) || ((other != null)
				&& (other instanceof ProcessDefinitionIdentifier)
				&& (this._idString != null) && this._idString
					.equals(((ProcessDefinitionIdentifier) other)._idString)));
	}
}
