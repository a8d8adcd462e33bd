/*
 * Wraps a category's id string so that it equals only another CategoryIdentifier holding the same
 * non-null id.
 */
package com.eldanex.ux.common.bean;

/**
 * Identifier for an category
 * 
 * 
 */

public class CategoryIdentifier extends ObjectIdentifier {

	public CategoryIdentifier() {
	}

	public CategoryIdentifier(String idString) {
		super(idString);
	}

	public boolean equals(Object other) {
		// hashCode comes from ObjectIdentifier and hashes the same id string that this test
		// compares.
		return ((this == other) || ((other != null)
				&& (other instanceof CategoryIdentifier)
				&& (this._idString != null) && this._idString
					.equals(((CategoryIdentifier) other)._idString)));
	}
}
