package com.eldanex.ux.system.bean;

import com.eldanex.ux.common.bean.SystemSettingIdentifier;

import java.io.Serializable;

/**
 * A public system setting: its id (the setting path such as "COMMON/SERVER/SESSION_TIMEOUT_IN_MINS")
 * and its value as text.
 */
public class SystemSetting implements Serializable
{

	private SystemSettingIdentifier _id;
	/**
	 * Held as text whatever the setting's kind; no parsing or check happens here, so a null value
	 * is kept as given.
	 */
	private String _value;

	public SystemSettingIdentifier getId()
	{
		return _id;
	}

	public void setId(SystemSettingIdentifier id)
	{
		_id = id;
	}

	public String getValue()
	{
		return _value;
	}

	public void setValue(String value)
	{
		_value = value;
	}
}
