/*
 * Wraps a search configuration's id string, and only SearchConfigurationIdentifier instances can
 * be equal to it.
 */
package com.eldanex.ux.common.bean;

/**
 * identifier for a search configuration
 * 
 * 
 */

public class SearchConfigurationIdentifier extends ObjectIdentifier {

	public SearchConfigurationIdentifier() {
	}

	public SearchConfigurationIdentifier(String aIdString) {
		super(aIdString);
	}

	public boolean equals(Object other) {
		// Reads _idString directly; with ids "s1" and "s1" it returns true, and with a null id on
		// this side it returns false.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof SearchConfigurationIdentifier)
						&& (this._idString != null) && this._idString
							.equals(((SearchConfigurationIdentifier) other)._idString)));
	}
}
