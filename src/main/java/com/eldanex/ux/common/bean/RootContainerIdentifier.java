/*
 * Gives the root container's id the ContainerIdentifier type, so it can be used wherever a
 * container id is expected.
 */
package com.eldanex.ux.common.bean;

/**
 * identifier for the root container
 * 
 * 
 */

public class RootContainerIdentifier extends ContainerIdentifier {

	public RootContainerIdentifier() {
	}

	public RootContainerIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between RootContainerIdentifier.
	 */
	public boolean equals(Object other) {
		// Stricter than ContainerIdentifier.equals: a plain ContainerIdentifier with the same id
		// is not accepted here.
		return ((this == other) || ((other != null)
				&& (other instanceof RootContainerIdentifier)
				&& (this.getIdString() != null) && this.getIdString().equals(
				((RootContainerIdentifier) other).getIdString())));
	}

}
