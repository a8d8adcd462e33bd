/*
 * Converts between the SDK link and identifier types and the UX asset beans. Link types become
 * AssetLinkType beans keyed by name, and SDK link identifiers become AssetLink beans through
 * SdkLinkIdentifierToAssetLinkTransformer. Identifier lists are rebuilt element by element between
 * UX asset ids, SDK asset ids, TeamsIdentifier and ObjectIdentifier. All methods are static and
 * return new lists or maps, and a null input list throws NullPointerException when it is iterated.
 */
package com.eldanex.ux.asset.transform;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.LinkIdentifier;
import com.eldanex.links.LinkType;
import com.eldanex.ux.asset.bean.AssetLink;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.asset.bean.AssetLinkTypeIdentifier;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AssetServiceTransformer {

    /**
     * The list decides which types are emitted, while the map is consulted only to resolve each
     * type's reciprocal by its identifier.
     */
    public static Map<String, AssetLinkType> getAssetLinkTypeMapFromSdkLinkType(List<LinkType> sdkLinkTypeList, Map<TeamsIdentifier, LinkType> sdkLinkTypeMap) {
        Map<String, AssetLinkType> assetLinkTypeMap = new HashMap<String, AssetLinkType>();
        for (LinkType sdkLinkType : sdkLinkTypeList) {
            AssetLinkType asstLinkType = new AssetLinkType();
            asstLinkType.setTypeId(new AssetLinkTypeIdentifier(sdkLinkType.getId().getTeamsId()));
            asstLinkType.setName(sdkLinkType.getName());
            asstLinkType.setDescription(sdkLinkType.getDescription());
            asstLinkType.setFollowLatestVersionOfDestination(sdkLinkType.isFollowLatestVersionOfDestination());
            // A reciprocal counts only if its identifier is a key in sdkLinkTypeMap; otherwise the
            // flag is false and no reciprocal name is set.
            if (sdkLinkTypeMap.get(sdkLinkType.getReciprocalLinkTypeId()) != null) {
                asstLinkType.setHasReciprocalLink(true);
                asstLinkType.setReciprocalLinkName(sdkLinkTypeMap.get(sdkLinkType.getReciprocalLinkTypeId()).getName());
            } else {
                asstLinkType.setHasReciprocalLink(false);
            }
            // The map is keyed by name, so when two types share a name only the later one in the
            // list survives.
            assetLinkTypeMap.put(asstLinkType.getName(), asstLinkType);
        }
        return assetLinkTypeMap;
    }

    public static List<AssetLink> getAssetLinkListFromSdkLinkIdentifier(List<LinkIdentifier> sdkLinkIdentifier) {
        List<AssetLink> assetLinkList = new ArrayList<AssetLink>();
        for (LinkIdentifier sdkLinkId : sdkLinkIdentifier) {
            assetLinkList.add(transformSdkLinkIdentifierToUxAssetLink(sdkLinkId));
        }
        return assetLinkList;
    }

    public static AssetLink transformSdkLinkIdentifierToUxAssetLink(LinkIdentifier sdkLinkId) {
        // A fresh transformer is created on each call, and a null identifier yields a null
        // AssetLink.
        return (AssetLink) new SdkLinkIdentifierToAssetLinkTransformer().transform(sdkLinkId);
    }

    public static List<com.eldanex.asset.AssetIdentifier> transformUxAssetIdListToSdkAssetIdList(List<AssetIdentifier> assetIdList) {
        List<com.eldanex.asset.AssetIdentifier> sdkAssetIdList = new ArrayList<com.eldanex.asset.AssetIdentifier>();
        for (AssetIdentifier assetId : assetIdList) {
            // A null element becomes a null entry, because the transformer returns null for null
            // input.
            sdkAssetIdList.add((com.eldanex.asset.AssetIdentifier) new AssetIdToSdkAssetIdTransformer().transform(assetId));
        }
        return sdkAssetIdList;
    }

    public static List<ObjectIdentifier> transformSdkIdentifierToUXIdentifier(Collection<? extends TeamsIdentifier> sdkIdentifierList) {
        List<ObjectIdentifier> objectIdentifierList = new ArrayList<ObjectIdentifier>();
        for (Iterator<? extends TeamsIdentifier> iterator = sdkIdentifierList.iterator(); iterator.hasNext(); ) {
            TeamsIdentifier sdkIdentifier = iterator.next();
            // Each result is rebuilt as a new ObjectIdentifier from its Teams id, so the SDK
            // subtype is not carried over.
            objectIdentifierList.add(new ObjectIdentifier(sdkIdentifier.getTeamsId()));
        }
        return objectIdentifierList;
    }

    public static List<ObjectIdentifier> transformUXAssetIdentifierToObjectIdentifier(List<AssetIdentifier> uxIdentifierList) {
        List<ObjectIdentifier> objectIdentifierList = new ArrayList<ObjectIdentifier>();
        for (Iterator<AssetIdentifier> iterator = uxIdentifierList.iterator(); iterator.hasNext(); ) {
            AssetIdentifier assetIdentifier = iterator.next();
            // Builds a new ObjectIdentifier from each id string instead of reusing the
            // AssetIdentifier instance.
            objectIdentifierList.add(new ObjectIdentifier(assetIdentifier.getIdString()));
        }
        return objectIdentifierList;
    }

    public static List<TeamsIdentifier> transformSdkAssetIdentifierToTeamsIdentifier(List<com.eldanex.asset.AssetIdentifier> sdkIdentifierList) {
        List<TeamsIdentifier> teamsIdentifier = new ArrayList<TeamsIdentifier>();
        for (Iterator<com.eldanex.asset.AssetIdentifier> iterator = sdkIdentifierList.iterator(); iterator.hasNext(); ) {
            com.eldanex.asset.AssetIdentifier sdkIdentifier = iterator.next();
            // Wraps each asset's Teams id in a new base TeamsIdentifier, dropping the SDK asset
            // type.
            teamsIdentifier.add(new TeamsIdentifier(sdkIdentifier.getTeamsId()));
        }
        return teamsIdentifier;
    }
}
