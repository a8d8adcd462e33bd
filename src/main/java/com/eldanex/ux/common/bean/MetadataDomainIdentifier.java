/*
 * Wraps a metadata domain's id string; like the cascading domain id, it sits directly under
 * ObjectIdentifier.
 */
package com.eldanex.ux.common.bean;

/**
 * Identifier for a metadata domain
 * 
 */

public class MetadataDomainIdentifier extends ObjectIdentifier {

	public MetadataDomainIdentifier() {
	}

	public MetadataDomainIdentifier(String idString) {
		super(idString);
	}

	public boolean equals(Object other) {
		// A MetadataCascadingDomainIdentifier with the same id is not equal here, since neither
		// class extends the other.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof MetadataDomainIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((MetadataDomainIdentifier) other)
								.getIdString())));

	}
}
