package com.eldanex.ux.system.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A partner (plug-in) module the client loads, read from the external module configuration file:
 * its type, name, load order, the location of its resource file and its named properties.
 */
public class ExternalModule implements Serializable
{

	private String _type;
	private String _name;
	/**
	 * Defaults to 0 until set. No range is checked here.
	 */
	private int _order;
	private String _resourceFileLocation;
	/**
	 * Starts empty; callers fill it through getPropertyMap().
	 */
	private Map<String, String> _propertyMap = new HashMap<String, String>();

	public String getType()
	{
		return _type;
	}

	public void setType(String type)
	{
		_type = type;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	public int getOrder()
	{
		return _order;
	}

	public void setOrder(int order)
	{
		_order = order;
	}

	public String getResourceFileLocation()
	{
		return _resourceFileLocation;
	}

	public void setResourceFileLocation(String resourceFileLocation)
	{
		_resourceFileLocation = resourceFileLocation;
	}

	/**
	 * Returns the live map, so entries put into it are kept by this module.
	 */
	public Map<String, String> getPropertyMap()
	{
		return _propertyMap;
	}

	/**
	 * Replaces the map without copying it. Passing null makes getPropertyMap() return null.
	 */
	public void setPropertyMap(Map<String, String> propertyMap)
	{
		_propertyMap = propertyMap;
	}
}
