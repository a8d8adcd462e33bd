/*
 * Stand-in for the DAM server's SDK (not the real server): the older metadata services:
 * shortcuts (the stored assets of content type SHORTCUT) and the legacy model id map (read from
 * the models' metadata.model.<id>.legacyId keys of the data file).
 */
package com.eldanex.asset.metadata.legacy.services;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.eldanex.asset.Asset;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import ttsg_teams.uoi.engine.Shortcut;

public class LegacyAssetMetadataServices {

    /** The content type of the assets that are shortcuts. */
    public static final String SHORTCUT = "SHORTCUT";

    private static final LegacyAssetMetadataServices INSTANCE = new LegacyAssetMetadataServices();

    public static LegacyAssetMetadataServices getInstance() {
        return INSTANCE;
    }

    public Map<Integer, TeamsIdentifier> retrieveLegacyIdToModelIdMap(SecuritySession session)
        throws BaseTeamsException {
        Map<Integer, TeamsIdentifier> map = new LinkedHashMap<Integer, TeamsIdentifier>();
        for (String modelId : Store.get().names("metadata.model")) {
            String legacyId = Store.get().data("metadata.model." + modelId + ".legacyId");
            if (legacyId != null) {
                map.put(Integer.valueOf(legacyId), new TeamsIdentifier(modelId));
            }
        }
        return map;
    }

    /** A shortcut for every stored, not deleted asset of content type SHORTCUT. */
    public Shortcut[] retrieveAllShortcuts(SecuritySession session) throws BaseTeamsException {
        Map<String, Integer> legacyIds = new LinkedHashMap<String, Integer>();
        for (Map.Entry<Integer, TeamsIdentifier> entry : retrieveLegacyIdToModelIdMap(session).entrySet()) {
            legacyIds.put(entry.getValue().asString(), entry.getKey());
        }
        List<Shortcut> shortcuts = new ArrayList<Shortcut>();
        for (Asset asset : Store.get().<Asset>values(AssetServices.ASSETS)) {
            if (SHORTCUT.equals(asset.getContentType()) && !asset.isDeleted()) {
                Integer legacyId = asset.getMetadataModelId() == null ? null
                    : legacyIds.get(asset.getMetadataModelId().asString());
                shortcuts.add(new Shortcut(asset.getAssetId().asString(), asset.getName(),
                    legacyId == null ? null : legacyId.toString()));
            }
        }
        return shortcuts.toArray(new Shortcut[0]);
    }
}
