package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

import java.io.Serializable;

/**
 * Describes sort field used in the {@link SortCriteria} object.
 * 
 */
public class SortField implements Serializable
{

	public SortField()
	{
	}

	/**
	 * Get the field id for the sort field
	 * 
	 * @return
	 */
	public MetadataIdentifier getFieldId()
	{
		return _fieldId;
	}

	/**
	 * Set the field id for the sort field
	 * 
	 * @param fieldId
	 */
	public void setFieldId(MetadataIdentifier fieldId)
	{
		this._fieldId = fieldId;
	}

	/**
	 * Get the sort direction for this field
	 * 
	 * @return
	 */
	public boolean isDescending()
	{
		return _isDescending;
	}

	/**
	 * Set the sort direction for this field
	 * 
	 * @param isDescending
	 */
	public void setDescending(boolean isDescending)
	{
		this._isDescending = isDescending;
	}

	/**
	 * Null until set. The sort entry has no field until one is assigned.
	 */
	protected MetadataIdentifier _fieldId;
	/**
	 * False by default, so a new sort field sorts ascending.
	 */
	protected boolean _isDescending;

}
