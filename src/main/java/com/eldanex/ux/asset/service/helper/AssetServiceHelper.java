/*
 * Splits the contents of a DAM collection into asset and non-asset identifiers, and returns assets
 * as successful and everything else as failed in an ObjectActionResult. It reads the collection's
 * counts through the object service and its member identifiers through ObjectCollectionHelper,
 * both using the session taken from the ServiceHelperContext.
 */
package com.eldanex.ux.asset.service.helper;

import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.ObjectActionResult;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.util.ObjectCollectionHelper;

import java.util.ArrayList;
import java.util.List;

public class AssetServiceHelper {

    public static ObjectActionResult getAssetsFromCollection(DAMObjectCollectionIdentifier collectionId, ServiceHelperContext helperContext) throws ObjectException {
        ObjectActionResult filterAssetResult = new ObjectActionResult();
        List<ObjectIdentifier> nonAssetIdList = new ArrayList<ObjectIdentifier>();
        List<ObjectIdentifier> assetObjectIdList = new ArrayList<ObjectIdentifier>();
        DAMObjectCollectionProperties collectionProperties = helperContext.getImplFactory().getObjectServiceImpl()
                .getCollectionProperties(collectionId, null, helperContext.getSessionId());
        List<ObjectIdentifier> objectIdList = ObjectCollectionHelper.getObjectIdentifierListForCollection(collectionId, helperContext);
        // The loop runs only when the collection holds more objects than assets. For example, with
        // 10 objects and 7 assets each identifier is sorted by type, but with 7 and 7 the whole
        // list is kept and the failed list stays empty.
        if (collectionProperties.getObjectCount() > collectionProperties.getAssetCount()) {
            for (ObjectIdentifier objId : objectIdList) {
                if (objId instanceof AssetIdentifier) {
                    assetObjectIdList.add(objId);
                } else {
                    nonAssetIdList.add(objId);
                }
            }
        } else {
            // This path trusts the counts: the full identifier list is taken as assets without
            // checking the type of each entry.
            assetObjectIdList = objectIdList;
        }

        filterAssetResult.setSuccessfulObjectIdList(assetObjectIdList);
        filterAssetResult.setFailedObjectIdList(nonAssetIdList);
        return filterAssetResult;
    }

}
