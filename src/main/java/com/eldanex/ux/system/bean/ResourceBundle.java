package com.eldanex.ux.system.bean;

/**
 * Properties file will contain tokens to be used in place of a text value. The
 * tokens represent the key values found in the file specified by the
 * ResourceFileLocation of this object.
 */
public class ResourceBundle
{
	/**
	 * Package-private, so subclasses in this package such as LocaleBundle can also read it
	 * directly.
	 */
	String resourceFileLocation;

	public String getResourceFileLocation()
	{
		return resourceFileLocation;
	}

	public void setResourceFileLocation(String resourceFileLocation)
	{
		this.resourceFileLocation = resourceFileLocation;
	}

}
