/*
 * Gives a metadata field group's id the MetadataIdentifier type under the JAXB root element
 * MetadataFieldGroupIdentifier; the parent's XmlSeeAlso lists it.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Identifier for metadata field groups
 *
 */

@XmlRootElement(name = "MetadataFieldGroupIdentifier")
public class MetadataFieldGroupIdentifier extends MetadataIdentifier {

	public MetadataFieldGroupIdentifier() {
	}

	public MetadataFieldGroupIdentifier(String idString) {
		super(idString);
	}

	public boolean equals(Object other) {
		// Accepts only MetadataFieldGroupIdentifier instances, so a MetadataFieldIdentifier with
		// the same id string does not match.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof MetadataFieldGroupIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((MetadataFieldGroupIdentifier) other)
								.getIdString())));

	}

}
