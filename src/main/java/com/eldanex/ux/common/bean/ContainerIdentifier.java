/*
 * Wraps a container's id string; XmlSeeAlso makes JAXB bind RootContainerIdentifier along with it,
 * so a root container id can appear where a container id is expected.
 */
package com.eldanex.ux.common.bean;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Identifier for an container
 * 
 * 
 */

@XmlSeeAlso(value={RootContainerIdentifier.class})
public class ContainerIdentifier extends ObjectIdentifier {

	public ContainerIdentifier() {
	}

	public ContainerIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between ContainerIdentifiers.
	 */
	public boolean equals(Object other) {
		// The instanceof check also admits RootContainerIdentifier, so ContainerIdentifier("c1")
		// equals RootContainerIdentifier("c1").
		return ((this == other) || ((other != null)
				&& (other instanceof ContainerIdentifier)
				&& (this._idString != null) && this._idString
					.equals(((ContainerIdentifier) other)._idString)));
	}
}
