/*
 * Declares the hooks a collection processor implements around loading a DAM object collection: one
 * taking the object request before data is fetched, one taking the fetched SDK assets with the
 * load request and criteria, one taking the built collection together with its SDK assets, and one
 * receiving an exception for the session.
 */
package com.eldanex.ux.object.processors;

import com.eldanex.asset.Asset;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.DAMObjectRequest;
import com.eldanex.ux.object.service.helper.ObjectBuilderProperties;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;

/**
 * 
 * This interface is for processors that can be applied to collections during processing.
 *
 */

public interface DAMCollectionProcessor
{

    /**
     * Implementations may change the request here; DefaultExportProcessor replaces its source
     * collection id with a filtered snapshot.
     */
    public void beforeDataRequest(DAMObjectRequest objectRequest, ObjectDataTemplate template, ServiceHelperContext helperContext);

    public void afterDataRequest(Asset[] sdkAssets, DAMObjectCollectionIdentifier collectionId, AssetDataLoadRequest request, RetrieveAssetsCriteria criteria, DAMObjectCollectionPropertyRequest propertyRequest, ObjectDataTemplate template,
            ObjectBuilderProperties objectBuilderProperties, SessionIdentifier userSession);

    /**
     * Gets both the raw SDK assets and the built collection, so an implementation can enrich each
     * object from its matching asset.
     */
    public void beforeCollectionReturned(Asset[] sdkAssets, ObjectDataTemplate template, DAMObjectCollection damObjectCollection, ServiceHelperContext sdk, SessionIdentifier sessionId);

    public void handleException(Exception e, SessionIdentifier sessionId);
}
