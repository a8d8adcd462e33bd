/*
 * Builds up to four version relationship summaries for an asset object: version history, latest
 * version, previous versions and later versions. buildRelationshipSummary fetches the asset's
 * history collection once and turns it into an identifier list. It passes that list to each
 * builder the relationship selects. The builders treat the list as ordered oldest to newest and
 * slice it around the asset's own id. setRelationshipSummaryResults then attaches identifiers
 * and/or a snapshot collection to each summary, and the history collection is released in the
 * finally block.
 */
package com.eldanex.ux.asset.util.builder;

import com.eldanex.asset.Asset;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.asset.service.AssetServiceConstants;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.RelationshipSummary;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;
import com.eldanex.ux.object.util.generated.Relationship;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builder for {@link RelationshipSummary} related to versions of the given {@link Asset}.
 */
public class AssetVersionRelationshipBuilder {

	private static Log log = LogFactory.getLog(AssetVersionRelationshipBuilder.class);

	/**
	 * Build the list of {@link RelationshipSummary} objects related to the given
	 * {@link Relationship} and {@link DAMObject} instance.
	 * 
	 * @param relationship		the {@link Relationship} instance.
	 * @param damObject			the {@link DAMObject} instance; only asset objects have version relationships.
	 * @param sdkAsset			the {@link Asset} instance providing the {@link TeamsIdentifier} instance.
	 * @param helperContext		the {@link ServiceHelperContext} instance providing execution specification.
	 * @return					the {@link List} of the {@link RelationshipSummary} instances.
	 */
	public static List<RelationshipSummary> buildRelationshipSummary(Relationship relationship,
																	 DAMObject damObject,
																	 Asset sdkAsset,
																	 ServiceHelperContext helperContext) {

		// Reused by each of the four steps below; a null result from a builder means that
		// relationship is empty and is left out of the list.
		RelationshipSummary relationshipSummary = null;

		// Stays empty and is returned as is for any object that is not an asset, so callers get an
		// empty list rather than null.
		List<RelationshipSummary> relationshipSummaryList = new ArrayList<RelationshipSummary>();
		/*
		 * Version relationships only available on Asset objects.
		 */
		if (damObject instanceof com.eldanex.ux.object.bean.Asset) {

	    	// Each flag is true only for a case-insensitive "Yes"; null or any other value turns
	    	// off identifier lists or collections for every summary.
	    	boolean returnCollection = "Yes".equalsIgnoreCase(relationship.getReturnIdsInCollection());
	    	boolean returnList = "Yes".equalsIgnoreCase(relationship.getReturnIdsInList());

			// Declared outside the try so the finally block can release it even when a later step
			// throws.
			DAMObjectCollectionIdentifier versionHistoryCollectionId = null;
			try {

	    		/*
	    		 * Retrieve the version history of the asset as a list of TeamsIdentifier instances.
	    		 */
				versionHistoryCollectionId = helperContext.getImplFactory().getAssetServiceImpl()
														  .retrieveAssetHistory(new AssetIdentifier(sdkAsset.getTeamsId().asString()),
														   true,
														   helperContext.getSessionId());
				// This single list is shared by all four builders, so the history is fetched only
				// once per call.
				List<TeamsIdentifier> sdkIdVersionHistoryList = ObjectCollectionHelper.getSdkIdentifierListForSourceCollection(versionHistoryCollectionId, helperContext);

				// Each type is checked on its own; a relationship id of "*" selects all four, and
				// the summaries are added in this fixed order.
				if (isIncludeRelationshipType("VERSION_HISTORY", relationship)) {
					relationshipSummary = buildVersionHistoryRelationshipSummary(damObject, sdkAsset, sdkIdVersionHistoryList, returnCollection, returnList, helperContext);
					if (relationshipSummary != null) {
						relationshipSummaryList.add(relationshipSummary);
					}
				}

				if (isIncludeRelationshipType("LATEST_VERSION", relationship)) {
					relationshipSummary = buildLatestVersionRelationshipSummary(damObject, sdkAsset, sdkIdVersionHistoryList, returnCollection, returnList, helperContext);
					if (relationshipSummary != null) {
						relationshipSummaryList.add(relationshipSummary);
					}
				}

				if (isIncludeRelationshipType("PREVIOUS_VERSIONS", relationship)) {
					relationshipSummary = buildPreviousVersionRelationshipSummary(damObject, sdkAsset, sdkIdVersionHistoryList, returnCollection, returnList, helperContext);
					if (relationshipSummary != null) {
						relationshipSummaryList.add(relationshipSummary);
					}
				}

				if (isIncludeRelationshipType("LATER_VERSIONS", relationship)) {
					relationshipSummary = buildLaterVersionsRelationshipSummary(damObject, sdkAsset, sdkIdVersionHistoryList, returnCollection, returnList, helperContext);
					if (relationshipSummary != null) {
						relationshipSummaryList.add(relationshipSummary);
					}
				}

			} catch (Exception ex) {
				// A failure here is only logged; summaries already added before it are still
				// returned.
				log.error(ex);

			} finally {

				/*
				 * Release the collection managed internally on behalf of the caller.
				 */
				if (versionHistoryCollectionId != null) {
					// Runs after success or failure; the snapshot collections made for the
					// summaries are separate and are not released here.
					helperContext.getImplFactory().getObjectServiceImpl()
							     .releaseObjectCollection(versionHistoryCollectionId, helperContext.getSessionId());
				}
			}
		}

		return relationshipSummaryList;
	}

