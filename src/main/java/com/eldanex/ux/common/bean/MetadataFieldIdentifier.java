/*
 * Gives a metadata field's id the MetadataIdentifier type, bound as the JAXB root element
 * MetadataFieldIdentifier.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Identifier for metadata field 
 *
 */
@XmlRootElement(name = "MetadataFieldIdentifier")
public class MetadataFieldIdentifier extends MetadataIdentifier {

	public MetadataFieldIdentifier() {
		super();
	}

	public MetadataFieldIdentifier(String idString) {
		super(idString);
	}

	@Override
	public boolean equals(Object obj) {
		// This side's id must be non-null, so an instance made with new MetadataFieldIdentifier()
		// equals only itself.
		return ((this == obj)
				|| ((obj != null)
						&& (obj instanceof MetadataFieldIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((MetadataFieldIdentifier) obj).getIdString())));
	}
}
