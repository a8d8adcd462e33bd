/*
 * Wraps a search's id string so that it equals only another SearchIdentifier carrying the same
 * non-null id.
 */
package com.eldanex.ux.common.bean;

/**
 * identifier for a search
 * 
 *  
 */

public class SearchIdentifier extends ObjectIdentifier {

	public SearchIdentifier() {
	}

	public SearchIdentifier(String idString) {
		super(idString);
	}

	/**
	 * equality test between SearchIdentifiers
	 */
	public boolean equals(Object other) {
		// Relies on the inherited hashCode, which hashes the same id string.
		return ((this == other) || ((other != null)
				&& (other instanceof SearchIdentifier)
				&& (this.getIdString() != null) && this.getIdString().equals(
				((SearchIdentifier) other).getIdString())));
	}
}
