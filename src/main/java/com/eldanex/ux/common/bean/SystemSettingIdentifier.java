/*
 * Wraps a system setting's id string, and only SystemSettingIdentifier instances can be equal to
 * it.
 */
package com.eldanex.ux.common.bean;

/**
 * identifier for a system setting
 * 
 */

public class SystemSettingIdentifier extends ObjectIdentifier {

	public SystemSettingIdentifier() {
	}

	public SystemSettingIdentifier(String aIdString) {
		super(aIdString);
	}

	/**
	 * Equality test between SystemSettingIdentifiers.
	 */
	public boolean equals(Object other) {
		// Setting ids compare as exact strings, so "Timeout" and "timeout" differ.
		return ((this == other)
				|| ((other != null)
						&& (other instanceof SystemSettingIdentifier)
						&& (this.getIdString() != null) && this.getIdString()
						.equals(((SystemSettingIdentifier) other)
								.getIdString())));
	}
}
