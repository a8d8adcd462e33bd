/*
 * Extends the no-op processor to prepare collections for export. Before data is requested, it
 * drops assets whose export info in the session's ExportDataBean is disabled, either by rewriting
 * an existing snapshot's element list or by creating a new snapshot and pointing the request at
 * it. Before the collection is returned, it attaches export info to each object, filling in for
 * assets the swapable version, export transformers, an empty rendition list and supporting content
 * files. Both steps share state only through the ExportDataBean cached per session.
 */
package com.eldanex.ux.object.processors;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.BulkAssetResult;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.transformer.TransformerConstants;
import com.eldanex.transformer.TransformerInstance;
import com.eldanex.transformer.TransformerProperties;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.bean.ContentIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.common.util.cache.CacheManager;
import com.eldanex.ux.export.bean.ExportAssetInfo;
import com.eldanex.ux.export.bean.ExportInfo;
import com.eldanex.ux.export.bean.TransformerSummary;
import com.eldanex.ux.export.service.helper.ExportDataBean;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectRequest;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultExportProcessor extends EmptyCollectionProcessor
{

    private static Log log = LogFactory.getLog(DefaultExportProcessor.class);

    @Override
    public void beforeDataRequest(DAMObjectRequest objectRequest, ObjectDataTemplate template, ServiceHelperContext helperContext)
    {
        DAMObjectCollectionIdentifier sourceCollectionId = objectRequest.getSourceCollectionId();

        try
        {
            // Remove disabled assets
            List<ObjectIdentifier> objectIds;
            objectIds = ObjectCollectionHelper.getObjectIdentifierListForCollection(sourceCollectionId, helperContext);

            ExportDataBean bean = getDataBean(helperContext.getSessionId());

            List<TeamsIdentifier> newIds = new ArrayList<TeamsIdentifier>(objectIds.size());
            for (ObjectIdentifier id : objectIds)
            {
                ExportInfo exportInfo = bean.getExportInfo(id);
                // An id with no ExportInfo is kept; only an explicit disabled flag drops it. E.g.
                // ids A, B, C with B disabled give newIds A, C.
                if (exportInfo == null || !exportInfo.isDisabled())
                {
                    // Each kept id is rewrapped as an AssetIdentifier from its id string, so the
                    // snapshot holds asset ids only.
                    newIds.add(new AssetIdentifier(id.getIdString()));
                }
            }

            // If source collection is already a snapshot, we can just update it to remove the disabled
            // assets
            SourceCollection sourceCollection = CacheHelper.retrieveSourceCollection(sourceCollectionId, helperContext.getSessionId());
            if (sourceCollection instanceof SnapshotCollection)
            {
                SnapshotCollection c = (SnapshotCollection) sourceCollection;
                // The properties are recreated from the snapshot after its element list is
                // replaced, so they are built from the reduced list.
                c.setElementList(newIds);
                c.setProperties(ObjectCollectionHelper.createSnapshotCollectionProperties(c, helperContext));
            }
            else
            {
                // Otherwise, we can create a new snapshot collection and set it as the source collection.
                SnapshotCollection c = ObjectCollectionHelper.createSnapshotCollection(sourceCollection.getCollectionContentsTag(), newIds, true, true,
                        helperContext);

                // The request now points at the new snapshot, so it reads only the kept ids
                // instead of the original source.
                objectRequest.setSourceCollectionId(c.getId());
            }
        }
        catch (Exception e)
        {
            // Failures are logged and not rethrown, so the request keeps whatever state it had
            // reached when the error occurred.
            log.error("Error running export post-processor", e);
        }
    }

    @Override
    public void beforeCollectionReturned(Asset[] sdkAssets, ObjectDataTemplate template, DAMObjectCollection damObjectCollection,
            ServiceHelperContext sdk, SessionIdentifier sessionId)
    {
        ExportDataBean bean = getDataBean(sessionId);

        List<DAMObject> objects = damObjectCollection.getDAMObjects();

        // Indexes the SDK assets by id string so each DAMObject can find its asset by its own id
        // string; a duplicate id keeps the last asset.
        Map<String, Asset> map = new HashMap<String, Asset>();
        for (Asset a : sdkAssets)
        {
            map.put(a.getAssetId().asString(), a);
        }
        for (DAMObject object : objects)
        {
            ObjectIdentifier objectIdentifier = object.getId();
            String assetId = objectIdentifier.getIdString();

            ExportInfo exportInfo = bean.getExportInfo(object.getId());

            // Asset beans with no info get a fresh ExportAssetInfo, stored back in the bean so
            // later calls reuse the same instance; other object types keep a null info.
            if (exportInfo == null)
            {
                // Fail safe if the ExportDataBean wasn't initialized properly
                if (object instanceof com.eldanex.ux.object.bean.Asset)
                {
                    exportInfo = new ExportAssetInfo();
                    exportInfo.setId(objectIdentifier);

                    bean.setExportInfo(objectIdentifier, exportInfo);
                }
            }

            if (exportInfo instanceof ExportAssetInfo)
            {
                ExportAssetInfo info = (ExportAssetInfo) exportInfo;

                // asset is null when no SDK asset has this id; setSwapableVersion then does
                // nothing for it.
                Asset asset = map.get(assetId);
                // If the mapped asset is not the latest version, then it is swapable
                setSwapableVersion(sdk, info, asset);

                // Transformers are fetched when the list is unset or non-empty: null fetches, an
                // empty list is left alone, and a list of one is fetched again and replaced.
                if (info.getAvailableTransformers() == null || info.getAvailableTransformers().size() > 0)
                {
                    Collection<TransformerInstance> transformers = getAvailableTranformers(sdk, asset);
                    setAvailableTransformers(transformers, info);
                }

                // TODO:
                // Add in renditions
                List<String> availableRenditions = new ArrayList<String>();
                // Renditions are reset to an empty list on every pass.
                info.setAvailableRenditions(availableRenditions);

                // Add additional content elements
                List<ContentInfo> supportingContent = asset.getAssetContentInfo().getSupportingContentList();

                // Subfiles are set only when the asset has supporting content; otherwise any
                // earlier value on the info is left unchanged.
                if (supportingContent != null && supportingContent.size() > 0)
                {
                    List<ContentIdentifier> availableSubfilesToExport = new ArrayList<ContentIdentifier>();
                    for (ContentInfo contentInfo : supportingContent)
                    {
                        ContentIdentifier contentIdentifier = new ContentIdentifier();
                        contentIdentifier.setFileName(contentInfo.getName());
                        // Each supporting content item becomes a ContentIdentifier carrying its
                        // file name and its id's getTeamsId string.
                        contentIdentifier.setIdString(contentInfo.getId().getTeamsId());

                        availableSubfilesToExport.add(contentIdentifier);
                    }

                    info.setAvailableSubfilesToExport(availableSubfilesToExport);
                }
            }
            
            //Set Export info
            object.setExtendedInfo(exportInfo);
            // The same info, null for non-asset objects without one, is set as both extended info
            // and export info.
            object.setExportInfo(exportInfo);
        }
    }

    /**
     * Converts each transformer instance through the summary adapter in iteration order, then
     * replaces the info's list with the result.
     */
    private void setAvailableTransformers(Collection<TransformerInstance> transformers, ExportAssetInfo info)
    {

        TransformerInstanceToSummaryTransformer transformerInfoAdapter = new TransformerInstanceToSummaryTransformer();

        List<TransformerSummary> summaries = new ArrayList<TransformerSummary>();
        for (TransformerInstance transformerInfo : transformers)
        {
            TransformerSummary summary = (TransformerSummary) transformerInfoAdapter.transform(transformerInfo);

            summaries.add(summary);
        }

        info.setAvailableTransformers(summaries);
    }

    /**
     * Queries asset transformers marked export-only for the asset's content type; a service error
     * yields an empty collection instead of null, so callers can iterate and count it.
     */
    private Collection<TransformerInstance> getAvailableTranformers(ServiceHelperContext sdk, Asset asset)
    {
        String mimeType = asset.getContentType();

        TransformerProperties properties = new TransformerProperties();
        properties.setTransformerType(TransformerConstants.TRANSFORMER_TYPE.ASSET);
        properties.setContentTypes(new String[] { mimeType });
        properties.setExportTransformerOnly(true);

        Collection<TransformerInstance> transformers = null;

        try
        {
            transformers = sdk.getSdkServiceFactory().getSdkTransformerServices()
                    .retrieveTransformerInstancesByProperty(properties, sdk.getSdkSession());
        }
        catch (BaseTeamsException e)
        {
            // On failure no transformers are offered.
            log.error("Unable to retrieve transformers", e);
            transformers = new ArrayList<TransformerInstance>();
        }

        if (log.isDebugEnabled())
        {
            log.debug("Fetched available transformers :" + transformers.size() + " for mimetype: " + mimeType);
        }

        return transformers;
    }

    /**
     * Runs only when no swapable version is recorded yet (-1), the asset exists, and it is not the
     * latest version. It treats the first id in the asset's history as the last version, loads
     * that asset, and records both versions; e.g. an asset at version 2 whose history starts with
     * version 5 gets current 2, swapable 5.
     */
    private void setSwapableVersion(ServiceHelperContext sdk, ExportAssetInfo info, Asset asset)
    {
        // Find out the last Version and set it
        if (info.getSwapableVersion() == -1 && asset != null && (!asset.isLatestVersion()))
        {
            AssetIdentifier assetId = asset.getAssetId();

            try
            {
                BulkAssetResult history = sdk.getSdkServiceFactory().getSdkAssetServices().retrieveAssetHistory(assetId, false, false,
                        sdk.getSdkSession());

                AssetIdentifier lastVersion = (AssetIdentifier) history.getListOfSuccessfulAssetId().get(0);

                // Get the data for the highest version
                AssetDataLoadRequest dataRequest = new AssetDataLoadRequest();

                Asset latestAsset = sdk.getSdkServiceFactory().getSdkAssetServices().retrieveAsset(lastVersion, dataRequest, sdk.getSdkSession());

                info.setSwapable(true);
                info.setCurrentVersion(asset.getVersion());
                info.setSwapableVersion(latestAsset.getVersion());
            }
            catch (BaseTeamsException e)
            {
                // Ignore error for assets which are actually not swapable
                if (!log.isDebugEnabled())
                {
                    log.warn("Error setting the swapable version for asset: " + assetId);
                }
                else
                {
                    log.debug("Error setting the swapable version for asset: " + assetId, e);
                }
            }

        }
    }

    private ExportDataBean getDataBean(SessionIdentifier sessionId)
    {
        // Both processor steps read the bean stored under this session's id string and the
        // ExportJobKey key, which is what links the filtering to the per-object info.
        ExportDataBean bean = (ExportDataBean) CacheManager.getInstance().get(sessionId.getIdString(), "ExportJobKey");
        return bean;
    }

}
