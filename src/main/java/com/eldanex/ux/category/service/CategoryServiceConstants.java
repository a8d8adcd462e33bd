/*
 * Holds the string names for the category cache and its keys, plus the request type and parameter
 * name used to ask for a category refresh.
 */
package com.eldanex.ux.category.service;

/**
 * Various constants used in category processing.
 *
 */
public class CategoryServiceConstants
{
	public static final String CACHE_CATEGORY_CATEGORY = "client-category";

	/**
	 * The root-list key is a whole key, while the other keys here end in a hyphen so an
	 * identifier, path or search text can be appended.
	 */
	public static final String CACHE_KEY_ROOT_CATEGORY_LIST = "root-category-list";
	public static final String CACHE_KEY_CATEGORY_BY_ID_PREFIX = "category-byid-";
	public static final String CACHE_KEY_CATEGORY_BY_PATH_PREFIX = "category-bypath-";
	public static final String CACHE_KEY_CATEGORYLIST_BY_SEARCHSTRING_PREFIX = "categorylist-bysearchstring-";
	public static final String CACHE_KEY_CATEGORYLIST_BY_PARENTID_PREFIX = "categorylist-byparentid-";
	/**
	 * None of these prefixes starts another, so keys built from different prefixes cannot collide.
	 */
	public static final String CACHE_KEY_CATEGORY_PATH_PREFIX = "categorylist-path-";

	// Refresh request type for categories
	public static final String REFRESH_REQUEST_CATEGORY = "REFRESH_REQUEST_CATEGORY";

	// The parameter which contains the categories needing refresh
	public static final String REFRESH_PARAMETER_CATEGORY_REFRESH_INFO_LIST =
		"REFRESH_PARAMETER_CATEGORY_REFRESH_INFO_LIST";
}
