/*
 * Gives a metadata model's id the MetadataIdentifier type, bound as the JAXB root element
 * MetadataModelIdentifier.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Identifier for a metadata model
 *
 */
@XmlRootElement(name = "MetadataModelIdentifier")
public class MetadataModelIdentifier extends MetadataIdentifier {

	public MetadataModelIdentifier() {
	}

	public MetadataModelIdentifier(String idString) {
		super(idString);
	}

	public boolean equals(Object other) {
		// Only another MetadataModelIdentifier with the same non-null id matches, and the hashCode
		// inherited from ObjectIdentifier agrees with this.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof MetadataModelIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((MetadataModelIdentifier) other)
								.getIdString())));

	}

}
