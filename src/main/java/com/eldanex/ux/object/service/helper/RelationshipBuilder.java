/*
 * Turns relationship data from the asset, container and version services into maps of relationship
 * types and into RelationshipSummary lists for one asset. The two map builders gather type
 * definitions from the same three service calls, one grouped under a display group key and one
 * keyed by type id string. Each of the three summary builders takes the template's Relationship
 * entries and returns an empty list when none are given: the asset link builder filters the
 * asset's SDK links by those entries, the container builder looks up parent folders, and the
 * version builder hands each entry to AssetVersionRelationshipBuilder. The link and container
 * builders log and swallow exceptions, so callers may receive a partial list.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.Link;
import com.eldanex.links.LinkCollection;
import com.eldanex.links.LinkType;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.asset.bean.AssetLinkTypeIdentifier;
import com.eldanex.ux.asset.bean.AssetVersionRelationshipType;
import com.eldanex.ux.asset.exception.AssetLinkException;
import com.eldanex.ux.asset.util.builder.AssetVersionRelationshipBuilder;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.container.service.ContainerServiceConstants;
import com.eldanex.ux.object.bean.ContainerRelationshipType;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.ObjectRelationshipType;
import com.eldanex.ux.object.bean.RelationshipSummary;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;
import com.eldanex.ux.object.util.generated.Relationship;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RelationshipBuilder
{
    private static Log log = LogFactory.getLog(LinkBuilder.class);

    /**
     * Groups the known relationship types under one of three group keys: asset link types,
     * container relationship types and asset version types. A source service that returns null
     * leaves its key absent rather than mapped to an empty list, so callers must handle a missing
     * group. Each list is a new copy of the source map's values, in that map's iteration order.
     */
    public static Map<String, List<ObjectRelationshipType>> buildNameToObjectRelationshipMap(ServiceHelperContext helperContext) throws AssetLinkException
    {

        Map<String, List<ObjectRelationshipType>> nameToObjectRelationshipTypeMap = new HashMap<String, List<ObjectRelationshipType>>();

        Map<String, AssetLinkType> nameToAssetLinkTypeMap = helperContext.getImplFactory().getAssetServiceImpl()
                .getAssetLinkTypeMap(true, helperContext.getSessionId());
        if (nameToAssetLinkTypeMap != null)
        {
            List<ObjectRelationshipType> assetLinkTypeList = new ArrayList<ObjectRelationshipType>(nameToAssetLinkTypeMap.values());
            nameToObjectRelationshipTypeMap.put("I18N_ASSET_LINK_TYPE_GROUP", assetLinkTypeList);
        }

        Map<String, ContainerRelationshipType> nameToContainerRelatonshipTypeMap = helperContext
                .getImplFactory().getContainerServiceImpl().getNameToContainerRelationshipTypeMap(helperContext.getSessionId());
        if (nameToContainerRelatonshipTypeMap != null)
        {
            List<ObjectRelationshipType> containerRelationshipTypeList = new ArrayList<ObjectRelationshipType>(
                    nameToContainerRelatonshipTypeMap.values());
            nameToObjectRelationshipTypeMap.put("I18N_CONTAINER_LINK_TYPE_GROUP", containerRelationshipTypeList);
        }
        Map<String, AssetVersionRelationshipType> nameToAssetVersionRelatonshipTypeMap = helperContext.getImplFactory().getAssetServiceImpl()
                .getAssetVersionTypeMap(helperContext.getSessionId());
        if (nameToAssetVersionRelatonshipTypeMap != null)
        {
            List<ObjectRelationshipType> assetVersionRelationshipTypeList = new ArrayList<ObjectRelationshipType>(
                    nameToAssetVersionRelatonshipTypeMap.values());
            nameToObjectRelationshipTypeMap.put("I18N_ASSET_VERSION_GROUP", assetVersionRelationshipTypeList);
        }
        return nameToObjectRelationshipTypeMap;
    }

    /**
     * Flattens the same three sources into one map keyed by each type's id string. Sources are
     * merged in the order asset link, container, asset version, so when two types share an id
     * string the later source's entry replaces the earlier one; for example, a container type and
     * a version type that both have id "X" leave only the version type under "X".
     */
    public static Map<String, ObjectRelationshipType> buildTypeIdToObjectRelationshipMap(ServiceHelperContext helperContext) throws AssetLinkException
    {
        Map<String, ObjectRelationshipType> typeIdToRelationshipMap = new HashMap<String, ObjectRelationshipType>();
        Map<String, AssetLinkType> nameToAssetLinkTypeMap = helperContext.getImplFactory().getAssetServiceImpl()
                .getAssetLinkTypeMap(false, helperContext.getSessionId());
        if (nameToAssetLinkTypeMap != null)
        {
            for (ObjectRelationshipType relationshipType : nameToAssetLinkTypeMap.values())
            {
                typeIdToRelationshipMap.put(relationshipType.getTypeId().getIdString(), relationshipType);
            }
        }
        Map<String, ContainerRelationshipType> nameToContainerRelatonshipTypeMap = helperContext.getImplFactory().getContainerServiceImpl()
                .getNameToContainerRelationshipTypeMap(helperContext.getSessionId());

        if (nameToContainerRelatonshipTypeMap != null)
        {
            for (ObjectRelationshipType relationshipType : nameToContainerRelatonshipTypeMap.values())
            {
                typeIdToRelationshipMap.put(relationshipType.getTypeId().getIdString(), relationshipType);
            }
        }
        Map<String, AssetVersionRelationshipType> nameToAssetVersionRelatonshipTypeMap = helperContext.getImplFactory().getAssetServiceImpl().getAssetVersionTypeMap(helperContext.getSessionId());
        if (nameToAssetVersionRelatonshipTypeMap != null)
        {
            for (ObjectRelationshipType relationshipType : nameToAssetVersionRelatonshipTypeMap.values())
            {
                typeIdToRelationshipMap.put(relationshipType.getTypeId().getIdString(), relationshipType);
            }
        }
        return typeIdToRelationshipMap;
    }

    /**
     * Builds one summary per asset link type that the template selects and that occurs among the
     * asset's links. A first pass over the template entries sorts ids into include and exclude
     * lists. A pass over the asset's links then groups them by link type id, counts them and
     * optionally gathers destination ids. A final pass finishes the collections and id lists. Null
     * or empty template input returns an empty list without touching the asset.
     */
    public static List<RelationshipSummary> buildAssetLinkRelationshipSummaryList(Asset sdkAsset, List<Relationship> relationshipList,
            ServiceHelperContext helperContext)
    {

        List<RelationshipSummary> relationshipSummaryList = new ArrayList<RelationshipSummary>();
        if (relationshipList != null && relationshipList.size() > 0)
        {
            List<String> includeList = new ArrayList<String>();
            List<String> excludeList = new ArrayList<String>();
            boolean includeAllLinkTypes = false;
            // Maps a link type id, or "*", to the template entry whose flags control description,
            // destination id and collection output for that type.
            HashMap<String, Relationship> linkIdToRelationship = new HashMap<String, Relationship>();
            for (Relationship tempalteRelationship : relationshipList)
            {
                // A "*" entry turns on every link type and is stored under the "*" key as the
                // fallback template for types with no entry of their own.
                if ("*".equalsIgnoreCase(tempalteRelationship.getId()))
                {
                    includeAllLinkTypes = true;
                    log.debug("Including all AssetLinkTypes");
                    linkIdToRelationship.put("*", tempalteRelationship);
                }
                else if (!includeAllLinkTypes
                        && "Yes".equalsIgnoreCase(tempalteRelationship.getInclude()))
                {
                    // Only reached before any "*" entry has been seen. A "Yes" entry that follows
                    // "*" skips this branch and, not being "No", reaches the warning branch; its
                    // type is then covered by the wildcard using the "*" entry's flags.
                    includeList.add(tempalteRelationship.getId());
                    linkIdToRelationship.put(tempalteRelationship.getId(), tempalteRelationship);
                    log.debug("Including AssetLinkType: " + tempalteRelationship.getId());
                }
                else if ("No".equalsIgnoreCase(tempalteRelationship.getInclude()))
                {
                    // Excluded ids are recorded wherever they appear in the template, and the
                    // exclusion check below overrides both the include list and the wildcard.
                    excludeList.add(tempalteRelationship.getId());
                    log.debug("Excluding AssetLinkType: " + tempalteRelationship.getId());
                }
                else
                {
                    // Entries whose include value is neither Yes nor No are ignored apart from
                    // this warning.
                    log.warn("Unknow asset link type specified in template: " + tempalteRelationship.getId());
                }
            }

            LinkCollection sdkLinkCollection = sdkAsset.getLinks();
            try
            {
                SecuritySession sdkSecuritySession = helperContext.getSdkSession();
                // All link types known to the SDK are fetched once and indexed by id string, so
                // each new summary can take its name and description without another service call.
                LinkType[] sdkLinkTypes = helperContext.getSdkServiceFactory().getSdkLinkTypeServices().retrieveLinkTypes(sdkSecuritySession);
                Map<String, LinkType> sdkLinkTypeMap = new HashMap<String, LinkType>();
                // Holds the single summary for each link type id, so repeated links of one type
                // update the same summary instead of adding another.
                Map<String, RelationshipSummary> linkTypeToLinkSummaryMap = new HashMap<String, RelationshipSummary>();
                for (LinkType sdkLinkType : sdkLinkTypes)
                {
                    sdkLinkTypeMap.put(sdkLinkType.getId().asString(), sdkLinkType);
                }
                for (Link sdkLink : sdkLinkCollection.getLinks())
                {

                    String linkTypeIdString = sdkLink.getLinkId().getLinkTypeId().asString();
                    if (includeAllLinkTypes || includeList.contains(linkTypeIdString))
                    {
                        // Exclusion wins: a type listed as No is skipped even when "*" or a Yes
                        // entry also names it.
                        if (!excludeList.contains(linkTypeIdString))
                        {
                            // A type's own template entry is preferred, and the "*" entry is used
                            // only when the wildcard is on and the type has no entry of its own.
                            // Every id in includeList also has an entry in the map, so a lookup
                            // reached through includeList finds one.
                            Relationship templateRelationshipType = linkIdToRelationship.get(linkTypeIdString);
                            if (templateRelationshipType == null)
                            {
                                if (includeAllLinkTypes)
                                {
                                    templateRelationshipType = linkIdToRelationship.get("*");
                                }
                            }
                            RelationshipSummary relationshipSummary = linkTypeToLinkSummaryMap.get(linkTypeIdString);
                            if (relationshipSummary == null)
                            {
                                // The first link of a type creates its summary with a count of 1
                                // and, when the flags ask for it, a one-element id list and a
                                // snapshot collection holding that link's destination.
                                relationshipSummary = new RelationshipSummary();
                                relationshipSummary.setTypeId(new AssetLinkTypeIdentifier(linkTypeIdString));
                                LinkType sdkLinkType = sdkLinkTypeMap.get(linkTypeIdString);
                                relationshipSummary.setName(sdkLinkType.getName());
                                if ("Yes".equalsIgnoreCase(templateRelationshipType.getIncludeDescription()))
                                {
                                    relationshipSummary.setDescription(sdkLinkType.getDescription());
                                }
                                if ("Yes".equalsIgnoreCase(templateRelationshipType.getIncludeDestinationId()))
                                {
                                    if ("Yes".equalsIgnoreCase(templateRelationshipType.getReturnIdsInList()))
                                    {
                                        relationshipSummary.setRelatedObjectIdList(new ArrayList<ObjectIdentifier>());
                                        relationshipSummary.getRelatedObjectIdList()
                                                .add(new ObjectIdentifier(sdkLink.getLinkDestinationId().asString()));
                                    }
                                    if ("Yes".equalsIgnoreCase(templateRelationshipType.getReturnIdsInCollection()))
                                    {
                                        SnapshotCollection linkCollection = ObjectCollectionHelper
                                                .createSnapshotCollection(com.eldanex.asset.Asset.class.getName(),
                                                        sdkLink.getLinkDestinationId(), false, true, helperContext);
                                        relationshipSummary.setRelatedObjectCollectionId(linkCollection.getId());
                                    }
                                }

                                relationshipSummary.setRelatedObjectCount(1);
                                linkTypeToLinkSummaryMap.put(linkTypeIdString, relationshipSummary);
                                relationshipSummaryList.add(relationshipSummary);
                            }
                            else
                            {
                                // Link is already defined.
                                if ("Yes".equalsIgnoreCase(templateRelationshipType.getIncludeDestinationId()))
                                {
                                    // Later links of the same type append to the list and to the
                                    // cached collection that were created for the first link. This
                                    // relies on the template entry chosen for a type id staying
                                    // the same throughout the loop, so the same flags apply to
                                    // every link of that type.
                                    if ("Yes".equalsIgnoreCase(templateRelationshipType.getReturnIdsInList()))
                                    {
                                        relationshipSummary.getRelatedObjectIdList()
                                                .add(new ObjectIdentifier(sdkLink.getLinkDestinationId().asString()));
                                    }
                                    if ("Yes".equalsIgnoreCase(templateRelationshipType.getReturnIdsInCollection()))
                                    {
                                        // The collection is fetched back from the cache by the id
                                        // stored on the summary, and the destination id is
                                        // appended directly to its element list.
                                        SnapshotCollection linkCollection = (SnapshotCollection) CacheHelper
                                                .retrieveSourceCollection(relationshipSummary.getRelatedObjectCollectionId(), helperContext.getSessionId());

                                        if (linkCollection != null)
                                        {
                                            linkCollection.getElementList().add(sdkLink.getLinkDestinationId());
                                        }
                                        else
                                        {
                                            log.error("Link collection was not created.");
                                        }
                                    }
                                }
                                // Worked count: an asset with three links of one included type
                                // yields one summary whose count goes 1, 2, 3.
                                relationshipSummary.setRelatedObjectCount(relationshipSummary.getRelatedObjectCount() + 1);
                            }
                        }
                    }
                }

                // Runs after all links are grouped, so collection properties are built from each
                // collection's complete element list and each id list is converted once per
                // summary.
                for (RelationshipSummary relationshipSummary : relationshipSummaryList)
                {
                    // Set Relationship collection properties.
                    SnapshotCollectionIdentifier linkCollectionId = (SnapshotCollectionIdentifier) relationshipSummary.getRelatedObjectCollectionId();
                    SourceCollection linkCollection = CacheHelper.retrieveSourceCollection(linkCollectionId, helperContext.getSessionId());
                    if (linkCollection != null)
                    {
                        linkCollection.setProperties(ObjectCollectionHelper.createSnapshotCollectionProperties((SnapshotCollection) linkCollection,
                                helperContext));
                    }

                    // Converts relationship id list to typed relationship id
                    // list
                    List<ObjectIdentifier> objectIdList = relationshipSummary.getRelatedObjectIdList();
                    if (objectIdList != null)
                    {
                        // The plain identifiers gathered above are rewrapped as SDK identifiers so
                        // ObjectIdentifierBuilder can return typed identifiers, which replace the
                        // untyped list on the summary.
                        List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
                        for (ObjectIdentifier objectId : objectIdList)
                        {
                            sdkIdList.add(new TeamsIdentifier(objectId.getIdString()));
                        }
                        List<ObjectIdentifier> typedObjectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkIdList, helperContext);
                        relationshipSummary.setRelatedObjectIdList(typedObjectIdList);

                    }
                }
            }
            catch (Exception ex)
            {
                // Any failure, including one in the SDK link type lookup, is logged without the
                // exception, and the summaries built so far are returned.
                log.error("Error setting links for DAMObject.");
            }
        }
        return relationshipSummaryList;
    }

    /**
     * Produces one summary per matching template entry, describing the folders that contain the
     * asset. Only entries with id "*" or "CONTAINED_IN_FOLDER" match, and each match repeats the
     * parent container lookup, so a template listing both yields two summaries built from the same
     * lookup.
     */
    public static List<RelationshipSummary> buildContainerRelationshipSummaryList(Asset sdkAsset, List<Relationship> relationshipList,
            ServiceHelperContext helperContext)
    {
        List<RelationshipSummary> relationshipSummaryList = new ArrayList<RelationshipSummary>();

        if (relationshipList != null && relationshipList.size() > 0)
        {
            try
            {
                SecuritySession sdkSecuritySession = helperContext.getSdkSession();
                for (Relationship relationship : relationshipList)
                {
                    if ("*".equals(relationship.getId())
                            || "CONTAINED_IN_FOLDER".equals(relationship.getId()))
                    {
                        List<? extends AssetIdentifier> parentContainerSdkIdList = helperContext.getSdkServiceFactory().getSdkContainerServices()
                                .getParentContainersIds(sdkAsset.getAssetId(), sdkSecuritySession);
                        // An asset with no parent containers adds no summary at all, rather than
                        // one with an empty list.
                        if (!parentContainerSdkIdList.isEmpty())
                        {
                            List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();
                            RelationshipSummary relationshipSummary = new RelationshipSummary();
                            relationshipSummary.setTypeId(ContainerServiceConstants.CONTAINED_IN_FOLDER_TYPE_ID);
                            // Name and description are I18N keys rather than display text.
                            relationshipSummary.setName("I18N_CONTAINER_RELATIONSHIP__CONTAINED_IN_FOLDER__NAME");
                            relationshipSummary.setDescription("I18N_CONTAINER_RELATIONSHIP__CONTAINED_IN_FOLDER__DESCRIPTION");
                            boolean returnCollection = "Yes".equalsIgnoreCase(relationship.getReturnIdsInCollection());
                            boolean returnList = "Yes".equalsIgnoreCase(relationship.getReturnIdsInList());

                            // The parent ids are copied into a TeamsIdentifier list because both
                            // the collection helper and ObjectIdentifierBuilder take that element
                            // type.
                            sdkIdList.addAll(parentContainerSdkIdList);

                            // Unlike the link builder, this builder always sets the description
                            // and applies no IncludeDestinationId check before collection or list
                            // output, and it sets no related object count.
                            if (returnCollection)
                            {
                                SnapshotCollection linkCollection = ObjectCollectionHelper
                                        .createSnapshotCollection(com.eldanex.asset.Asset.class.getName(), sdkIdList, true, true, helperContext);
                                relationshipSummary.setRelatedObjectCollectionId(linkCollection.getId());
                            }
                            if (returnList)
                            {
                                List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(sdkIdList, helperContext);
                                relationshipSummary.setRelatedObjectIdList(objectIdList);
                            }
                            relationshipSummaryList.add(relationshipSummary);
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // Logs the exception and returns the summaries collected before the failure.
                log.error(ex);
            }
        }

        return relationshipSummaryList;
    }

    /**
     * Delegates each template entry to AssetVersionRelationshipBuilder, which may return several
     * summaries or null. Results are concatenated in template order and nulls are skipped.
     */
    public static List<RelationshipSummary> buildAssetVersionRelationshipSummaryList(DAMObject damObject, Asset sdkAsset, List<Relationship> relationshipList,
            ServiceHelperContext helperContext)
    {
        List<RelationshipSummary> relationshipSummaryList = new ArrayList<RelationshipSummary>();

        if (relationshipList != null && relationshipList.size() > 0)
        {
            for (Relationship relationship : relationshipList)
            {
                List<RelationshipSummary> relationshipSummary = AssetVersionRelationshipBuilder.buildRelationshipSummary(relationship, damObject, sdkAsset,
                        helperContext);
                if (relationshipSummary != null)
                {
                    relationshipSummaryList.addAll(relationshipSummary);
                }
            }
        }

        return relationshipSummaryList;
    }
}
