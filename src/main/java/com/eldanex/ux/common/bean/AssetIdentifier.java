/*
 * Wraps an asset's id string in its own type, so that asset ids compare equal only to other asset
 * ids.
 */
package com.eldanex.ux.common.bean;

/**
 * Identifier for an Asset
 * 
 */
public class AssetIdentifier extends ObjectIdentifier {

	public AssetIdentifier() {

	}

	public AssetIdentifier(String idString) {
		super(idString);
	}

	/**
	 * Equality test between AssetIdentifiers.
	 */
	public boolean equals(Object other) {
		// Two identifiers whose ids are both null are equal only when they are the same instance.
		return ((this == other) || ((other != null) && (other instanceof AssetIdentifier)
				&& (this.getIdString() != null) && this.getIdString().equals(
				((AssetIdentifier) other).getIdString())));
	}
}
