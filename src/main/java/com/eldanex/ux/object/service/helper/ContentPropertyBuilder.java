package com.eldanex.ux.object.service.helper;

import com.eldanex.asset.Asset;
import com.eldanex.asset.content.services.RenditionLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.ContainerPath;
import com.eldanex.container.ContainerType;
import com.eldanex.container.admin.ContainerTypeAdminConstants;
import com.eldanex.content.ContentData;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContentSummary;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.ImageInfo;
import com.eldanex.ux.object.bean.LightContainer;
import com.eldanex.ux.object.util.generated.AssetData;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.video.bean.VideoAsset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class designed to encapsulate the logic for constructing a UX object ContentProperty model object and its dependencies
 * from the results of an SDK service call.  The SDK service call will return a populated eldanex SDK Asset object which will contain populated BaseContentInfo
 * sub objects.  These subobjects then need to be transformed into secondary objects for the UX model properties.
 * 
 *
 */
public class ContentPropertyBuilder {

	  /**
	   * Logger shared by every instance; it is written only when the container-type admin service
	   * throws while loading a default image.
	   */
	  private static Log LOG = LogFactory.getLog(ContentPropertyBuilder.class);
	  /**
	   * Process-wide cache of container-type default thumbnails, keyed by container type id and
	   * shared across sessions. The map is synchronized, but concurrent first lookups may each
	   * call the service before one of them puts the result.
	   */
	  private static Map<TeamsIdentifier, ContentInfo> CONTAINER_TYPE_TO_DEFAULT_THUMBNAIL_MAP = Collections.synchronizedMap(new HashMap<TeamsIdentifier, ContentInfo>());
	  /**
	   * Same as the thumbnail cache but for previews. Both maps are emptied only by clearCaches.
	   */
	  private static Map<TeamsIdentifier, ContentInfo> CONTAINER_TYPE_TO_DEFAULT_PREVIEW_MAP = Collections.synchronizedMap(new HashMap<TeamsIdentifier, ContentInfo>());
	  
