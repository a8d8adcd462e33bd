package com.eldanex.ux.object.service;

/**
 * A class to house various constants used in the Object and Collection Service.
 *
 */

public class ObjectServiceConstants {
	
	//The category under which the Object Builder settings are stored.
	public static final String UX_OBJECT_BUILDER_CATEGORY = "OBJECTBUILDER";

	//A key that is used to retrieve the jobFlag that indicate if we are using threading for the Object Builder.
	public static final String UX_THREADING_ON_FLAG_KEY = "THREADING_ON";

	//A preference that allows for us to find out how many lines to show.
	public static final String PREFERENCE_NUMBER_OF_LINES_TO_SHOW = "NUMBER_OF_LINES_TO_SHOW";
	//A key that is used to grab the value of the thread pool size for the Object Builder.
	public static final String UX_THREAD_POOL_SIZE_KEY = "THREAD_POOL_SIZE";

	//A key that is used to grab the value of the thread load/breakdown for the Object Builder.
	public static final String UX_THREAD_LOAD_KEY = "THREAD_LOAD";
	
	//A default value for the ThreadPoolSize that is used if the retrieved value cannot be converted to an integer.
	public static final int OBJECT_BUILDER_DEFAULT_THREAD_POOL_SIZE = 50;
	
	//A default value for the ThreadLoadSize that is used if the retrieved value cannot be converted to an integer.
	public static final int OBJECT_BUILDER_DEFAULT_THREAD_LOAD = 25;
	
	
	/**
	 * Key for the setting that decides whether a copy also carries over the source object's
	 * destination links.
	 */
	public static final String UX_COPY_DESTINATION_LINKS_KEY = "COPY_ASSET_DESTINATION_LINKS";

	/**
	 * Key for the setting that decides whether a copy also carries over the source object's source
	 * links.
	 */
	public static final String UX_COPY_SOURCE_LINKS_KEY = "COPY_ASSET_SOURCE_LINKS";

	//ID for the ui category under which general settings are stored
	public static final String UX_GENERAL_CATEGORY = "GENERAL";

	
		
	
	/**
	 * Default for how many lines a metadata field shows, paired with
	 * PREFERENCE_NUMBER_OF_LINES_TO_SHOW.
	 */
	public static final int DEFAULT_MAX_METADATA_FIELD_LINES = 3;

	/**
	 * Key for the setting that decides whether a copy also carries over links inside the copied
	 * set.
	 */
	public static final String UX_COPY_INNER_LINKS_KEY = "COPY_ASSET_INNER_LINKS";
	
}
