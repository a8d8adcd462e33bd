/*
 * Gathers the distinct clip types of the clips on a page of video clips and puts them, as a list,
 * under a custom property when the collection is about to be returned. beforeCollectionReturned
 * first checks the parent collection's contents tag and stops with a warning for any other kind of
 * collection. It then calls getClipTypeIdListForPage, which logs and skips objects that are not
 * clips.
 */
package com.eldanex.ux.video.util.processor;

import com.eldanex.asset.Asset;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.processors.EmptyCollectionProcessor;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.video.bean.ClipAsset;
import com.eldanex.ux.video.bean.ClipTypeIdentifier;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VideoProcessor extends EmptyCollectionProcessor {

    
    /**
     * Shared logger for wrong collections and non-clip objects.
     */
    private static Log LOG = LogFactory.getLog(VideoProcessor.class); 
    
    @Override
    public void beforeCollectionReturned(Asset[] sdkAssets, ObjectDataTemplate template,
            DAMObjectCollection damObjectCollection, ServiceHelperContext sdk, SessionIdentifier sessionId) {
        java.util.Map<String, Object> customPropertyMap;
        
        DAMObjectCollectionIdentifier collectionId = damObjectCollection.getParentCollection();
        // The check reads the parent collection's tag, so any page whose parent holds other
        // contents is left unchanged.
        if (!collectionId.getCollectionContentsTag().equals("com.eldanex.video.VideoClip")) {
            LOG.warn("Not a video clip collection:" + collectionId);
            return;
        }
        
        customPropertyMap = damObjectCollection.getProperties().getCustomPropertyMap();
        // A missing map falls back to an empty HashMap so the put below does not hit null.
        if (customPropertyMap == null) {
            customPropertyMap = new HashMap<String, Object>();
        }
        
        // Copying the set gives a list without duplicate types, in HashSet's undefined order;
        // clips of types A, A, B give a two-element list.
        java.util.List<ClipTypeIdentifier> containerTypeIdList = new java.util.ArrayList<ClipTypeIdentifier>();
        containerTypeIdList.addAll(getClipTypeIdListForPage(damObjectCollection));
        customPropertyMap.put("CUSTOM_PROPERTY__CLIP_TYPE_ID_LIST", containerTypeIdList);
    }
   
    public Set<ClipTypeIdentifier> getClipTypeIdListForPage(DAMObjectCollection pageCollection) {
        
        Set<ClipTypeIdentifier> clipTypeSet = new HashSet<ClipTypeIdentifier>();

        for (DAMObject object : pageCollection.getDAMObjects()) {
            if (object instanceof ClipAsset) {
                clipTypeSet.add(((ClipAsset)object).getClipTypeId());
            } else {
                // Only the page properties are logged, not the non-clip object itself.
                LOG.warn("Non-clip found in a video clip page:" + pageCollection.getProperties());
            }
        }
        
        return clipTypeSet;
    }
}
