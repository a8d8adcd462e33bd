package com.eldanex.ux.lightbox.service;

/**
 * Constants class for the Lightbox Service
 */
public class LightboxServiceConstants {
	
	// A PreferenceGroupId is a 1st level container for all preferences related to an area
	public static final String LIGHTBOX_PREFERENCE_GROUP = "ELDANEX.PREFERENCE.GROUP.LIGHTBOX";
	// A PreferenceId is a 2nd level id attached to a set of data that stores things related to the lightbox.
	public static final String LIGHTBOX_CONTENTS_PREFERENCE_ID = "ELDANEX.PREFERENCE.LIGHTBOX.CONTENTS";
	
	// A Type operates as a sub container under a preferenceId (usually for ID lists)
	public static final String LIGHTBOX_CONTAINER_PREFERENCE_TYPE = "CONTAINER";	

}
