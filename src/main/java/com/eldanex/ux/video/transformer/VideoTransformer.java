package com.eldanex.ux.video.transformer;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.video.bean.ClipTypeIdentifier;
import com.eldanex.ux.video.bean.KeyFrame;
import com.eldanex.video.VideoKeyframe;

import java.util.ArrayList;
import java.util.List;

public class VideoTransformer {

	/**
	 * Creates a KeyFrame object from a valid VideoKeyFrame object
	 * @param sdkKeyFrame the com.eldanex.video.VideoKeyFrame coming from the SDK.
	 * @return the KeyFrame object corresponding to the SDK object passed in.
	 */
	public static KeyFrame createKeyFrameFromSdkKeyframe( VideoKeyframe sdkKeyFrame ) {
		// A null or non-VideoKeyframe argument returns null instead of throwing.
		return (KeyFrame) new SdkVideoKeyframeToKeyFrameTransformer().transform( sdkKeyFrame );
	}
	
	/**
	 * Creates a list of KeyFrame objects from a list of valid VideoKeyFrame objects
	 * @param sdkKeyFrameList the list of com.eldanex.video.VideoKeyFrames coming from the SDK.
	 * @return a <code>List</code> of KeyFrame objects corresponding to the list of SDK objects passed in.
	 */
	public static List<KeyFrame> createKeyFrameListFromSdkKeyframeList( List<VideoKeyframe> sdkKeyFrameList ) {
		List<KeyFrame> keyFrameList = new ArrayList<KeyFrame>();
		
		// A null list throws; entries that transform to null are still added, so the output keeps
		// the input size and order.
		for( VideoKeyframe sdkKeyFrame : sdkKeyFrameList ) {
			keyFrameList.add( (KeyFrame) new SdkVideoKeyframeToKeyFrameTransformer().transform( sdkKeyFrame ) );
		}
		
		return keyFrameList;
	}
	
	/**
	 * Converts a UX ID into an SDK Teams Identifier
	 * @param clipTypeId - the UX clip type identifier
	 * @return the SDK identifier built from the clip type id's string form
	 */
	public static TeamsIdentifier convertClipTypeIdToSdkTeamsIdentifier( ClipTypeIdentifier clipTypeId ) {
		// Relies on the identifier's toString() giving the raw id string that the SDK identifier
		// expects.
		TeamsIdentifier sdkTeamsIdentifier = new TeamsIdentifier( clipTypeId.toString() );
		return sdkTeamsIdentifier;
	}
}
