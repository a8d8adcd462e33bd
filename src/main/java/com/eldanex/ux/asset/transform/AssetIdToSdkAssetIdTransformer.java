/*
 * Transformer that turns a UX AssetIdentifier into an SDK AssetIdentifier built from its id
 * string. A null input maps to null, and an input of any other type fails the cast with a
 * ClassCastException.
 */
package com.eldanex.ux.asset.transform;

import com.eldanex.asset.AssetIdentifier;

import org.apache.commons.collections.Transformer;

public class AssetIdToSdkAssetIdTransformer implements Transformer {
    @Override
    public Object transform(Object o) {
        AssetIdentifier sdkAssetId = null;
        if (o != null) {
            com.eldanex.ux.common.bean.AssetIdentifier uxAssetIdentifier = (com.eldanex.ux.common.bean.AssetIdentifier) o;
            sdkAssetId = new AssetIdentifier(uxAssetIdentifier.getIdString());
        }
        return sdkAssetId;
    }
}
