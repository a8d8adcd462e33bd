/*
 * Converts an SDK video keyframe into the UX KeyFrame bean. It copies the keyframe's id, time
 * codes, image URL and dimensions, and parent asset id, then adds fixed permissions and an ad hoc
 * metadata model. The static block runs once when the class loads: it builds the two read-only
 * field definitions for the millisecond and SMPTE time codes and the identifiers that carry them.
 * transform then pairs each identifier with the matching value from the keyframe. The class keeps
 * no per-instance state, so it works the same whether it is created per call or shared.
 */
package com.eldanex.ux.video.transformer;

import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.metadata.bean.AdHocMetadataFieldIdentifier;
import com.eldanex.ux.metadata.bean.AdHocMetadataModelIdentifier;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataField;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.object.bean.ImageInfo;
import com.eldanex.ux.object.bean.ObjectPermissions;
import com.eldanex.ux.video.bean.KeyFrame;
import com.eldanex.ux.video.bean.KeyFrameIdentifier;
import com.eldanex.ux.video.bean.VideoAssetIdentifier;
import com.eldanex.video.VideoKeyframe;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.Transformer;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdkVideoKeyframeToKeyFrameTransformer implements Transformer {
	
	private static final Log log = LogFactory.getLog(SdkVideoKeyframeToKeyFrameTransformer.class);

	/**
	 * Every keyframe's metadata model gets this same model id, so all converted keyframes report
	 * one shared ad hoc model.
	 */
	static final MetadataIdentifier AD_HOC_MODEL_ID = new AdHocMetadataModelIdentifier("UX.MODEL.ADHOC.KEYFRAME");

	/**
	 * These identifiers are built once and reused by every transform call; each one carries its
	 * full field definition along with its id string.
	 */
	static final AdHocMetadataFieldIdentifier _msecTimeCodeFieldId;
	static final AdHocMetadataFieldIdentifier _smpteTimeCodeFieldId;
	
	static {
		// Both definitions are displayable and enabled but not editable, searchable or sortable;
		// they differ only in data type, data length and name.
		MetadataField msecTimeCodeField = new MetadataField();
		msecTimeCodeField.setEditType("SIMPLE");
		msecTimeCodeField.setEditable(false);
		msecTimeCodeField.setDisplayable(true);
		msecTimeCodeField.setEnabled(true);
		msecTimeCodeField.setSearchable(false);
		msecTimeCodeField.setSortable(false);
		msecTimeCodeField.setDataType("NUMBER");
		msecTimeCodeField.setDataLength(22);
		msecTimeCodeField.setName("Millisecond Time Code");
		
		MetadataField smpteTimeCodeFieldId = new MetadataField();
		smpteTimeCodeFieldId.setEditType("SIMPLE");
		smpteTimeCodeFieldId.setEditable(false);
		smpteTimeCodeFieldId.setDisplayable(true);
		smpteTimeCodeFieldId.setEnabled(true);
		smpteTimeCodeFieldId.setSearchable(false);
		smpteTimeCodeFieldId.setSortable(false);
		smpteTimeCodeFieldId.setDataType("CHAR");
		smpteTimeCodeFieldId.setDataLength(11);
		smpteTimeCodeFieldId.setName("SMPTE Time Code");
		
		_msecTimeCodeFieldId = new AdHocMetadataFieldIdentifier();
		_msecTimeCodeFieldId.setIdString("FIELD.ADHOC.KEYFRAME.MSEC_TIMECODE");
		_msecTimeCodeFieldId.setFieldDefinition(msecTimeCodeField);
		
		_smpteTimeCodeFieldId = new AdHocMetadataFieldIdentifier();
		_smpteTimeCodeFieldId.setIdString("FIELD.ADHOC.KEYFRAME.SMPTE_TIMECODE");
		_smpteTimeCodeFieldId.setFieldDefinition(smpteTimeCodeFieldId);
	}
	
	/**
	 * Transforms a <code>com.eldanex.video.VideoKeyframe</code> into a <code>com.eldanex.ux.video.bean.KeyFrame</code>
	 */
	public Object transform(Object o) {
		// This stays null unless the input is a VideoKeyframe, so a null or any other kind of
		// object yields null instead of an exception.
		KeyFrame keyFrame = null;
		
		if(o != null && o instanceof VideoKeyframe) {
			VideoKeyframe sdkVideoKeyframe = (VideoKeyframe) o;
			
			// The keyframe's id, content info and asset id are used without null checks, so the
			// SDK object must supply all three or a NullPointerException follows.
			keyFrame = new KeyFrame();
			
			// transfer ID
			keyFrame.setId( new KeyFrameIdentifier( sdkVideoKeyframe.getId().asString() ) );
			
			// transfer time codes
			keyFrame.setMsecTimecode( sdkVideoKeyframe.getMsecTimecode() );
			keyFrame.setSmpteTimecode( sdkVideoKeyframe.getSmpteTimecode() );
			
			// thumbnail and Preview ImageInfo 
			ImageInfo keyFrameImageInfo = new ImageInfo();
			keyFrameImageInfo.setUrl(sdkVideoKeyframe.getContentInfo().getUrl());
	
			// dimensions default to -1 when the content info has none
			Integer width = -1;
			Integer height = -1;
			if(sdkVideoKeyframe.getContentInfo().getWidth() != null) {
				width = sdkVideoKeyframe.getContentInfo().getWidth();
			}
			if(sdkVideoKeyframe.getContentInfo().getHeight() != null) {
				height = sdkVideoKeyframe.getContentInfo().getHeight();
			}
			
			if (log.isDebugEnabled()){
				log.debug(">>keyFrameImageInfo objectId " + sdkVideoKeyframe.getObjectId() + " width " +  width + " height " + height);
			}
			
			keyFrameImageInfo.setWidth(width);
			keyFrameImageInfo.setHeight(height);
		
			// One ImageInfo instance is used for both thumbnail and preview, so any later change
			// made through one is also seen through the other.
			keyFrame.setThumbnailImageInfo(keyFrameImageInfo);
			keyFrame.setPreviewImageInfo(keyFrameImageInfo);
			
			keyFrame.setParentAssetId( new VideoAssetIdentifier( sdkVideoKeyframe.getAssetId().asString() ));
			
			// transfer perms
			ObjectPermissions permissions = new ObjectPermissions();
			permissions.setPreviewViewable(true);
			permissions.setThumbnailViewable(true);
			permissions.setMetadataEditable(false);
			keyFrame.setPermissions(permissions);
			
			// Column data
			MetadataModel model = new MetadataModel();
			model.setId( AD_HOC_MODEL_ID );
			List<MetadataElement> fieldList = new ArrayList<MetadataElement>();
			
			// The values are read back from the KeyFrame just filled in and turned into text by
			// string concatenation; the list holds SMPTE first, then milliseconds.
			fieldList.add( new MetadataFieldValue( _smpteTimeCodeFieldId, "SMPTE Time Code", "" + keyFrame.getSmpteTimecode() ) );
			fieldList.add( new MetadataFieldValue( _msecTimeCodeFieldId, "Millisecond Time Code", "" + keyFrame.getMsecTimecode() ) );
			
			
			model.setElementList( fieldList );
			keyFrame.setMetadataValues( model );
		}
		
		return keyFrame;
	}

}
