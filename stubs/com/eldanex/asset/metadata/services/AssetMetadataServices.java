/*
 * Stand-in for the DAM server's SDK (not the real server): reads and changes the metadata held
 * on stored assets.
 */
package com.eldanex.asset.metadata.services;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataElement;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.metadata.MetadataTableField;
import com.eldanex.metadata.MetadataUtils;
import com.eldanex.metadata.MetadataValue;
import com.eldanex.metadata.services.MetadataServices;
import com.eldanex.security.SecuritySession;

public class AssetMetadataServices {

    private static final AssetMetadataServices INSTANCE = new AssetMetadataServices();

    public static AssetMetadataServices getInstance() {
        return INSTANCE;
    }

    private static Asset editable(TeamsIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = AssetServices.getInstance().getEditableAsset(assetId, session);
        if (asset.getMetadata() == null) {
            asset.setMetadata(new MetadataCollection());
        }
        return asset;
    }

    /** The asset's metadata; only the given fields (each of them) when fieldIds is not null. */
    public MetadataCollection retrieveMetadataForAsset(AssetIdentifier assetId, TeamsIdentifier[] fieldIds,
        SecuritySession session) throws BaseTeamsException {
        MetadataCollection stored = AssetServices.getInstance().getStoredAsset(assetId).getMetadata();
        MetadataCollection result = new MetadataCollection();
        if (stored == null) {
            stored = new MetadataCollection();
        }
        result.setId(stored.getId());
        if (fieldIds == null) {
            result.setMetadataElementList(new ArrayList<MetadataElement>(stored.getMetadataElementList()));
            return result;
        }
        for (TeamsIdentifier fieldId : fieldIds) {
            MetadataElement element = stored.findElementById(fieldId);
            // a field the asset holds no value for comes back empty
            result.addMetadataElement(element != null ? element : new MetadataField(fieldId));
        }
        return result;
    }

    /** The distinct metadata model ids of the assets. */
    public List<TeamsIdentifier> retrieveMetadataModelIdsForAssets(List<TeamsIdentifier> assetIds,
        SecuritySession session) throws BaseTeamsException {
        List<TeamsIdentifier> modelIds = new ArrayList<TeamsIdentifier>();
        for (TeamsIdentifier assetId : assetIds) {
            TeamsIdentifier modelId = AssetServices.getInstance().getStoredAsset(assetId).getMetadataModelId();
            if (modelId != null && !modelIds.contains(modelId)) {
                modelIds.add(modelId);
            }
        }
        return modelIds;
    }

    /** The metadata model of each asset, index for index (null for an asset without one). */
    public MetadataModel[] retrieveModelMetadataForAssets(AssetIdentifier[] assetIds, TeamsIdentifier[] fieldIds,
        SecuritySession session) throws BaseTeamsException {
        MetadataModel[] models = new MetadataModel[assetIds.length];
        for (int i = 0; i < assetIds.length; i++) {
            TeamsIdentifier modelId = AssetServices.getInstance().getStoredAsset(assetIds[i]).getMetadataModelId();
            models[i] = modelId == null ? null : MetadataServices.getInstance().retrieveModelById(modelId, session);
        }
        return models;
    }

    /** The field as the model defines it (data type and settings), holding the field's value. */
    public static MetadataField definedField(MetadataField field, SecuritySession session) throws BaseTeamsException {
        if (field instanceof MetadataTableField) {
            return field;
        }
        MetadataField defined = field;
        for (MetadataField definition : MetadataServices.getInstance().retrieveFieldsByIds(
                new TeamsIdentifier[] {field.getId()}, session)) {
            defined = MetadataUtils.createCloneForField(definition);
            defined.setValue(field.getValue());
        }
        return defined;
    }

    /** Sets the values of the fields on every asset (a field the asset lacks is added as defined). */
    public void saveMetadataForAssets(AssetIdentifier[] assetIds, MetadataField[] fields, SecuritySession session)
        throws BaseTeamsException {
        for (AssetIdentifier assetId : assetIds) {
            Asset asset = editable(assetId, session);
            for (MetadataField field : fields) {
                MetadataField copy = MetadataUtils.createCloneForField(field);
                MetadataElement existing = asset.getMetadata().findElementById(field.getId());
                if (existing instanceof MetadataTableField && copy instanceof MetadataTableField) {
                    // a table column keeps all its rows; mode 1 appends them to the stored ones
                    MetadataTableField column = (MetadataTableField) existing;
                    List<MetadataValue> rows = ((MetadataTableField) copy).getSavedValuesBehaviorMode() == 1
                        ? column.getListOfValues() : new ArrayList<MetadataValue>();
                    rows.addAll(((MetadataTableField) copy).getListOfValues());
                    column.setValues(rows.toArray(new MetadataValue[rows.size()]));
                } else if (existing instanceof MetadataField) {
                    ((MetadataField) existing).setValue(copy.getValue());
                } else {
                    asset.getMetadata().addMetadataElement(definedField(copy, session));
                }
            }
            AssetServices.getInstance().touch(asset, session);
        }
    }

    /**
     * Appends the values to the assets' fields: text is added after the text already there (with
     * a space), other values replace the old one. Returns the fields changed on each asset.
     */
    public Map<AssetIdentifier, List<TeamsIdentifier>> appendMetadataForAssets(List<AssetIdentifier> assetIds,
        Map<TeamsIdentifier, MetadataValue> values, SecuritySession session) throws BaseTeamsException {
        Map<AssetIdentifier, List<TeamsIdentifier>> updated = new LinkedHashMap<AssetIdentifier, List<TeamsIdentifier>>();
        for (AssetIdentifier assetId : assetIds) {
            Asset asset = editable(assetId, session);
            List<TeamsIdentifier> changed = new ArrayList<TeamsIdentifier>();
            for (Map.Entry<TeamsIdentifier, MetadataValue> entry : values.entrySet()) {
                MetadataElement existing = asset.getMetadata().findElementById(entry.getKey());
                MetadataField field;
                if (existing instanceof MetadataField) {
                    field = (MetadataField) existing;
                } else {
                    field = new MetadataField(entry.getKey());
                    asset.getMetadata().addMetadataElement(field);
                }
                Object old = field.hasNullValue() ? null : field.getValue().getValue();
                Object added = entry.getValue() == null ? null : entry.getValue().getValue();
                if (old instanceof String && added instanceof String && ((String) old).length() > 0) {
                    field.setValue(new MetadataValue(old + " " + added));
                } else {
                    field.setValue(new MetadataValue(added));
                }
                changed.add(entry.getKey());
            }
            updated.put(assetId, changed);
            AssetServices.getInstance().touch(asset, session);
        }
        return updated;
    }
}
