/*
 * Stand-in for the DAM server's SDK (not the real server): creates and removes the links between
 * stored assets (table "asset.links"); a link whose type has a reciprocal type brings the link
 * back the other way with it.
 */
package com.eldanex.asset.links.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.Link;
import com.eldanex.links.LinkCollection;
import com.eldanex.links.LinkIdentifier;
import com.eldanex.links.LinkType;
import com.eldanex.links.services.LinkTypeServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class AssetLinksServices {

    /** Table of the stored links, keyed by their id string ("source:destination:type"). */
    public static final String LINKS = "asset.links";

    private static final AssetLinksServices INSTANCE = new AssetLinksServices();

    public static AssetLinksServices getInstance() {
        return INSTANCE;
    }

    /** The links that start at the asset. */
    public LinkCollection linksFrom(TeamsIdentifier assetId) {
        List<Link> links = new ArrayList<Link>();
        for (Link link : Store.get().<Link>values(LINKS)) {
            if (link.getLinkId().getSourceId().asString().equals(assetId.asString())) {
                links.add(link);
            }
        }
        return new LinkCollection(links.toArray(new Link[0]));
    }

    /**
     * Stores the links whose source is one of the given assets (others are skipped), with their
     * reciprocal links; returns the ids of all links stored.
     */
    public List<LinkIdentifier> createOrUpdateAssetLinks(AssetIdentifier[] sourceIds, Link[] links,
        SecuritySession session) throws BaseTeamsException {
        List<String> sources = new ArrayList<String>();
        for (AssetIdentifier sourceId : sourceIds) {
            AssetServices.getInstance().getStoredAsset(sourceId);
            sources.add(sourceId.asString());
        }
        List<LinkIdentifier> stored = new ArrayList<LinkIdentifier>();
        for (Link link : links) {
            if (link != null && sources.contains(link.getLinkId().getSourceId().asString())) {
                stored.addAll(store(link));
            }
        }
        return stored;
    }

    public void createOrUpdateLinksForAssets(AssetIdentifier[] sourceIds, Link[] links, SecuritySession session)
        throws BaseTeamsException {
        createOrUpdateAssetLinks(sourceIds, links, session);
    }

    private List<LinkIdentifier> store(Link link) throws BaseTeamsException {
        AssetServices.getInstance().getStoredAsset(link.getLinkDestinationId());
        Map<String, Link> table = Store.get().table(LINKS);
        List<LinkIdentifier> stored = new ArrayList<LinkIdentifier>();
        table.put(link.getLinkId().asString(), link);
        stored.add(link.getLinkId());
        LinkType type = LinkTypeServices.getInstance().findLinkType(link.getLinkId().getLinkTypeId());
        if (type != null && type.getReciprocalLinkTypeId() != null) {
            Link back = new Link(link.getLinkDestinationId(), link.getLinkSourceId(), type.getReciprocalLinkTypeId());
            back.setFollowLatestVersionOfDestination(link.isFollowLatestVersionOfDestination());
            table.put(back.getLinkId().asString(), back);
            stored.add(back.getLinkId());
        }
        return stored;
    }

    /** Removes the given links (and their reciprocals) that start at one of the assets. */
    public void removeLinksForAssets(AssetIdentifier[] sourceIds, LinkIdentifier[] linkIds, SecuritySession session)
        throws BaseTeamsException {
        for (LinkIdentifier linkId : linkIds) {
            for (AssetIdentifier sourceId : sourceIds) {
                if (linkId.getSourceId().asString().equals(sourceId.asString())) {
                    remove(linkId.getSourceId(), linkId.getDestinationId(), linkId.getLinkTypeId());
                }
            }
        }
    }

    /** Removes from the assets every link of the given types. */
    public void removeLinksByLinkTypeForAssets(AssetIdentifier[] assetIds, TeamsIdentifier[] linkTypeIds,
        SecuritySession session) throws BaseTeamsException {
        for (AssetIdentifier assetId : assetIds) {
            for (Link link : linksFrom(assetId).getLinks()) {
                for (TeamsIdentifier typeId : linkTypeIds) {
                    if (link.getLinkId().getLinkTypeId().asString().equals(typeId.asString())) {
                        remove(assetId, link.getLinkDestinationId(), typeId);
                    }
                }
            }
        }
    }

    /** Removes from the assets the links of each id's type to that id's destination. */
    public void removeLinksByLinkTypeForAssets(AssetIdentifier[] assetIds, LinkIdentifier[] linkIds,
        SecuritySession session) throws BaseTeamsException {
        for (AssetIdentifier assetId : assetIds) {
            AssetServices.getInstance().getStoredAsset(assetId);
            for (LinkIdentifier linkId : linkIds) {
                remove(assetId, linkId.getDestinationId(), linkId.getLinkTypeId());
            }
        }
    }

    private void remove(TeamsIdentifier sourceId, TeamsIdentifier destinationId, TeamsIdentifier typeId) {
        LinkIdentifier target = new LinkIdentifier(sourceId, destinationId, typeId);
        Map<String, Link> table = Store.get().table(LINKS);
        synchronized (table) {
            table.values().removeIf(link -> link.getLinkId().sameLink(target));
        }
        LinkType type = LinkTypeServices.getInstance().findLinkType(typeId);
        if (type != null && type.getReciprocalLinkTypeId() != null) {
            LinkIdentifier back = new LinkIdentifier(destinationId, sourceId, type.getReciprocalLinkTypeId());
            synchronized (table) {
                table.values().removeIf(link -> link.getLinkId().sameLink(back));
            }
        }
    }
}