	protected static RelationshipSummary buildVersionHistoryRelationshipSummary(DAMObject damObject, Asset sdkAsset, List<TeamsIdentifier> sdkIdVersionHistoryList, boolean returnCollection, boolean returnList, ServiceHelperContext helperContext) {

		RelationshipSummary relationshipSummary = null;

		try {

			// Counts the whole history including the asset itself; an empty history yields no
			// summary.
			long count = sdkIdVersionHistoryList.size();
			if (count > 0) {

				relationshipSummary = new RelationshipSummary();
				relationshipSummary.setRelatedObjectCount((int) count);
				relationshipSummary.setTypeId(AssetServiceConstants.VERSION_HISTORY_RELATIONSHIP_TYPE_ID);
				relationshipSummary.setName("I18N_ASSET_VERSION__HISTORY__NAME");
				relationshipSummary.setDescription("I18N_ASSET_VERSION__HISTORY__DESCRIPTION");

				setRelationshipSummaryResults(relationshipSummary, sdkIdVersionHistoryList, returnCollection, returnList, helperContext);
			}

		} catch (Exception ex) {
			log.error(ex);
		}
    	return relationshipSummary;
	}

	protected static RelationshipSummary buildLatestVersionRelationshipSummary(DAMObject damObject, Asset sdkAsset, List<TeamsIdentifier> sdkIdVersionHistoryList, boolean returnCollection, boolean returnList, ServiceHelperContext helperContext) {

		RelationshipSummary relationshipSummary = null;

		try {

			if (sdkIdVersionHistoryList.size() > 0) {

				long count = 1;

				// The last entry is taken as the latest version, e.g. with four entries position
				// is 3 and the sublist holds only that entry.
				int position = sdkIdVersionHistoryList.size() - 1;

				relationshipSummary = new RelationshipSummary();
				relationshipSummary.setRelatedObjectCount((int) count);
				relationshipSummary.setTypeId(AssetServiceConstants.LATEST_VERSION_RELATIONSHIP_TYPE_ID);
				relationshipSummary.setName("I18N_ASSET_VERSION__LATEST_VERSION__NAME");
				relationshipSummary.setDescription("I18N_ASSET_VERSION__LATEST_VERSION__DESCRIPTION");

				setRelationshipSummaryResults(relationshipSummary, sdkIdVersionHistoryList.subList(position, position + 1), returnCollection, returnList, helperContext);
			}

		} catch (Exception ex) {
			log.error(ex);
		}
    	return relationshipSummary;
	}

