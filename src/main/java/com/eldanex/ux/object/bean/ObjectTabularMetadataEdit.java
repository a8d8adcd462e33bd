package com.eldanex.ux.object.bean;

import com.eldanex.ux.metadata.bean.MetadataTableValue;

/**
 * Allows editing of metadata table attribute values of all assets in collection.
 */
public class ObjectTabularMetadataEdit extends ObjectEdit {

	/**
	 * Null until set; the getter returns null rather than an empty table.
	 */
	MetadataTableValue _metadataTableValue = null;
	
	public ObjectTabularMetadataEdit() {
	}
	
	/**
	 * Meta table value that represents the entire table of metadata.
	 */
	public MetadataTableValue getMetadataTableValue() {
		return _metadataTableValue;
	}

	public void setMetadataTableValue(MetadataTableValue tableValue) {
		_metadataTableValue = tableValue;
	}



}
