package com.eldanex.ux.search.bean;

import java.io.Serializable;

/**
 * A search filter: a condition on one metadata field (field, relational operator and value) that
 * is added to searches, always when it is mandatory, otherwise when the user chose it.
 */
public class SearchFilter implements Serializable
{

	private String _id;
	/**
	 * Id of the metadata field the condition applies to.
	 */
	private String _fieldId;
	/**
	 * Id of the relational operator comparing the field with the value.
	 */
	private String _operatorId;
	/**
	 * Held as text, whatever the field's type is.
	 */
	private String _value;
	private String _descr;
	private boolean _mandatory;

	public String getId()
	{
		return _id;
	}

	public void setId(String id)
	{
		_id = id;
	}

	public String getFieldId()
	{
		return _fieldId;
	}

	public void setFieldId(String fieldId)
	{
		_fieldId = fieldId;
	}

	public String getOperatorId()
	{
		return _operatorId;
	}

	public void setOperatorId(String operatorId)
	{
		_operatorId = operatorId;
	}

	public String getValue()
	{
		return _value;
	}

	public void setValue(String value)
	{
		_value = value;
	}

	public String getDescr()
	{
		return _descr;
	}

	public void setDescr(String descr)
	{
		_descr = descr;
	}

	public boolean isMandatory()
	{
		return _mandatory;
	}

	/**
	 * Defaults to false, so a filter stays optional until it is set mandatory.
	 */
	public void setMandatory(boolean mandatory)
	{
		_mandatory = mandatory;
	}
}
