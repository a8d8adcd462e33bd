package com.eldanex.ux.system.bean;

/**
 * The Branding bean describes where the branding of the client is located.
 */
public class Branding
{

	/**
	 * Path of the keyword or category node; null until set.
	 */
	protected String _location;

	/**
	 * Gets the location of this branding. The location is the path of the
	 * keyword or category.
	 * 
	 * @return the node location path point to this branding
	 */
	public String getLocation()
	{
		return _location;
	}

	/**
	 * Sets the location of this branding. The location is the path of the
	 * keyword or category.
	 * 
	 * @param location
	 *            the node location path point to this branding
	 */
	public void setLocation(String location)
	{
		_location = location;
	}

}
