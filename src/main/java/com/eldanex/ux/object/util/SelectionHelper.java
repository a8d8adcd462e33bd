/*
 * Resolves object selections cached under the caller's session id into the identifiers of the
 * assets at their selected positions. Each selection names a source collection, which is also
 * fetched from CacheHelper. A search collection resolves each index through the SDK service
 * factory and session held in the context. Snapshot and export-URL-assets collections are read
 * directly from their element lists. The list-based entry points drop duplicate selection ids,
 * load the remaining selections from the cache, and gather identifiers across all of them. They
 * return the results either as SDK identifiers or as ObjectIdentifier wrappers built from each
 * identifier's string form.
 */
package com.eldanex.ux.object.util;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.util.ExportURLAssetsCollection;
import com.eldanex.ux.collections.util.SearchCollection;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ExportURLAssetsCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.service.helper.ObjectSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectionHelper
{
	/**
	 * Message used when a selection is missing from the cache, or when a list of selection ids is
	 * null or empty.
	 */
	private static final String EMPTY_OR_NULL_COLLECTION = "Collection Object is null or empty";
	private static final String EMPTY_OR_NULL_ARRAY_ARGUMENT = "Array argument is either null or contains no elements";
	/**
	 * Message key used only by the position-based lookup; the single-selection method reports
	 * search failures under a different literal key.
	 */
	private static final String ERROR_SOURCE_OBJECT_RETRIEVAL_FAILED = "error-source-object-retrieval-failed";
	private static Log _log = LogFactory.getLog(SelectionHelper.class);

	

	 /**
	  * Instance method, unlike the rest of the class; it returns whatever the cache holds for this
	  * id in the current session, and the static methods treat a null from the same lookup as a
	  * missing selection.
	  */
	 public ObjectSelection getObjectSelection(ObjectSelectionIdentifier selectionId,
			ServiceHelperContext helperContext)
	 {
		return CacheHelper.retrieveObjectSelection(selectionId, helperContext.getSessionId());
		 
	 }

	/**
	 * To retrieve SDK identifiers for the selected indices of a cached
	 * object selection
	 * 
	 * @param objectSelectionId
	 *            Identifier of the cached object selection
	 * @param helperContext
	 *            Service helper context
	 * @return List of selected SDK identifiers
	 * @throws SelectionException
	 */
	public static List<TeamsIdentifier> getSdkIdentifierListForSelection(ObjectSelectionIdentifier objectSelectionId,
			ServiceHelperContext helperContext) throws SelectionException
	{
		List<TeamsIdentifier> selectedTeamsIdentifiers = new ArrayList<TeamsIdentifier>();
		SearchCollection searchCollection = null;
		SnapshotCollection snapshotCollection = null;
		ExportURLAssetsCollection exportURLAssetsCollection = null;
		// The cache lookup is scoped to the session id, so a selection id from another session is
		// not found here and fails like a missing one.
		ObjectSelection selection = CacheHelper.retrieveObjectSelection(objectSelectionId,
				helperContext.getSessionId());
		// A missing selection throws instead of returning an empty list.
		if (selection == null)
		{
			throw new SelectionException(EMPTY_OR_NULL_COLLECTION);
		}

		DAMObjectCollectionIdentifier sourceCollectionId = selection.getSourceCollectionId();

		// Selected indices are requested over the whole collection range, 0 to size minus 1; for a
		// collection of 5 that is 0 to 4.
		List<Integer> selectedIndicies = selection.getSelectedIndices(0, selection.getCollectionSize() - 1, false);

		// The type of the source collection id decides how an index becomes an identifier; an id
		// of any other type returns an empty list.
		if (sourceCollectionId instanceof SearchCollectionIdentifier)
		{
			searchCollection = (SearchCollection) CacheHelper.retrieveSourceCollection(sourceCollectionId,
					helperContext.getSessionId());
			for (Integer index : selectedIndicies)
			{
				try
				{
					TeamsIdentifier assetId = searchCollection.getAssetIdByIndex(index, helperContext.getSdkServiceFactory(),
							helperContext.getSdkSession(), helperContext.getSessionId());
					// Null ids from the search collection are skipped, so the result can be
					// shorter than the list of selected indices.
					if (assetId != null)
					{
						selectedTeamsIdentifiers.add(assetId);
					}
				} catch (BaseTeamsException ex)
				{
					// The first SDK failure aborts the whole call, and identifiers gathered so far
					// are discarded.
					throw new SelectionException("error-accessing-sdk-result", ex);
				}
			}
		} else if (sourceCollectionId instanceof SnapshotCollectionIdentifier)
		{
			snapshotCollection = (SnapshotCollection) CacheHelper.retrieveSourceCollection(sourceCollectionId,
					helperContext.getSessionId());
			for (Integer index : selectedIndicies)
			{
				// The selected index is used directly as a position in the snapshot's element
				// list, so every index must be below that list's size.
				selectedTeamsIdentifiers.add(snapshotCollection.getElementList().get(index));
			}
		}else if(sourceCollectionId instanceof ExportURLAssetsCollectionIdentifier){
			exportURLAssetsCollection = (ExportURLAssetsCollection) CacheHelper.retrieveSourceCollection(sourceCollectionId,
					helperContext.getSessionId());
			for (Integer index : selectedIndicies)
			{
				selectedTeamsIdentifiers.add(exportURLAssetsCollection.getElementList().get(index));
			}
		}
		return selectedTeamsIdentifiers;
	}

	/**
	 * Pipeline for several selections: remove duplicates, load from cache, collect asset
	 * identifiers, wrap them as ObjectIdentifiers. A null or empty input throws, while ids with no
	 * cached selection contribute nothing.
	 */
	public static List<ObjectIdentifier> getObjectIdentifiers(List<ObjectSelectionIdentifier> selectedObjects,
			ServiceHelperContext helperContext) throws SelectionException
	{
		List<ObjectIdentifier> assetIdList = null;
		Map<ObjectSelectionIdentifier, ObjectSelection> cachedSelectionObjMap = null;
		List<AssetIdentifier> indiciesList = null;
		if (selectedObjects != null && !selectedObjects.isEmpty())
		{
			cachedSelectionObjMap = getSelectionObjectsFromCache(removeDuplicateIds(selectedObjects), helperContext);

			indiciesList = getSdkAssetIdentifiersForObjectSelection(cachedSelectionObjMap, helperContext);

			assetIdList = getAssetIdList(indiciesList);
		} else
		{
			throw new SelectionException(EMPTY_OR_NULL_COLLECTION);
		}
		return assetIdList;
	}
	
	/**
	 * Same pipeline, but the AssetIdentifier results are returned as TeamsIdentifiers without
	 * wrapping, which addAll allows only because AssetIdentifier is a TeamsIdentifier subtype.
	 */
	public static List<TeamsIdentifier> getSdkIdsForSelectionList(List<ObjectSelectionIdentifier> selectedObjects,
			ServiceHelperContext helperContext) throws SelectionException, LoginException
	{
		Map<ObjectSelectionIdentifier, ObjectSelection> cachedSelectionObjMap = null;
		List<TeamsIdentifier> sdkAssetIdList = new ArrayList<TeamsIdentifier>();
		if (selectedObjects != null && !selectedObjects.isEmpty())
		{
			cachedSelectionObjMap = getSelectionObjectsFromCache(removeDuplicateIds(selectedObjects), helperContext);

			sdkAssetIdList.addAll(getSdkAssetIdentifiersForObjectSelection(cachedSelectionObjMap, helperContext));

		} else
		{
			throw new SelectionException(EMPTY_OR_NULL_COLLECTION);
		}
		return sdkAssetIdList;
	}

	private static Map<ObjectSelectionIdentifier, ObjectSelection> getSelectionObjectsFromCache(
			List<ObjectSelectionIdentifier> selectedObjects, ServiceHelperContext helperContext) throws SelectionException
	{
		Map<ObjectSelectionIdentifier, ObjectSelection> cachedObjectMap = null;

		ObjectSelection selectedObj = null;

		// A HashMap is used, so later iteration over the selections does not follow the caller's
		// order.
		cachedObjectMap = new HashMap<ObjectSelectionIdentifier, ObjectSelection>();
		for (ObjectSelectionIdentifier selectionId : selectedObjects)
		{

			// The cache is queried twice per id and the second result is stored. Ids with no
			// cached selection are dropped without error.
			if (CacheHelper.retrieveObjectSelection(selectionId, helperContext.getSessionId()) != null)
			{
				selectedObj = CacheHelper.retrieveObjectSelection(selectionId, helperContext.getSessionId());
				cachedObjectMap.put(selectionId, selectedObj);
			}
			
		}
		// The logged count is after missing selections have been skipped, so it can be lower than
		// the input size.
		_log.debug("Retrieved " + cachedObjectMap.size() + " Selection Objects from cache");
		return cachedObjectMap;

	}
	
	private static List<AssetIdentifier> getSdkAssetIdentifiersForObjectSelection(
			Map<ObjectSelectionIdentifier, ObjectSelection> selectionMap,
			ServiceHelperContext helperContext) throws SelectionException
	{
		List<AssetIdentifier> assetList = new ArrayList<AssetIdentifier>();
		ObjectSelection objectSelection = null;
		List<Integer> selectedIndicesList = null;
		// Identifiers from one selection stay in index order, but selections are visited in
		// HashMap key order. The same asset selected in two selections appears twice.
		for (ObjectSelectionIdentifier obj : selectionMap.keySet())
		{
			objectSelection = selectionMap.get(obj);
			selectedIndicesList = objectSelection.getSelectedIndices(0, objectSelection.getCollectionSize() - 1, false);
			// Empty selections are skipped, so their source collection is never fetched from the
			// cache.
			if (!selectedIndicesList.isEmpty())
			{
				assetList.addAll(getSdkAssetIdentifiersForObjectCollectionByPosition(
						objectSelection.getSourceCollectionId(), selectedIndicesList, helperContext));
			}
		}
		return assetList;
	}
	/* Remove all the duplicate selection Ids */
	private static List<ObjectSelectionIdentifier> removeDuplicateIds(List<ObjectSelectionIdentifier> selectedObjects)
	{
		List<ObjectSelectionIdentifier> nonDuplicatedList = null;
		ObjectSelectionIdentifier selectedObj = null;
		// Keeps the first occurrence of each id in its original position, using equals through
		// contains: [a, b, a, c] becomes [a, b, c].
		nonDuplicatedList = new ArrayList<ObjectSelectionIdentifier>(selectedObjects.size());
		for (int i = 0; i < selectedObjects.size(); i++)
		{
			selectedObj = selectedObjects.get(i);
			if (!nonDuplicatedList.contains(selectedObj))
			{
				nonDuplicatedList.add(selectedObjects.get(i));
			}
		}
		return nonDuplicatedList;
	}

	/**
	 * Unboxes each position in order. A null or empty array throws SelectionException, and a null
	 * element throws NullPointerException on unboxing.
	 */
	private static int[] getIntegerPositions(Integer[] selectedPos) throws SelectionException
	{
		int[] pos = null;
		if (selectedPos != null && selectedPos.length > 0)
		{
			pos = new int[selectedPos.length];
			for (int j = 0; j < selectedPos.length; j++)
			{
				pos[j] = selectedPos[j].intValue();
			}
		} else
		{
			throw new SelectionException(EMPTY_OR_NULL_ARRAY_ARGUMENT);
		}
		return pos;
	}

	/**
	 * Each non-null SDK identifier becomes an ObjectIdentifier built from its string form; null
	 * entries are skipped, so the output can be shorter than the input.
	 */
	private static List<ObjectIdentifier> getAssetIdList(List<AssetIdentifier> assetIdList)
	{
		ObjectIdentifier assetObj = null;
		List<ObjectIdentifier> editList = null;

		editList = new ArrayList<ObjectIdentifier>();
		for (AssetIdentifier aid : assetIdList)
		{
			if (aid != null)
			{
				assetObj = new ObjectIdentifier(aid.asString());
				editList.add(assetObj);
			}
		}
		return editList;
	}

	/**
	 * Generic method that returns SDK asset Identifiers for the object
	 * collection based on the position.
	 * 
	 * @param sourceCollectionId
	 *            Identifier of the source collection
	 * @param selectedIndicesList
	 *            Selected positions in the collection
	 * @param helperContext
	 *            Service helper context
	 * @return List of SDK asset identifiers
	 * @throws SelectionException
	 */
	protected static List<AssetIdentifier> getSdkAssetIdentifiersForObjectCollectionByPosition(
			DAMObjectCollectionIdentifier sourceCollectionId, List<Integer> selectedIndicesList,
			ServiceHelperContext helperContext) throws SelectionException
	{
		List<AssetIdentifier> sdkAssetIdList = new ArrayList<AssetIdentifier>();
		// Same three-way dispatch as the single-selection method, but each identifier is rebuilt
		// as a new AssetIdentifier from its string form.
		if (sourceCollectionId instanceof SearchCollectionIdentifier)
		{
			SearchCollection searchCollection = (SearchCollection) CacheHelper.retrieveSourceCollection(
					sourceCollectionId, helperContext.getSessionId());

			for (Integer index : selectedIndicesList)
			{
				try
				{
					TeamsIdentifier sdkId = searchCollection.getAssetIdByIndex(index, helperContext.getSdkServiceFactory(),
							helperContext.getSdkSession(), helperContext.getSessionId());				
					if (sdkId != null)
					{
						sdkAssetIdList.add(new AssetIdentifier(sdkId.asString()));
					}
				} catch (BaseTeamsException ex)
				{
					throw new SelectionException(ERROR_SOURCE_OBJECT_RETRIEVAL_FAILED, ex);
				}
			}
		} else if (sourceCollectionId instanceof SnapshotCollectionIdentifier)
		{
			SnapshotCollection collection = (SnapshotCollection) CacheHelper.retrieveSourceCollection(sourceCollectionId,
					helperContext.getSessionId());
			for (Integer pos : selectedIndicesList)
			{
				// Unlike the search branch, there is no null check here, so a null element would
				// throw NullPointerException on asString.
				TeamsIdentifier sdkId = collection.getElementList().get(pos);
				sdkAssetIdList.add(new AssetIdentifier(sdkId.asString()));
			}
		} else if (sourceCollectionId instanceof ExportURLAssetsCollectionIdentifier)
		{
			ExportURLAssetsCollection collection = (ExportURLAssetsCollection) CacheHelper.retrieveSourceCollection(
					sourceCollectionId, helperContext.getSessionId());
			for (Integer pos : selectedIndicesList)
			{
				TeamsIdentifier sdkId = collection.getElementList().get(pos);
				sdkAssetIdList.add(new AssetIdentifier(sdkId.asString()));
			}
		}
		return sdkAssetIdList;
	}
}
