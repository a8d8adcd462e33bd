/*
 * Common parent for metadata ids such as field, group, model, table and table row ids; XmlSeeAlso
 * makes JAXB bind each listed subclass whenever MetadataIdentifier is bound.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * for a metadata field, attribute group, or model
 *
 */
@XmlRootElement(name = "MetadataIdentifier")
@XmlSeeAlso(value = { InheritedMetadataSourceIdentifier.class,
		MetadataFieldGroupIdentifier.class, MetadataFieldIdentifier.class,
		MetadataModelIdentifier.class, MetadataTableIdentifier.class,
		MetadataTableRowIdentifier.class })
public class MetadataIdentifier extends ObjectIdentifier {

	public MetadataIdentifier() {
	}

	public MetadataIdentifier(String idString) {
		super(idString);
	}

	public boolean equals(Object other) {
		// The instanceof test admits every subclass, so MetadataIdentifier("m1") equals
		// MetadataFieldIdentifier("m1"); each listed subclass overrides equals with a test on its
		// own type.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof MetadataIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((MetadataIdentifier) other).getIdString())));
	}

}
