package com.eldanex.ux.system.service;

/**
 * Holds only constants; callers never need an instance.
 */
public class SystemServiceConstants 
{
	/**
	 * The user preferences property containing the user's locale bundle
	 **/
	public static final String USER_PREFERENCE_LOCALE = "user-locale-bundle";
}
