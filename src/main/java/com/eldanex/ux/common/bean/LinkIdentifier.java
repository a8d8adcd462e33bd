/*
 * Wraps a link's id string as a kind of ObjectRelationshipTypeIdentifier, with an equality test of
 * its own.
 */
package com.eldanex.ux.common.bean;

import com.eldanex.ux.object.bean.ObjectRelationshipTypeIdentifier;

public class LinkIdentifier extends ObjectRelationshipTypeIdentifier {

	public LinkIdentifier() {
	}

	public LinkIdentifier(String idString) {
		super(idString);
	}

	@Override
	public boolean equals(Object other) {
		// Only LinkIdentifier instances, or its subclasses, with the same non-null id from
		// getIdString match.
		return ((this == other) || ((other != null)
				&& (other instanceof LinkIdentifier)
				&& (this.getIdString() != null) && this.getIdString().equals(
				((LinkIdentifier) other).getIdString())));
	}
}