	  /**
	   * Factory method that builds the content properties on the provided UX type object (DAMObject), using the reference values from an initialized
	   * eldanex SDK type object (Asset) according to the field filtering in the supplied template object (ObjectDataTemplate)
	   * @param damObject The UX type object to populate (must subclass DAMObject)
	   * @param sdkAsset the eldanex SDK object containing the fields to read from to populate the metadata
	   * @param template the object data template containing the field filter information
	   * @param containerType the container type of a container, or null to look it up
	   * @param helperContext the ServiceHelperContext of the current user session.  Used to resolve Collections on the template.
	   */
	public static void buildContentPropertiesFromTemplate(DAMObject damObject,
			Asset sdkAsset, ObjectDataTemplate template, ContainerType containerType,
			ServiceHelperContext helperContext) {
		
		// No content-data block in the template means no image, master, path or supporting-content
		// properties are built at all, including paths requested through asset data.
		if (template.getContentData() == null)
			return;

		ContentInfo contentInfo = null;
		
		// Whether the SDK asset carries renditions decides the source: renditions are used
		// directly, and only a Container without renditions falls back to its type's default
		// images.
		RenditionContentInfo renditionContentInfo = sdkAsset.getRenditionContent();
		
		//First set internal Asset thumbnail (or Container default thumbnail)
		if (renditionContentInfo != null)
			contentInfo = renditionContentInfo.getThumbnailContent();
		else if (damObject instanceof Container)
		{
			// May return null when the SDK object is not a container or the lookup fails; the
			// thumbnail is then left unset.
			contentInfo = getDefaultThumbnaulContentInfoForContainer(sdkAsset, containerType, helperContext);
		}
		
		if (contentInfo != null)
		{	
			ImageInfo thumbnailImageInfo = new ImageInfo();
			damObject.setThumbnailImageInfo(thumbnailImageInfo);
			
			Integer width = contentInfo.getWidth();
			Integer height = contentInfo.getHeight();
			// -1 stands for an unknown dimension, so a missing width or height still yields a
			// usable ImageInfo.
			thumbnailImageInfo.setWidth(width != null ? width : -1);
			thumbnailImageInfo.setHeight(height != null ? height : -1);
			
			// Only a case-insensitive "Yes" enables the URL; null, "No" or any other text leaves
			// it unset.
			if ("Yes".equalsIgnoreCase(template.getContentData().getIncludeThumbnailUrl()))
				thumbnailImageInfo.setUrl(contentInfo.getUrl());
			if ("Yes".equalsIgnoreCase(template.getContentData().getIncludeThumbnailBytes()))
				thumbnailImageInfo.setBytes(contentInfo.getContentBytes());
			
			damObject.setThumbnailImageInfo(thumbnailImageInfo);
		}
		

		//Second set internal Asset preview (or Container default preview)
		if (renditionContentInfo != null)
		{
			if (damObject instanceof VideoAsset)
			{
				 // Video assets use the thumbnail rendition for the preview slot as well, not the
				 // preview rendition.
				 contentInfo = renditionContentInfo.getThumbnailContent();

			}
			else
			{
				contentInfo = renditionContentInfo.getPreviewContent();
			}
		}
		else if (damObject instanceof Container)
		{
			// If this is not a Container and has no renditions, contentInfo still holds the
			// thumbnail from above, so the thumbnail is reused as the preview.
			contentInfo = getDefaultPreviewContentInfoForContainer(sdkAsset, containerType, helperContext);
		}
		
		if (contentInfo != null)
		{
			ImageInfo previewImageInfo = new ImageInfo();
			damObject.setPreviewImageInfo(previewImageInfo);
			
			Integer width = contentInfo.getWidth();
			Integer height = contentInfo.getHeight();
			previewImageInfo.setWidth(width != null ? width : -1);
			previewImageInfo.setHeight(height != null ? height : -1);
			
			 if ("Yes".equalsIgnoreCase(template.getContentData().getIncludePreviewUrl()))
				 previewImageInfo.setUrl(contentInfo.getUrl());
			 if ("Yes".equalsIgnoreCase(template.getContentData().getIncludePreviewBytes()))
				 previewImageInfo.setBytes(contentInfo.getContentBytes());
			
			damObject.setPreviewImageInfo(previewImageInfo);
		}
		
		//Third set internal Master file/ContentSummary
		ContentInfo masterContentInfo = sdkAsset.getMasterContentInfo();
		
		if (masterContentInfo != null)
		{
			ContentSummary masterContentSummary = new ContentSummary();
			masterContentSummary.setUrl(masterContentInfo.getUrl());
			masterContentSummary.setMimeType(masterContentInfo.getMimeType());
			masterContentSummary.setSizeInBytes(masterContentInfo.getContentSize());
			masterContentSummary.setFileName(masterContentInfo.getName());
			masterContentSummary.setTextContent(masterContentInfo.getTextContent());
			// The master summary is built for any DAMObject but attached only to UX Asset beans.
			if (damObject instanceof com.eldanex.ux.object.bean.Asset)
			{
				((com.eldanex.ux.object.bean.Asset)damObject).setMasterContentSummary(masterContentSummary);
			}
		}
		else if (damObject instanceof com.eldanex.ux.object.bean.Asset)
			if (!((com.eldanex.ux.object.bean.Asset)damObject).getContentType().equalsIgnoreCase("SHORTCUT"))
				((com.eldanex.ux.object.bean.Asset)damObject).setCanAttachContent(true);		
		
		//Fourth: Build Path information if available
		if ((template.getAssetData() != null) && ("Yes".equalsIgnoreCase(template.getAssetData().getIncludePaths()))) {
			// buildAssetPath re-checks the same flag, so the call is harmless if this guard
			// changes.
			buildAssetPath(damObject, sdkAsset, template.getAssetData(), helperContext);
		}		
		
		//Fifth: Build out supporting content data
		ContentInfo [] supportingContentInfo = sdkAsset.getSupportingContentInfo();
		// Supporting content is attached only to UX Asset beans and only when at least one entry
		// exists, so an empty array leaves the existing list untouched.
		if ((supportingContentInfo != null) && (supportingContentInfo.length > 0) && (damObject instanceof com.eldanex.ux.object.bean.Asset))
		{
			List<ContentSummary> supportingContentSummaryList = new ArrayList<ContentSummary>();
			for (int i = 0; i  < supportingContentInfo.length; i++)
			{
				ContentSummary supportingContentSummary = new ContentSummary();
				supportingContentSummary.setUrl(supportingContentInfo[i].getUrl());
				supportingContentSummary.setMimeType(supportingContentInfo[i].getMimeType());
				supportingContentSummary.setSizeInBytes(supportingContentInfo[i].getContentSize());
				supportingContentSummary.setFileName(supportingContentInfo[i].getName());
				supportingContentSummary.setTextContent(supportingContentInfo[i].getTextContent());
				supportingContentSummaryList.add(supportingContentSummary);
			}
			((com.eldanex.ux.object.bean.Asset)damObject).setSupportingContentInfoList(supportingContentSummaryList);
		}
		
		
	}
	