	protected static RelationshipSummary buildPreviousVersionRelationshipSummary(DAMObject damObject, Asset sdkAsset, List<TeamsIdentifier> sdkIdVersionHistoryList, boolean returnCollection, boolean returnList, ServiceHelperContext helperContext) {

		RelationshipSummary relationshipSummary = null;

		try {

			/*
			 * List index positions are 0 based.  As such the count of previous
			 * versions is equal to the position of this version.
			 */
			int position = sdkIdVersionHistoryList.indexOf(sdkAsset.getTeamsId());
			// Position 0 means the asset is the first version with nothing before it, and -1 means
			// its id is not in the history; both yield null. E.g. for [v1,v2,v3,v4] with the asset
			// at v2, position 1 gives a count of 1 and the sublist [v1].
			if (position > 0) {

				relationshipSummary = new RelationshipSummary();
				relationshipSummary.setRelatedObjectCount(position);
				relationshipSummary.setTypeId(AssetServiceConstants.PREVIOUS_VERSIONS_RELATIONSHIP_TYPE_ID);
				relationshipSummary.setName("I18N_ASSET_VERSION__PREVIOUS_VERSIONS__NAME");
				relationshipSummary.setDescription("I18N_ASSET_VERSION__PREVIOUS_VERSIONS__DESCRIPTION");

				setRelationshipSummaryResults(relationshipSummary, sdkIdVersionHistoryList.subList(0, position), returnCollection, returnList, helperContext);
			}

		} catch (Exception ex) {
			log.error(ex);
		}
    	return relationshipSummary;
	}

	protected static RelationshipSummary buildLaterVersionsRelationshipSummary(DAMObject damObject, Asset sdkAsset, List<TeamsIdentifier> sdkIdVersionHistoryList, boolean returnCollection, boolean returnList, ServiceHelperContext helperContext) {

		RelationshipSummary relationshipSummary = null;

		try {

			int position = sdkIdVersionHistoryList.indexOf(sdkAsset.getTeamsId());
			// Skips the summary only when the asset is the last entry, that is, already the latest
			// version.
			if (position != (sdkIdVersionHistoryList.size() - 1)) {

				relationshipSummary = new RelationshipSummary();
				// Counts the entries after the asset: for [v1,v2,v3,v4] with v2 at position 1, 4 -
				// 1 - 1 = 2, and the sublist from index 2 holds v3 and v4.
				relationshipSummary.setRelatedObjectCount(sdkIdVersionHistoryList.size() - position - 1);
				relationshipSummary.setTypeId(AssetServiceConstants.LATER_VERSIONS_RELATIONSHIP_TYPE_ID);
				relationshipSummary.setName("I18N_ASSET_VERSION__LATER_VERSIONS__NAME");
				relationshipSummary.setDescription("I18N_ASSET_VERSION__LATER_VERSIONS__DESCRIPTION");

				setRelationshipSummaryResults(relationshipSummary, sdkIdVersionHistoryList.subList(position + 1, sdkIdVersionHistoryList.size()), returnCollection, returnList, helperContext);
			}

		} catch (Exception ex) {
			log.error(ex);
		}
    	return relationshipSummary;
	}

	/**
	 * Fills in one summary from an identifier slice, and both outputs can be set. With both flags
	 * false the summary carries only its count and labels. An ObjectException propagates to the
	 * calling builder, which logs it and still returns the summary, without the missing results.
	 */
	private static void setRelationshipSummaryResults(RelationshipSummary relationshipSummary,
											 		  List<TeamsIdentifier> sdkIdVersionHistoryList,
											 		  boolean returnCollection,
											 		  boolean returnList,
											 		  ServiceHelperContext helperContext) throws ObjectException {

	 	if (returnList) {
	 		List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkIdVersionHistoryList, helperContext);
	 		relationshipSummary.setRelatedObjectIdList(objectIdList);
	 	}

	 	if (returnCollection) {

	 		// Creates a snapshot collection of asset type over the slice; only its id is kept on
	 		// the summary.
	 		DAMObjectCollectionIdentifier latestVersionCollectionId = ObjectCollectionHelper.createSnapshotCollection(com.eldanex.asset.Asset.class.getName(),
	 																											      sdkIdVersionHistoryList,
	 																											      true,
	 																											      true,
								 															                      helperContext).getId();

			relationshipSummary.setRelatedObjectCollectionId(latestVersionCollectionId);
	 	}
	}

	private static boolean isIncludeRelationshipType(String relationshipName, Relationship relationship) {
		// Matches case-insensitively; a null relationship id matches nothing, not even the
		// wildcard.
		boolean isMatch = relationshipName.equalsIgnoreCase(relationship.getId());
		boolean isWildcard = "*".equalsIgnoreCase(relationship.getId());
		return isMatch || isWildcard;
	}
}
