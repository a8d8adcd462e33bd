/*
 * Turns SDK identifiers, or already loaded Asset objects, into typed ObjectIdentifiers. The list
 * overload builds a retrieval criteria from the ids, fetches the assets through the SDK asset
 * services without loading metadata, and passes the array to the array overload. The array
 * overload maps each asset through createObjectIdentifier and drops null results. The identifier
 * type comes from the first matching test, in order: container, VIDEO content type, participant
 * metadata model, otherwise a generic asset identifier.
 */
package com.eldanex.ux.object.util.builder;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.container.Container;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataConstants;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.UserIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.video.bean.VideoAssetIdentifier;

import java.util.ArrayList;
import java.util.List;

public class ObjectIdentifierBuilder
{
	
	
	/**
	 * To retrieve Assets using SDK Identifiers and returns List of
	 * ObjectIdentifiers 
	 * 
	 * @param sdkIdList
	 *            SDK identifiers of the assets
	 * @param helperContext
	 *            Service helper context
	 * @return List of Object Identifiers
	 * @throws ObjectException
	 */
	public static List<ObjectIdentifier> buildObjectIdentifiers(List<TeamsIdentifier> sdkIdList,
			ServiceHelperContext helperContext) throws ObjectException
	{
		Asset sdkAssets[] = null;
		List<ObjectIdentifier> objectIdList = null;
		AssetDataLoadRequest request = new AssetDataLoadRequest();
		request.setLoadMetadata(false);

		RetrieveAssetsCriteria criteria = new RetrieveAssetsCriteria();
		// retrieve the assets by their ids
		criteria.setCriteriaMode(0);

		// The array is sized to the input list and filled in list order. Each id is rebuilt from
		// its getTeamsId value, and a null list throws NullPointerException here, outside the try
		// block.
		AssetIdentifier assetIds[] = new AssetIdentifier[sdkIdList.size()];

		int index = 0;
		for (TeamsIdentifier teamsId : sdkIdList)
		{
			assetIds[index++] = new AssetIdentifier(teamsId.getTeamsId());
		}

		criteria.setAssetIds(assetIds);
		try
		{
			sdkAssets = helperContext.getSdkServiceFactory().getSdkAssetServices()
					.retrieveAssets(criteria, request, helperContext.getSdkSession());
			// Any exception, including one from the array overload, becomes an ObjectException
			// with a fixed key and no attached cause.
			objectIdList = buildObjectIdentifiers(sdkAssets);
		} catch (Exception ex)
		{
			throw new ObjectException("error-metadata-retrieval-failed");
		}
		return objectIdList;
	}
	
	public static List<ObjectIdentifier> buildObjectIdentifiers(Asset[] sdkAssets) throws ObjectException
	{
		List<ObjectIdentifier> objectIdList = new ArrayList<ObjectIdentifier>();
		ObjectIdentifier objectId = null;
		// A null array throws NullPointerException; null entries yield null identifiers, which are
		// filtered out below.
		for (Asset sdkAsset : sdkAssets)
		{
			objectId = createObjectIdentifier(sdkAsset);
			if (objectId != null)
			{
				objectIdList.add(objectId);
			}
		}

		return objectIdList;
	}

	/**
	 * To translate sdk asset object into UXConnector asset object
	 * 
	 * @param sdkAsset
	 *            SDK asset object
	 * @return UXConnector asset object
	 */
	public static ObjectIdentifier createObjectIdentifier(Asset sdkAsset)
	{
		ObjectIdentifier objectId = null;

		if (sdkAsset != null)
		{
			// Test order matters: a container whose content type is VIDEO still gets a
			// ContainerIdentifier, because the container check runs first.
			if (sdkAsset instanceof Container)
			{
				objectId = new ContainerIdentifier(sdkAsset.getTeamsId().asString());
			} else if ("VIDEO".equals(sdkAsset.getContentType()))
			{
				objectId = new VideoAssetIdentifier(sdkAsset.getTeamsId().asString());
			} else if (MetadataConstants.PARTICIPANT_MODEL_ID.equals(sdkAsset.getMetadataModelId()))
			{
				objectId = new UserIdentifier(sdkAsset.getTeamsId().asString());
			} else
			{
				// Fully qualified because the imported AssetIdentifier is the SDK type, not this
				// UX bean.
				objectId = new com.eldanex.ux.common.bean.AssetIdentifier(sdkAsset.getTeamsId().asString());
			}
		}

		return objectId;
	}
}
