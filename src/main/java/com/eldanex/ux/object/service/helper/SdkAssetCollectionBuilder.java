/*
 * Turns a stored selection into a snapshot collection of assets. SelectionHelper resolves the
 * selection id into SDK identifiers, those ids become a new snapshot collection tagged with the
 * SDK Asset class name, and the collection's id is returned.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.util.CollectionBuilder;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.SelectionHelper;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdkAssetCollectionBuilder implements CollectionBuilder
{

    private static Log LOG = LogFactory.getLog(SdkAssetCollectionBuilder.class);

    /**
     * The sourceCollection argument is not used, so the result depends only on the selection id
     * and the helper context. A null collection from the helper yields a null identifier rather
     * than an exception.
     */
    @Override
    public DAMObjectCollectionIdentifier createCollectionFromSelection(ObjectSelection selection, SourceCollection sourceCollection,
            ServiceHelperContext helperContext) throws SelectionException
    {
        SnapshotCollection selectionCollection = null;
        List<TeamsIdentifier> idsFromSelectionList = SelectionHelper.getSdkIdentifierListForSelection(selection.getId(), helperContext);
        selectionCollection = ObjectCollectionHelper
                .createSnapshotCollection(com.eldanex.asset.Asset.class.getName(), idsFromSelectionList, true, true, helperContext);
        return selectionCollection != null ? selectionCollection.getId() : null;
    }

}
