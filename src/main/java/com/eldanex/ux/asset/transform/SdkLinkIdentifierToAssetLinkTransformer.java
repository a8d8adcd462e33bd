/*
 * Package-private Transformer that rebuilds an SDK LinkIdentifier as a UX AssetLink from the Teams
 * ids of its source, destination and link type. A null input gives null, and an input of any other
 * type fails the cast.
 */
package com.eldanex.ux.asset.transform;

import com.eldanex.links.LinkIdentifier;
import com.eldanex.ux.asset.bean.AssetLink;
import com.eldanex.ux.asset.bean.AssetLinkTypeIdentifier;
import com.eldanex.ux.common.bean.AssetIdentifier;

import org.apache.commons.collections.Transformer;

class SdkLinkIdentifierToAssetLinkTransformer implements Transformer {
    @Override
    public Object transform(Object o) {
        AssetLink assetLink = null;
        if (o != null) {
            LinkIdentifier sdkLinkIdentifier = (LinkIdentifier) o;
            assetLink = new AssetLink(new AssetIdentifier(sdkLinkIdentifier.getSourceId().getTeamsId()),
                    new AssetIdentifier(sdkLinkIdentifier.getDestinationId().getTeamsId()),
                    new AssetLinkTypeIdentifier(sdkLinkIdentifier.getLinkTypeId().getTeamsId())
            );
        }
        return assetLink;
    }
}
