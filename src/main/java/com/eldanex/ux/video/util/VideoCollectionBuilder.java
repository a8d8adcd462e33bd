/*
 * Creates a new video clip or keyframe collection from a user selection, choosing the builder by
 * the source collection's contents tag. The selection's id is turned into SDK ids through
 * SelectionHelper, and these are passed to VideoBuilder. Any other tag, or a BaseTeamsException
 * during the build, leaves the returned identifier null.
 */
package com.eldanex.ux.video.util;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.service.helper.ObjectSelection;
import com.eldanex.ux.object.service.helper.SdkAssetCollectionBuilder;
import com.eldanex.ux.object.util.CollectionBuilder;
import com.eldanex.ux.object.util.SelectionHelper;
import com.eldanex.ux.video.util.builder.VideoBuilder;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VideoCollectionBuilder implements CollectionBuilder {

	private static Log LOG = LogFactory.getLog(SdkAssetCollectionBuilder.class);

	/**
	 * Creates a new VideoClip or VideoKeyframe collection from an ObjectSelection
	 */
	@Override
	public DAMObjectCollectionIdentifier createCollectionFromSelection(
			ObjectSelection selection,
			SourceCollection sourceCollection,
			ServiceHelperContext helperContext) throws SelectionException {
					
		DAMObjectCollectionIdentifier newCollectionId = null;
					
		// The ids are resolved before the tag is checked, so this lookup runs even when the tag
		// matches neither video type.
		List<TeamsIdentifier> idsFromSelectionList = SelectionHelper.getSdkIdentifierListForSelection(selection.getId(), helperContext);
				
		String collectionType = sourceCollection.getCollectionContentsTag();
		
		try {
			// The tag is compared with fully qualified SDK class names; equals on the constant
			// also means a null tag simply matches neither branch.
			if("com.eldanex.video.VideoClip".equals(collectionType)) {
				newCollectionId = VideoBuilder.buildClipCollection(idsFromSelectionList, null, helperContext);
			}
			else if("com.eldanex.video.VideoKeyframe".equals(collectionType)) {
				newCollectionId = VideoBuilder.buildKeyFrameCollection(idsFromSelectionList, helperContext);
			}
		}
		catch (BaseTeamsException ex) {
			// The failure is logged without its cause and not rethrown, so the caller gets null
			// just as for an unmatched tag.
			LOG.error("Unable to createCollectionFromSelection for of type " + collectionType);
		}
		return newCollectionId;
	}
	
}
