package com.eldanex.ux.video.service;

import java.io.File;

/**
 * This class provides static constants for use in this package.
 */
public class VideoServiceConstants
{                         		
	/**
	 * Frame rate value for PPQ. It is zero, so never use it as a divisor when converting frames to
	 * time.
	 */
	public static final float PPQ = 0.00F;
	/**
	 * Frame rates in frames per second for the non-drop SMPTE timecode formats.
	 */
	public static final float SMPTE_24 = (float) 24.00;
	public static final float SMPTE_25 = (float) 25.00;
	public static final float SMPTE_30 = (float) 30.00;
	/** TIMECODE format at 30000 / 1001 frames per second. */
	public static final float SMPTE_30DROP = (float) 29.97;
	
	/**
	 * Security policy id used by createClip when the prototype clip lists no security policies.
	 */
	public static final long DEFAULT_VIDEO_SECURITY_POLICY_ID = 1L;

	/**
	 * The ${TEAMS_HOME} placeholder stays literal here; whoever reads this path must resolve it
	 * first.
	 */
	public static final String DEFAULT_VIDEO_CONFIG_FILE =
		"${TEAMS_HOME}" + File.separator + "data" + File.separator + "ux" +
		File.separator + "video" + File.separator + "VideoConfig.xml";
	
	/**
	 * Names of custom properties. The values are the names themselves, so each key matches its
	 * constant name.
	 */
	public static final String CUSTOM_PROPERTY__CLIP_TYPE_TO_COUNT_MAP = "CUSTOM_PROPERTY__CLIP_TYPE_TO_COUNT_MAP";
	public static final String CUSTOM_PROPERTY__CLIP_TYPE_ID_LIST = "CUSTOM_PROPERTY__CLIP_TYPE_ID_LIST";
	public static final String CUSTOM_PROPERTY__PLAYBACK_INFO = "CUSTOM_PROPERTY__PLAYBACK_INFO";
	
	/**
	 * Tag name for retrieving a Video keyframes collection. 
	 */
	public static final String VIDEO_KEYFRAME_COLLECTION_TYPE = "com.eldanex.video.VideoKeyframe";

	/**
	 * Tag name for retrieving a Video clip collection. 
	 */
	public static final String VIDEO_CLIP_COLLECTION_TYPE = "com.eldanex.video.VideoClip";

}
