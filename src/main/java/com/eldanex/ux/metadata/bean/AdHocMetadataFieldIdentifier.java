package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataFieldIdentifier;

/** 
 * This class identifies an ad-hoc metadata field and carries the definition of that field.
 */
public class AdHocMetadataFieldIdentifier extends MetadataFieldIdentifier {
	/**
	 * Null until setFieldDefinition is called; no constructor here sets it.
	 */
	private MetadataField _fieldDefinition;
	/**
	 * @return the fieldDefinition
	 */
	public MetadataField getFieldDefinition() {
		return _fieldDefinition;
	}

	/**
	 * @param fieldDefinition the fieldDefinition to set
	 */
	public void setFieldDefinition(MetadataField fieldDefinition) {
		this._fieldDefinition = fieldDefinition;
	}
}
