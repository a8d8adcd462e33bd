/*
 * Turns an ObjectDataTemplate into an AssetDataLoadRequest and builds tabular header field lists
 * from the same template. getAssetMetadataRequest gathers metadata field identifiers from the
 * preference, field, summary and ad hoc sections into one insertion-ordered set through
 * ObjectDataTemplateHelper. It then hands each other non-null section to an add*ToRequest method,
 * and these methods only switch request flags on, never off. Three getTabularHeader overloads turn
 * preference and field data into MetadataIdentifier lists. They differ in the model list they
 * pass: none, models looked up for an id list, or models cached per block of a session search
 * collection held by CacheHelper.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.InheritedMetadataLoadRequest;
import com.eldanex.common.MetadataFieldConstants;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.util.SearchCollection;
import com.eldanex.ux.collections.util.SearchCollectionBlock;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.ObjectDataTemplateHelper;
import com.eldanex.ux.object.util.generated.AdHocFieldGroup;
import com.eldanex.ux.object.util.generated.AssetData;
import com.eldanex.ux.object.util.generated.ContainerData;
import com.eldanex.ux.object.util.generated.ContentData;
import com.eldanex.ux.object.util.generated.FieldData;
import com.eldanex.ux.object.util.generated.InheritancePolicy;
import com.eldanex.ux.object.util.generated.LinkData;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.object.util.generated.PreferenceData;
import com.eldanex.ux.object.util.generated.RelationshipData;
import com.eldanex.ux.object.util.generated.Rendition;
import com.eldanex.ux.object.util.generated.SecurityData;
import com.eldanex.ux.object.util.generated.SummaryInfo;
import com.eldanex.ux.object.util.generated.VideoData;
import com.eldanex.ux.object.util.generated.VocabularyData;
import com.eldanex.ux.template.exception.TemplateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemplateRequestHelper
{

	/**
	 * 
	 * Logger initialization.
	 */
	private static Log log = LogFactory.getLog(TemplateRequestHelper.class);

	/*
	 * Based on the passed in template below retrieves all the fields from the
	 * Field data section of the template and all section and adds the fields to
	 * the assetMetadataLoadRequest bean.
	 * 
	 * @param template
	 * 
	 * @return
	 */
	public static AssetDataLoadRequest getAssetMetadataRequest(
			ObjectDataTemplate template, ServiceHelperContext helperContext)
			throws TemplateException
	{

		// Stays null when the template is null, so callers get null rather than an empty request.
		AssetDataLoadRequest request = null;
		if (template != null)
		{
			request = new AssetDataLoadRequest();
			// Metadata fields are gathered only inside this block, while the content, security and
			// other sections below are handled whether or not a metadata section exists.
			if (template.getMetadataData() != null)
			{
				// Check to see if inherited metadata has been requested
				if (template.getMetadataData().getInheritancePolicy() != null)
				{
					// Only sets flags (inherited metadata, path) and adds no fields to the set
					// built next.
					addInheritedMetadataToRequest(template.getMetadataData()
							.getInheritancePolicy(), request, helperContext);
				}

				// Use set to add fields so we don't have duplicates in our
				// fieldsForRequestSet we build up
				Set<TeamsIdentifier> fieldsForRequestSet = new LinkedHashSet<TeamsIdentifier>();

				// check if preference data has been requested
				if (template.getMetadataData().getPreferenceData() != null)
				{
					// Preference fields go in first, so they lead the LinkedHashSet order and
					// later duplicates keep their first position; for example, preference A,B
					// followed by field data B,C yields A,B,C.
					fieldsForRequestSet
							.addAll(getPreferenceDataFieldsFromTempalte(
									template.getMetadataData()
											.getPreferenceData(), request,
									helperContext));
				}

				// Check to see if field data has been requested
				if (template.getMetadataData().getFieldData() != null)
				{
					fieldsForRequestSet
							.addAll(getFieldDataFieldsFromTemplate(
									template.getMetadataData().getFieldData(),
									request, helperContext));
				}

				// Check to see if summary Info Group has been requested
				if (template.getMetadataData().getSummaryInfo() != null)
				{
					fieldsForRequestSet.addAll(getSummaryInfoFieldsFromTemplate(
							template.getMetadataData().getSummaryInfo(),
							request, helperContext));
				}

				// Check to see if Ad Hoc Field Groups have beens requested

				if (template.getMetadataData().getAdHocFieldGroup() != null)
				{
					fieldsForRequestSet.addAll(getAdHocFieldGroupFieldsForTemplate(
									template.getMetadataData().getAdHocFieldGroup(),
									request,
									helperContext));

				}
				
				// renditions need the rendition type field
				if(template.getAssetData()!=null){
					// Any non-null rendition list, even an empty one, adds the rendition type
					// field, and only when a metadata section is present, since this sits inside
					// that block.
					if(template.getAssetData().getRendition()!=null){
						fieldsForRequestSet.add(MetadataFieldConstants.METADATA_FIELD_ID__RENDITION_TYPE);
					}
				}

				// With no fields collected, no field array is set and the load-metadata flag keeps
				// the request's default.
				if (fieldsForRequestSet.size() > 0)
				{
					request.setMetadataFieldsToRetrieve(fieldsForRequestSet
							.toArray(new TeamsIdentifier[fieldsForRequestSet
									.size()]));
					request.setLoadMetadata(true);
				}
			}

			// process content data
			if (template.getContentData() != null)
			{
				// Each section handler below runs only for a non-null section and only turns flags
				// on, so their order does not change the result; relationship, link and video
				// clips all set the same destination-links flag.
				addContentDataToRequest(template.getContentData(), request,
						helperContext);
			}

			// process security data
			if (template.getSecurityData() != null)
			{
				addSecurityDataToRequest(template.getSecurityData(), request,
						helperContext);
			}

			// process vocabulary data
			if (template.getVocabularyData() != null)
			{
				addVocabularyDataToRequest(template.getVocabularyData(),
						request, helperContext);
			}
			
			//process relationship data
			if (template.getRelationshipData() != null)
			{
				addRelationshipDataToRequest(template.getRelationshipData(),
						request, helperContext);
			}
			
			//process link data
			if (template.getLinkData() != null)
			{
				addLinkDataToRequest(template.getLinkData(),
						request, helperContext);
			}

			// process asset data
			if (template.getAssetData() != null)
			{
				addAssetDataToRequest(template.getAssetData(), request,
						helperContext);
			}
			
			// process container data
			if (template.getContainerData() != null)
			{
				addContainerDataToRequest(template.getContainerData(), request,
						helperContext);
			}
			
			// process video data
			if (template.getVideoData() != null)
			{
				addVideoDataToRequest(template.getVideoData(), request,
						helperContext);
			}
		}
		return request;
	}

	
	/**
	 * Compares includeClips to "Yes" ignoring case, and a null value simply fails the comparison.
	 */
	protected static void addVideoDataToRequest(VideoData videoData,
			AssetDataLoadRequest request, ServiceHelperContext helperContext)
	{
		if ("Yes".equalsIgnoreCase(videoData.getIncludeClips()))
		{
			request.setLoadDestinationLinks(true);
		}
		
		if ("Yes".equalsIgnoreCase(videoData.getIncludeKeyFrames()))
		{
		}
	}


	/*
	 * Builds the tabular header field list from the preference data and
	 * field data sections of the template.
	 * 
	 * @param template
	 * 
	 * @return
	 */
	public static List<MetadataIdentifier> getTabularHeader(
			ObjectDataTemplate template, ServiceHelperContext helperContext)
			throws TemplateException
	{

		// Passes null as the model list, so fields are not narrowed to any asset's models. An
		// empty list comes back when there is no metadata section, and the template itself must
		// not be null.
		List<MetadataIdentifier> headerFieldList = new ArrayList<MetadataIdentifier>();

		if (template.getMetadataData() != null)
		{
			// A List rather than a Set, so a field named in both the preference and field sections
			// appears twice in the header.
			List<TeamsIdentifier> sdkFieldList = new ArrayList<TeamsIdentifier>();

			// check if preference data has been requested
			PreferenceData preferenceData = template.getMetadataData()
					.getPreferenceData();
			if (preferenceData != null)
			{
				sdkFieldList
						.addAll(ObjectDataTemplateHelper.getSdkMetadataFieldIdentifiersForPreferenceDataSection(
								preferenceData, null, helperContext));

			}

			// Check to see if field data has been requested
			FieldData fieldData = template.getMetadataData().getFieldData();
			if (fieldData != null)
			{
				sdkFieldList
						.addAll(ObjectDataTemplateHelper.getSdkMetadataFieldIdentifiersForFieldList(
								fieldData.getField(), null, helperContext));
			}

			for (TeamsIdentifier fieldId : sdkFieldList)
			{
				// Only the Teams id string is carried into each MetadataIdentifier.
				headerFieldList.add(new MetadataIdentifier(fieldId.getTeamsId()));
			}

		}
		return headerFieldList;
	}

	
	/**
	 * idList must be non-null. An empty list returns at once, which skips the model lookup service
	 * call.
	 */
	public static List<MetadataIdentifier> getTabularHeader(List<TeamsIdentifier> idList,
			ObjectDataTemplate template, ServiceHelperContext helperContext)
			throws TemplateException
	{
		List<MetadataIdentifier> headerFieldList = new ArrayList<MetadataIdentifier>();
		
		//if no elements in list, then return an empty field list
		if(idList.size()==0){
			return headerFieldList;
		}
		
		try
		{
			// The model ids found for these assets are passed to both helper calls, where the
			// template-only overload passes null.
			List<TeamsIdentifier> sdkModelList = helperContext
					.getSdkServiceFactory().getSdkAssetMetadataServices()
					.retrieveMetadataModelIdsForAssets(idList,
							helperContext.getSdkSession());

			List<TeamsIdentifier> sdkFieldList = new ArrayList<TeamsIdentifier>();

			if (template.getMetadataData() != null)
			{
				// check if preference data has been requested
				PreferenceData preferenceData = template.getMetadataData()
						.getPreferenceData();
				if (preferenceData != null)
				{
					sdkFieldList
							.addAll(ObjectDataTemplateHelper.getSdkMetadataFieldIdentifiersForPreferenceDataSection(
									preferenceData, sdkModelList, helperContext));

				}

				// Check to see if field data has been requested
				FieldData fieldData = template.getMetadataData().getFieldData();
				if (fieldData != null)
				{
					sdkFieldList
							.addAll(ObjectDataTemplateHelper.getSdkMetadataFieldIdentifiersForFieldList(
									fieldData.getField(), sdkModelList, helperContext));
				}

				for (TeamsIdentifier fieldId : sdkFieldList)
				{
					headerFieldList.add(new MetadataIdentifier(fieldId
							.getTeamsId()));
				}

			}
		}
		catch (BaseTeamsException ex)
		{
			// The exception is logged without its cause, and the list built up to the failure is
			// returned; it is empty if the model lookup itself failed.
			log.error("Unable to create tabular header.  Returning empty field list for header.");
		}


		return headerFieldList;

	}
	
	
	/**
	 * Returns null when no block has model ids. It also returns null when the option is not "true"
	 * and no block lookup produced a model not already known, so a non-null result means a freshly
	 * built header.
	 */
	public static List<MetadataIdentifier> getTabularHeader(SearchCollectionIdentifier collectionId,
			ObjectDataTemplate template, String retrieveTabularHeaderOption,   ServiceHelperContext helperContext)
			throws TemplateException
	{
		List<MetadataIdentifier> headerFieldList = null;
		boolean collectionUpdated = false;
		
		// The collection must already be cached for this session id and must be a
		// SearchCollection, or the cast fails.
		SearchCollection searchCollection = (SearchCollection) CacheHelper
				.retrieveSourceCollection(collectionId, helperContext.getSessionId());
		HashMap<Long, SearchCollectionBlock> blockMap = searchCollection.getBlockMap();

		//create set of all model ids from all blocks
		Set<TeamsIdentifier> allBlocksModelSet = new HashSet<TeamsIdentifier>();
		boolean foundNewModels = false;
		// The first pass seeds the set with already-cached model ids, so a later lookup counts as
		// new only if it adds a model no block had. For example, block 1 caches {M1}; a lookup for
		// block 2 returning {M1} leaves foundNewModels false, while {M2} sets it true.
		for (Map.Entry<Long, SearchCollectionBlock> entry : blockMap.entrySet())
		{
			List<TeamsIdentifier> modelIdList = entry.getValue().getModelIdList();
			if (modelIdList == null || modelIdList.isEmpty()) {
				continue;
			} else {
				//add current models to master set
				allBlocksModelSet.addAll(modelIdList);
			}			
		}
		
		try
		{
			// The second pass queries the service only for blocks with no cached model ids and at
			// least one element, and getElementList must be non-null for these blocks.
			for (Map.Entry<Long, SearchCollectionBlock> entry : blockMap.entrySet())
			{
				List<TeamsIdentifier> modelIdList = entry.getValue().getModelIdList();
				if (modelIdList != null && !modelIdList.isEmpty()) {
					//model id list already populated, don't need to do the lookup again
					continue;
				}					
				
				List<TeamsIdentifier> idList = entry.getValue().getElementList();
				if(idList.size()==0){
					continue;
				}
				
				modelIdList = helperContext
						.getSdkServiceFactory().getSdkAssetMetadataServices()
						.retrieveMetadataModelIdsForAssets(idList,
								helperContext.getSdkSession());
				
				// A block whose lookup returns nothing stays unmarked and is looked up again on
				// the next call.
				if (modelIdList == null || modelIdList.isEmpty()) {
					//failed to get model ids for some reason
					continue;
				} else {
					// Storing the ids on the block lets later calls skip this lookup, and the flag
					// makes the collection get re-cached at the end.
					entry.getValue().setModelIdList(modelIdList);
					collectionUpdated = true;
					// Set.addAll returns true only if at least one id was absent, which is how new
					// models are detected.
					boolean foundNewModelsInBlock = allBlocksModelSet.addAll(modelIdList);
					if (foundNewModelsInBlock) {
						foundNewModels = true;
					}
				}
			}

			// The set can only be empty if no lookup stored ids, so collectionUpdated is still
			// false and skipping the re-cache loses nothing.
			if (allBlocksModelSet.isEmpty()) {
				return null;
			}
			
			// The option is compared exactly and case-sensitively, so "TRUE" does not force a
			// rebuild.
			if ("true".equals(retrieveTabularHeaderOption) || foundNewModels) {
				// Copying the set into a list gives every model across all blocks to the helpers
				// at once.
				List<TeamsIdentifier> sdkModelList = new ArrayList<TeamsIdentifier>();
				sdkModelList.addAll(allBlocksModelSet);
				
				List<TeamsIdentifier> sdkFieldList = new ArrayList<TeamsIdentifier>();
				headerFieldList = new ArrayList<MetadataIdentifier>();
	
				if (template.getMetadataData() != null)
				{
					// check if preference data has been requested
					PreferenceData preferenceData = template.getMetadataData()
							.getPreferenceData();
					if (preferenceData != null)
					{
						sdkFieldList
								.addAll(ObjectDataTemplateHelper.getSdkMetadataFieldIdentifiersForPreferenceDataSection(
										preferenceData, sdkModelList, helperContext));
	
					}
	
					// Check to see if field data has been requested
					FieldData fieldData = template.getMetadataData().getFieldData();
					if (fieldData != null)
					{
						sdkFieldList
								.addAll(ObjectDataTemplateHelper.getSdkMetadataFieldIdentifiersForFieldList(
										fieldData.getField(), sdkModelList, helperContext));
					}
				}				
	
				for (TeamsIdentifier fieldId : sdkFieldList)
				{
					headerFieldList.add(new MetadataIdentifier(fieldId
							.getTeamsId()));
				}

			}
		}
		catch (BaseTeamsException ex)
		{
			// After a failure the header may be null or partly filled. Blocks updated before the
			// failure are still written back below.
			log.error("Unable to create tabular header.  Returning empty field list for header.");
		}
		
		// Writing the collection back to the session cache keeps the model ids stored on its
		// blocks for later calls.
		if (collectionUpdated) {
			CacheHelper.cacheSourceCollection(searchCollection,
					helperContext.getSessionId());				
		}

		return headerFieldList;

	}

	
	protected static Set<TeamsIdentifier> getPreferenceDataFieldsFromTempalte(
			PreferenceData preferenceData, AssetDataLoadRequest request,
			ServiceHelperContext helperContext) throws TemplateException
	{
		// The helper's set is returned as is. Its iteration order decides where preference fields
		// fall in the caller's LinkedHashSet.
		Set<TeamsIdentifier> fieldsToReturnSet = ObjectDataTemplateHelper
				.getSdkMetadataFieldIdentifiersForPreferenceDataSection(
						preferenceData, null, helperContext);
		return fieldsToReturnSet;
	}

	protected static Set<TeamsIdentifier> getFieldDataFieldsFromTemplate(
			FieldData fieldData, AssetDataLoadRequest request,
			ServiceHelperContext helperContext) throws TemplateException
	{

		// A LinkedHashSet keeps the template's field order while dropping repeats within this
		// section.
		Set<TeamsIdentifier> fieldsToReturnSet = new LinkedHashSet<TeamsIdentifier>();
		List<TeamsIdentifier> fieldsToReturnList = ObjectDataTemplateHelper
				.getSdkMetadataFieldIdentifiersForFieldList(
						fieldData.getField(), null, helperContext);
		fieldsToReturnSet.addAll(fieldsToReturnList);

		return fieldsToReturnSet;
	}

	protected static Set<TeamsIdentifier> getSummaryInfoFieldsFromTemplate(
			SummaryInfo summaryInfo, AssetDataLoadRequest request,
			ServiceHelperContext helperContext) throws TemplateException
	{
		// A HashSet, so summary fields reach the caller's set in hash order rather than template
		// order.
		Set<TeamsIdentifier> fieldsToReturnSet = new HashSet<TeamsIdentifier>();
		List<TeamsIdentifier> fieldsToReturnList = ObjectDataTemplateHelper
				.getSdkMetadataFieldIdentifiersForFieldList(
						summaryInfo.getField(), null, helperContext);
		fieldsToReturnSet.addAll(fieldsToReturnList);

		return fieldsToReturnSet;
	}

	private static Set<TeamsIdentifier> getAdHocFieldGroupFieldsForTemplate(
			List<AdHocFieldGroup> adHocFieldGroupList,
			AssetDataLoadRequest request, ServiceHelperContext helperContext)
			throws TemplateException
	{
		Set<TeamsIdentifier> fieldsToReturnSet = new HashSet<TeamsIdentifier>();
		// The group list must be non-null here; the caller checks it before calling.
		for (AdHocFieldGroup adHocFieldGroup : adHocFieldGroupList)
		{
			List<TeamsIdentifier> fieldsToReturnList = ObjectDataTemplateHelper
					.getSdkMetadataFieldIdentifiersForFieldList(
							adHocFieldGroup.getField(), null, helperContext);
			
			// A null result from the helper for one group is skipped, so the other groups still
			// contribute.
			if(fieldsToReturnList!=null){
				fieldsToReturnSet.addAll(fieldsToReturnList);
			}
		}
		return fieldsToReturnSet;
	}

	/*
	 * Checks to see if Inheritance Policy is required and if it is required, we
	 * populate the AssetDataLoadRequest and InheritedMetadataLoadRequest
	 * classes so we get all the inherited metadata as well
	 * 
	 * @param InheritancePolicy inheritancePolicy
	 * 
	 * @param AssetDataLoadRequest request
	 * 
	 * @return void
	 */
	protected static void addInheritedMetadataToRequest(
			InheritancePolicy inheritancePolicy, AssetDataLoadRequest request,
			ServiceHelperContext helperContext)
	{
		// A null or any value other than "Yes" (ignoring case) leaves the request unchanged.
		if ("Yes".equalsIgnoreCase(
				inheritancePolicy.getInclude()))
		{
			request.setLoadInheritedMetadata(true);
			// A fresh default InheritedMetadataLoadRequest goes with the flag, and no options from
			// the policy are copied into it.
			request.setInheritedMetadataRequest(new InheritedMetadataLoadRequest());

			// Always load Path info with inherited metadata
			request.setLoadPath(true);
		}
	}

	protected static void addContentDataToRequest(ContentData contentData,
			AssetDataLoadRequest request, ServiceHelperContext helperContext)
	{
		// Each of the four thumbnail and preview options below also turns on thumbnail resolution
		// for containers, so any one of them is enough to set it.
		if ("Yes".equalsIgnoreCase(
				contentData.getIncludeThumbnailUrl()))
		{
			// this block of code adds both thumbnail and master Thumb URLs
			request.setLoadThumbnailAndKeywordInfo(true);
			request.setResolveThumbnailsForContainers(true);
		}

		if ("Yes".equalsIgnoreCase(
				contentData.getIncludePreviewUrl()))
		{
			// We are adding both the Preview And Synopsis URLs
			request.setLoadPreviewAndSynopsisInfo(true);
			request.setResolveThumbnailsForContainers(true);
		}

		if ("Yes".equalsIgnoreCase(
				contentData.getIncludeThumbnailBytes()))
		{
			request.setLoadThumbnailBytes(true);
			request.setResolveThumbnailsForContainers(true);
		}

		if ("Yes".equalsIgnoreCase(
				contentData.getIncludePreviewBytes()))
		{
			request.setLoadPreviewBytes(true);
			request.setResolveThumbnailsForContainers(true);
		}

		if ("Yes".equalsIgnoreCase(
				contentData.getIncludeMasterSummary()))
		{
			// Master summary sets only the content info flag and does not touch container
			// thumbnail resolution.
			request.setLoadAssetContentInfo(true);
		}
	}

	protected static void addSecurityDataToRequest(
			SecurityData securityData, AssetDataLoadRequest request,
			ServiceHelperContext helperContext)
	{
		if ("Yes".equalsIgnoreCase(
				securityData.getIncludePolicySummary()))
		{
			// Only the policy summary option is read from the security section.
			request.setLoadSecurityPolicies(true);
		}
	}

	protected static void addVocabularyDataToRequest(
			VocabularyData vocabularyData, AssetDataLoadRequest request,
			ServiceHelperContext helperContext)
	{
		// The section's presence alone turns on vocabulary terms, whatever its contents.
		request.setLoadVocabularyTerms(true);
	}

	
	protected static void addLinkDataToRequest(
			LinkData linkData, AssetDataLoadRequest request,
			ServiceHelperContext helperContext)
	{
		// Any link section, whatever it holds, turns on destination links.
		request.setLoadDestinationLinks(true);
	}
	
	protected static void addRelationshipDataToRequest(
			RelationshipData relationshipData, AssetDataLoadRequest request,
			ServiceHelperContext helperContext)
	{
		// Relationship data shares the destination-links flag with link data and video clips.
		request.setLoadDestinationLinks(true);
	}

	protected static void addAssetDataToRequest(AssetData assetData,
			AssetDataLoadRequest request, ServiceHelperContext helperContext)
	{
		if (assetData != null
				&& "Yes".equalsIgnoreCase(
						assetData.getIncludePaths()))
		{
			// Asset paths share the load-path flag with container paths and inherited metadata.
			request.setLoadPath(true);
		}
		
		if (assetData != null ){
			List<Rendition> renditions = assetData.getRendition();
			if (renditions != null && !renditions.isEmpty()) {				
				for (Rendition rendition : renditions) {

					// The rendition type is matched against "pdf_preview" ignoring case. Other
					// types only contribute the rendition type field added in
					// getAssetMetadataRequest.
					if(rendition.getType().equalsIgnoreCase("pdf_preview")){
						request.setLoadPdfPreviewInfo(true);
					}
				}
			}
		}
		
		
	}
	
	protected static void addContainerDataToRequest(ContainerData containerData,
			AssetDataLoadRequest request, ServiceHelperContext helperContext)
	{
		// Same "Yes" rule as the other options: null or any other value leaves the path flag as it
		// was.
		if ("Yes".equalsIgnoreCase(
				containerData.getIncludePaths()))
		{
			request.setLoadPath(true);
		}
	}



}