	/**
	 * Method to clear the in memory cache of the default icons.
	 */
	public void clearCaches() {
		// Instance method, but it empties the static caches seen by every caller.
		CONTAINER_TYPE_TO_DEFAULT_THUMBNAIL_MAP.clear();
		CONTAINER_TYPE_TO_DEFAULT_PREVIEW_MAP.clear();
	}
	
	/**
	 * Returns the default Thumbnail for a given container type.
	 * @param sdkAsset The Container as an Asset from the SDK, asset being cast to container type
	 * @param containerType base container type - or may be null
	 * @param helperContext The helper context
	 * @return ContentInfo object with thumbnail image; null if none
	 */
	protected static ContentInfo getDefaultThumbnaulContentInfoForContainer(
			Asset sdkAsset, ContainerType containerType, ServiceHelperContext helperContext) {
		
		ContentInfo thumbnailContentInfo = null;
		
		if (sdkAsset instanceof com.eldanex.container.Container)
		{
			try
			{
				// A null type is resolved from the container's type id, costing one service call
				// per invocation. The cache is keyed by type id, so this lookup happens before the
				// cache check.
				if (containerType == null)
					containerType = helperContext.getSdkServiceFactory().getSdkContainerTypeAdminServices().getContainerType(((com.eldanex.container.Container)sdkAsset).getContainerTypeId().asString(), helperContext.getSdkSession());
				
				thumbnailContentInfo = CONTAINER_TYPE_TO_DEFAULT_THUMBNAIL_MAP.get(containerType.getId());	
				
				// A null result is also cached, but get returns null again, so a type without a
				// default thumbnail is re-requested on every call.
				if (thumbnailContentInfo == null)
				{
					RenditionLoadRequest renditionLoadRequest = new RenditionLoadRequest();
					renditionLoadRequest.setLoadThumbnail(true);
					renditionLoadRequest.setRequestedFormat(ContentData.ContentDataSource.URL);
					
					// A fresh ContentInfo is used only to supply a content-manager id for the
					// request.
					ContentInfo thumbNailInfo = new ContentInfo();
					ContentDataRequest contentDataRequest = new ContentDataRequest();
					contentDataRequest.setContentManagerId(thumbNailInfo.getContentManagerId());
					
					thumbnailContentInfo = helperContext.getSdkServiceFactory().getSdkContainerTypeAdminServices().getThumbnail(containerType.getId(),
							ContainerTypeAdminConstants.ThumbnailSize.THUMBNAIL, renditionLoadRequest, contentDataRequest,
							helperContext.getSdkSession());
					
					CONTAINER_TYPE_TO_DEFAULT_THUMBNAIL_MAP.put(containerType.getId(), thumbnailContentInfo);
				}
			}
			catch(BaseTeamsException ex)
			{
				// A failure is logged and null returned, so the caller simply omits the image.
				LOG.warn("Unable to retrieve default thumbnail from container type for Container " + sdkAsset);				
			}
		}
		return thumbnailContentInfo;
	}

	
	/**
	 * Returns the default preview for a given container type.
	 * @param sdkAsset The Container as an Asset, asset being cast to container type
	 * @param containerType base container type - or may be null
	 * @param helperContext Helper context
	 * @return ContentInfo object with preview image; null if none
	 */
	protected static ContentInfo getDefaultPreviewContentInfoForContainer(
			Asset sdkAsset, ContainerType containerType, ServiceHelperContext helperContext) {
		
		ContentInfo previewContentInfo  = null;
		
		if (sdkAsset instanceof com.eldanex.container.Container)
		{
			try
			{
				if (containerType == null)
					containerType = helperContext.getSdkServiceFactory().getSdkContainerTypeAdminServices().getContainerType(((com.eldanex.container.Container)sdkAsset).getContainerTypeId().asString(), helperContext.getSdkSession());
				
				previewContentInfo = CONTAINER_TYPE_TO_DEFAULT_PREVIEW_MAP.get(containerType.getId());	
				
				if (previewContentInfo == null)
				{
					RenditionLoadRequest renditionLoadRequest = new RenditionLoadRequest();
					// The preview request also sets loadThumbnail; the PREVIEW size argument below
					// selects the preview image.
					renditionLoadRequest.setLoadThumbnail(true);
					renditionLoadRequest.setRequestedFormat(ContentData.ContentDataSource.URL);
					
					ContentInfo thumbNailInfo = new ContentInfo();
					ContentDataRequest contentDataRequest = new ContentDataRequest();
					contentDataRequest.setContentManagerId(thumbNailInfo.getContentManagerId());
					
					previewContentInfo = helperContext.getSdkServiceFactory().getSdkContainerTypeAdminServices().getThumbnail(containerType.getId(),
							ContainerTypeAdminConstants.ThumbnailSize.PREVIEW, renditionLoadRequest, contentDataRequest,
							helperContext.getSdkSession());
					
					// Cached under the container type id like the thumbnail; a null result is
					// re-fetched next time as well.
					CONTAINER_TYPE_TO_DEFAULT_PREVIEW_MAP.put(containerType.getId(), previewContentInfo);
				}
			}
			catch(BaseTeamsException ex)
			{
				LOG.warn("Unable to retrieve default preview from container type for Container " + sdkAsset);				
			}
		}
		return previewContentInfo;
	}

	
	/**
	 * Build asset tree paths information
	 * @param asset the UX type asset object
	 * @param sdkAsset the  sdk asset object
	 * @param assetData the asset data
	 * @param helperContext ServiceHelperContext
	 */
	public static void buildAssetPath(DAMObject asset, Asset sdkAsset, AssetData assetData,
			ServiceHelperContext helperContext) {
		// Builds nothing unless includePaths is "Yes", ignoring case.
		boolean buildPath = "Yes".equalsIgnoreCase(assetData.getIncludePaths());
		if (!buildPath) {
			return;
		}
		// Check for  path information on the sdk object
		List<ContainerPath> sdkPathList = sdkAsset.getPathList();
		if (sdkPathList != null) {
			List<List<String>> pathList = new ArrayList<List<String>>();
			List<com.eldanex.ux.object.bean.ContainerPath> containerPaths = new ArrayList<com.eldanex.ux.object.bean.ContainerPath>();

			for (ContainerPath sdkPath : sdkPathList) {
				List<LightContainer> lcList = new ArrayList<LightContainer>();
				List<String> path = new ArrayList<String>();
				com.eldanex.ux.object.bean.ContainerPath uxContainerPath = new com.eldanex.ux.object.bean.ContainerPath();
				// Parents are copied in the SDK order, so the UX path keeps the same ordering of
				// ancestors.
				for (com.eldanex.container.LightContainer sdkLightContainer : sdkPath.getParents()) {
					path.add(sdkLightContainer.getName());
					LightContainer lightContainer = new LightContainer();
					lightContainer.setDisplayName(sdkLightContainer.getName());
					lightContainer.setId(new ContainerIdentifier(
							sdkLightContainer.getId().toString()));
					lcList.add(lightContainer);
				}
				uxContainerPath.setParentList(lcList);
				uxContainerPath.setTreeId( sdkPath.getTreeDescriptor().getTreeId().toString());
				uxContainerPath.setIsDetached(sdkPath.getTreeDescriptor().isDetached());
				containerPaths.add(uxContainerPath);
				// pathList is filled alongside containerPaths but is never assigned to the asset.
				pathList.add(path);
			}
			// A null SDK path list leaves the asset's container paths unchanged; an empty list
			// sets an empty one.
			asset.setContainerPaths(containerPaths);
		}

	}


}
