/*
 * Implements every collection processor hook as a no-op. DAMCollectionProcessorFactory returns it
 * when no processor class is named or one cannot be created, and DefaultExportProcessor extends it
 * so that it overrides only the hooks it needs.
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

public class EmptyCollectionProcessor implements DAMCollectionProcessor
{

    @Override
    public void beforeDataRequest(DAMObjectRequest objectRequest, ObjectDataTemplate template, ServiceHelperContext helperContext)
    {
        // No Op
    }

    /**
     * DefaultExportProcessor inherits this hook unchanged, so it does nothing there as well.
     */
    @Override
    public void afterDataRequest(Asset[] sdkAssets, DAMObjectCollectionIdentifier collectionId, AssetDataLoadRequest request,
            RetrieveAssetsCriteria criteria, DAMObjectCollectionPropertyRequest propertyRequest, ObjectDataTemplate template,
            ObjectBuilderProperties objectBuilderProperties, SessionIdentifier userSession)
    {
        // No Op
    }

    @Override
    public void beforeCollectionReturned(Asset[] sdkAssets, ObjectDataTemplate template, DAMObjectCollection damObjectCollection,
            ServiceHelperContext sdk, SessionIdentifier sessionId)
    {
        // No Op
    }

	/**
	 * Exceptions passed here are neither logged nor rethrown.
	 */
	@Override
	public void handleException(Exception e, SessionIdentifier sessionId) {
		// no op 
		
	}
}
