package com.eldanex.ux.metadata.bean;

import java.io.Serializable;

/**
 * One domain entry: the stored field value, its display text and the domain id as a string. All
 * start as null.
 */
public class MetadataDomainValue implements Serializable {

	/* members */
	protected String _fieldValue;
	protected String _displayValue;
	protected String _domainId;

	/**
	 * Constructor.
	 */
	public MetadataDomainValue() {
		super();
	}

	/**
	 * @return the _fieldValue
	 */
	public String getFieldValue() {
		return _fieldValue;
	}

	/**
	 * @param fieldValue
	 *            the fieldValue to set
	 */
	public void setFieldValue(String fieldValue) {
		this._fieldValue = fieldValue;
	}

	/**
	 * @return the _displayValue
	 */
	public String getDisplayValue() {
		return _displayValue;
	}

	/**
	 * @param displayValue
	 *            the displayValue to set
	 */
	public void setDisplayValue(String displayValue) {
		this._displayValue = displayValue;
	}

	/**
	 * @return the _domainId
	 */
	public String getDomainId() {
		return _domainId;
	}

	/**
	 * @param domainId
	 *            the domainId to set
	 */
	public void setDomainId(String domainId) {
		this._domainId = domainId;
	}
}
