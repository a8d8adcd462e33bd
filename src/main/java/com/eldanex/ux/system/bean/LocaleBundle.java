package com.eldanex.ux.system.bean;

/**
 * The LocaleBundle objects contain a collection of translated words matched
 * by their key to be used by the clients.
 */
public class LocaleBundle extends ResourceBundle
{	
	// Properties
	String localeString;
	
	
	/**
	 *  Gets the Locale
	 *  
	 * @return the locale
	 */
	public String getLocaleString()
	{
		// Null until set; the resource location is inherited from ResourceBundle.
		return localeString;
	}

	 /**
	 * Sets the Locale
	 * 
	 * @param localeString
	 */
	public void setLocaleString(String localeString)
	{
		this.localeString = localeString;
	}
	
}
