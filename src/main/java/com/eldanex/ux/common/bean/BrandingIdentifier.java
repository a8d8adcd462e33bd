/*
 * Wraps a branding theme's id string; equality needs another BrandingIdentifier with the same
 * non-null id.
 */
package com.eldanex.ux.common.bean;

/**
 * An identifier for a branding theme
 * 
 */

public class BrandingIdentifier extends ObjectIdentifier {

	public BrandingIdentifier() {
	}

	public BrandingIdentifier(String idString) {
		super(idString);
	}

	public boolean equals(Object other) {
		// Reads the inherited field directly, so an override of getIdString would not change this
		// test.
		return ((this == other) || ((other != null)
				&& (other instanceof BrandingIdentifier)
				&& (this._idString != null) && this._idString
					.equals(((BrandingIdentifier) other)._idString)));
	}
}
