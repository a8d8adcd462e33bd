/*
 * Wraps a cascading metadata domain's id; it extends ObjectIdentifier directly, not
 * MetadataIdentifier, so it is outside MetadataIdentifier's XmlSeeAlso list.
 */
package com.eldanex.ux.common.bean;

/**
 * The identifier for the cascading metadata domain
 * 
 *
 */

public class MetadataCascadingDomainIdentifier extends ObjectIdentifier {

	public MetadataCascadingDomainIdentifier() {
	}

	public MetadataCascadingDomainIdentifier(String idString) {
		super(idString);
	}

	public boolean equals(Object other) {
		// Equal non-null ids here also give equal hashes through the inherited hashCode.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof MetadataCascadingDomainIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((MetadataCascadingDomainIdentifier) other)
								.getIdString())));

	}
}
