package com.eldanex.ux.export.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

import java.io.Serializable;

/**
 * Export settings the user saved for one object of an export collection, keyed by the object's id.
 * ExportAssetInfo and ExportContainerInfo add the settings for assets and containers.
 */
public class ExportInfo implements Serializable {

	/**
	 * Key that ties these settings to their object. Asset and container subclasses both key by
	 * this ObjectIdentifier.
	 */
	private ObjectIdentifier id;
	/**
	 * True when the user left the object out of the export.
	 */
	private boolean disabled;

	public ObjectIdentifier getId() {
		return id;
	}

	public void setId(ObjectIdentifier id) {
		this.id = id;
	}

	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * Defaults to false, so a new ExportInfo keeps the object in the export.
	 */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
}
