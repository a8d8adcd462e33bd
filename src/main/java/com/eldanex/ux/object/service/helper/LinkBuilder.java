/*
 * Turns an SDK asset's links into LinkSummary beans, filtered by a template's LinkData.
 * buildLinkSummaryForSdkAsset sorts the template entries into include-all, include and exclude
 * sets, fetches every SDK link type, then groups the asset's links by link type id into one
 * summary each. Each summary counts its destinations and can collect their ids in a list, in a
 * session-cached snapshot collection, or both. A second pass sets collection properties and turns
 * the id lists into typed identifiers. Parent-folder summaries from buildArtificialLinks are then
 * appended after the real links.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.Link;
import com.eldanex.links.LinkCollection;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.bean.LinkIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.LinkSummary;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;
import com.eldanex.ux.object.util.generated.LinkData;
import com.eldanex.ux.object.util.generated.LinkType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LinkBuilder {
	public static String CONTAINER_CHILD_ASSOCIATION_NAME = "Parent Folders";
	public static String CONTAINER_CHILD_ASSOCIATION_DESCRIPTION = "The immediate parent of a object";
	/**
	 * The id string equals the template id "PARENT_FOLDER" that buildArtificialLinks matches on.
	 */
	public static LinkIdentifier CONTAINER_CHILD_ASSOCIATION_ID = new LinkIdentifier("PARENT_FOLDER");

	private static Log log = LogFactory.getLog(LinkBuilder.class);
	
	/**
	 * With null linkData the result is an empty list, and no artificial links are added.
	 * Exceptions inside the try block are logged, and the summaries built up to that point are
	 * kept.
	 */
	public static List<LinkSummary> buildLinkSummaryForSdkAsset(Asset sdkAsset, LinkData linkData,
			ServiceHelperContext helperContext) {
		
		List<LinkSummary> linkSummaryList = new ArrayList<LinkSummary>();
		
		if (linkData != null) {
			List<String> includeList = new ArrayList<String>();
			List<String> excludeList = new ArrayList<String>();
			boolean includeAllLinkTypes = false;
			HashMap<String, LinkType> linkIdToLinkTypeData = new HashMap<String, LinkType>();
			// Order matters: once "*" is seen, a later "Yes" entry fails the second branch and
			// reaches the warn branch. Example: [A=Yes, *, B=Yes] keeps A's own settings, while B
			// is matched only through "*" and uses its settings.
			for (LinkType tempalteLinkType : linkData.getLinkType()) {
				if ("*".equalsIgnoreCase(tempalteLinkType.getId())) {
					includeAllLinkTypes =  true;
					log.debug("Including all LinkTypes");
					linkIdToLinkTypeData.put("*", tempalteLinkType);
				} else if ((!includeAllLinkTypes) && "Yes".equalsIgnoreCase(tempalteLinkType.getInclude())) {
					includeList.add(tempalteLinkType.getId());
					linkIdToLinkTypeData.put(tempalteLinkType.getId(), tempalteLinkType);
					log.debug("Including LinkType: " + tempalteLinkType.getId());
				} else if ("No".equalsIgnoreCase(tempalteLinkType.getInclude())) {	
					excludeList.add(tempalteLinkType.getId());
					log.debug("Excluding LinkType: " + tempalteLinkType.getId());
				} else {
					log.warn ("Unknow link type specified in template: " + tempalteLinkType.getId());
				}
				
			}
			
			//Get the Collection of links from the master
			LinkCollection sdkLinkCollection = sdkAsset.getLinks();	
			
			try {
				
				//Get the collection of SDK LinkTypes available
				SecuritySession sdkSecuritySession = helperContext.getSdkSession();
				
				// All link types are fetched once per call and indexed by id string, giving the
				// name and description of each summary.
				com.eldanex.links.LinkType[] sdkLinkTypes =  helperContext.getSdkServiceFactory()
												.getSdkLinkTypeServices().retrieveLinkTypes(sdkSecuritySession);
	
				Map<String, com.eldanex.links.LinkType> sdkLinkTypeMap = new HashMap<String, com.eldanex.links.LinkType>();
				// Holds one summary per link type id, so links of the same type merge into a
				// single entry.
				Map<String, LinkSummary> linkTypeToLinkSummaryMap = new HashMap<String, LinkSummary>();
				
				for (com.eldanex.links.LinkType sdkLinkType : sdkLinkTypes) {
					sdkLinkTypeMap.put(sdkLinkType.getId().asString(), sdkLinkType);
				}
				
				// Build out link summaries for include link types
				for (Link sdkLink : sdkLinkCollection.getLinks())
				{
					String linkTypeIdString = sdkLink.getLinkId().getLinkTypeId().asString();
					// Example: template [*, X=No] keeps every link type except X; template [A=Yes]
					// keeps only links of type A.
					if ((includeAllLinkTypes || includeList.contains(linkTypeIdString)) && (!excludeList.contains(linkTypeIdString))) {
						LinkType templateLinkType = linkIdToLinkTypeData.get(linkTypeIdString);
						// A type matched only by "*" has no entry of its own, so it takes the "*"
						// entry's flags.
						if ((templateLinkType == null) && (includeAllLinkTypes)) {
							templateLinkType = linkIdToLinkTypeData.get("*");
						}
						//Check to see if the LinkType has been seen before
						LinkSummary linkSummary = linkTypeToLinkSummaryMap.get(linkTypeIdString);
						// The first link of a type creates the summary with count 1 and seeds the
						// id list or collection with its destination. Later links of that type
						// take the else branch.
						if (linkSummary == null) {
							// First time seeing the link type, construct the link summary 
							linkSummary = new LinkSummary();
							linkSummary.setId(new LinkIdentifier(linkTypeIdString));
							
							com.eldanex.links.LinkType sdkLinkType = sdkLinkTypeMap.get(linkTypeIdString);
							linkSummary.setName(sdkLinkType.getName());
							
							//Check to see if we need to include the description
							if ("Yes".equalsIgnoreCase(templateLinkType.getIncludeDescription())) {
								linkSummary.setDescription(sdkLinkType.getDescription());
							}
							if ("Yes".equalsIgnoreCase(templateLinkType.getIncludeDestinationId())) {
								if ("Yes".equalsIgnoreCase(templateLinkType.getReturnIdsInList())) {
									linkSummary.setLinkedObjectIdList(new ArrayList<ObjectIdentifier>());
									linkSummary.getLinkedObjectIdList().add(new ObjectIdentifier(sdkLink.getLinkDestinationId().asString()));
								}
								if ("Yes".equalsIgnoreCase(templateLinkType.getReturnIdsInCollection())) {
									//need to create dynamic snapshot collection
									SnapshotCollection linkCollection = ObjectCollectionHelper.createSnapshotCollection("com.eldanex.asset.Asset", 
											sdkLink.getLinkDestinationId(), false, true, helperContext);
									// The collection id kept here is how later links of this type
									// find the same cached collection at 458.
									linkSummary.setLinkedObjectCollectionId(linkCollection.getId());
								}
							}
							
							linkSummary.setLinkedObjectCount(1);
							linkTypeToLinkSummaryMap.put(linkTypeIdString, linkSummary);
							linkSummaryList.add(linkSummary);
							
						} else {
							//Updates to an existing link summary
							if ("Yes".equalsIgnoreCase(templateLinkType.getIncludeDestinationId())) {
								if ("Yes".equalsIgnoreCase(templateLinkType.getReturnIdsInList())) {
									linkSummary.getLinkedObjectIdList().add(new ObjectIdentifier(sdkLink.getLinkDestinationId().asString()));
								}
								if ("Yes".equalsIgnoreCase(templateLinkType.getReturnIdsInCollection())) {
									// The lookup relies on the first link of this type having
									// stored a collection id, under the same template flags.
									SnapshotCollection linkCollection = 
											(SnapshotCollection) CacheHelper.retrieveSourceCollection(linkSummary.getLinkedObjectCollectionId(), helperContext.getSessionId());
									if (linkCollection != null) {
										linkCollection.getElementList().add(sdkLink.getLinkDestinationId());
									} else {
										log.error ("Link collection was not created.");
									}
								}
							}
							// The count grows for every matching link, even when destination ids
							// are not returned.
							linkSummary.setLinkedObjectCount(linkSummary.getLinkedObjectCount() + 1);
						}
					}
				}
				// Set collection properties and convert the id lists to typed identifiers
				for (LinkSummary linkSummary : linkSummaryList) {
					SnapshotCollectionIdentifier linkCollectionId = (SnapshotCollectionIdentifier)linkSummary.getLinkedObjectCollectionId();
					if (linkCollectionId != null) {
						SourceCollection linkCollection = CacheHelper.retrieveSourceCollection(linkCollectionId, helperContext.getSessionId());
						if (linkCollection != null) {
							linkCollection.setProperties(ObjectCollectionHelper.createSnapshotCollectionProperties(
									(SnapshotCollection) linkCollection,
									helperContext));
						}
					}
					// During grouping, ids were stored as plain ObjectIdentifiers built from id
					// strings. Here they become TeamsIdentifiers again so the builder can return
					// typed identifiers.
					List<ObjectIdentifier> objectIdList = linkSummary.getLinkedObjectIdList();
					if (objectIdList != null) {
						List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
						for (ObjectIdentifier objectId : objectIdList) {
							sdkIdList.add(new TeamsIdentifier(objectId.getIdString()));
						}
						List<ObjectIdentifier> typedObjectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkIdList, helperContext);
						linkSummary.setLinkedObjectIdList(typedObjectIdList);
					}
				}
			} catch (Exception ex) {
				log.error("Error setting links for DAMObject.");
			}
			// This call sits outside the try above, so parent-folder summaries are still appended
			// when the link pass failed.
			linkSummaryList.addAll(buildArtificialLinks(sdkAsset.getTeamsId(), linkData, helperContext));
			
		}
		return linkSummaryList;
		
	}
	
	/**
	 * Build artificial links (parent folders) for object
	 * @param sdkObjectId sdk TeamsIdentifier of objectID or Identifier
	 * @param linkData LinkData
	 * @param helperContext ServiceHelperContext
	 * @return  List<LinkSummary> the artificial link summaries
	 */
	protected static List<LinkSummary> buildArtificialLinks(TeamsIdentifier sdkObjectId, LinkData linkData,
			ServiceHelperContext helperContext) {
		// Builds at most one parent-folder summary for each "*" or "PARENT_FOLDER" template entry.
		List<LinkSummary> linkSummaryList = new ArrayList<LinkSummary>();
		if (linkData == null) {
			log.warn("buildArtificialLinks() called with null LinkData block.  No links will be constructed");
		}
		
		try {
			SecuritySession sdkSecuritySession = helperContext.getSdkSession();
			// Each matching entry makes its own parent lookup, so a template with both "*" and
			// "PARENT_FOLDER" yields two parent-folder summaries.
			for (LinkType requestedLinkType : linkData.getLinkType()) {
				//Only parent containers are built here; not children
				if ("*".equals(requestedLinkType.getId()) ||
						"PARENT_FOLDER".equals(requestedLinkType.getId())) {
					List<? extends AssetIdentifier> parentContainerSdkIdList =  helperContext.getSdkServiceFactory().getSdkContainerServices().getParentContainersIds(
							sdkObjectId, sdkSecuritySession);
					// When the object has no parents, no summary is added.
					if (!parentContainerSdkIdList.isEmpty()) {
						LinkSummary linkSummary = new LinkSummary();
						linkSummary.setId(CONTAINER_CHILD_ASSOCIATION_ID);
						linkSummary.setName(CONTAINER_CHILD_ASSOCIATION_NAME);
						linkSummary.setDescription(CONTAINER_CHILD_ASSOCIATION_DESCRIPTION);
						
						boolean returnIds = "Yes".equalsIgnoreCase(requestedLinkType.getIncludeDestinationId());
						boolean returnCollection = "Yes".equalsIgnoreCase(requestedLinkType.getReturnIdsInCollection());
						boolean returnList = "Yes".equalsIgnoreCase(requestedLinkType.getReturnIdsInList());
						
						// Without IncludeDestinationId the summary carries only its id, name and
						// description; no count, list or collection is set here.
						if (returnIds) {
							List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
							sdkIdList.addAll(parentContainerSdkIdList);
							linkSummary.setLinkedObjectCount(sdkIdList.size());
							if (returnCollection) {
								// All parent ids go into the collection at once, unlike the
								// per-link growth in buildLinkSummaryForSdkAsset.
								SnapshotCollection linkCollection = ObjectCollectionHelper.createSnapshotCollection("com.eldanex.asset.Asset", 
										sdkIdList, true, true, helperContext);
								linkSummary.setLinkedObjectCollectionId(linkCollection.getId());
							}
							if (returnList) {
								List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkIdList, helperContext);
								linkSummary.setLinkedObjectIdList(objectIdList);
							}
						}
						linkSummaryList.add(linkSummary);
					}
				}
			}
		} catch (Exception ex) {
			// After a failure, the summaries built before it are still returned.
			log.error(ex);
		}
		return linkSummaryList;
	}
}
