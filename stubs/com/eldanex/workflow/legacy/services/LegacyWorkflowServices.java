/*
 * Stand-in for the DAM server's SDK (not the real server): the legacy workflow services; tells
 * whether a user is subscribed to an asset (subscriptions are kept on the stored asset).
 */
package com.eldanex.workflow.legacy.services;

import com.eldanex.asset.Asset;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class LegacyWorkflowServices {

    private static final LegacyWorkflowServices INSTANCE = new LegacyWorkflowServices();

    public static LegacyWorkflowServices getInstance() {
        return INSTANCE;
    }

    public boolean isSubscribed(String userId, String assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = Store.get().<String, Asset>table("assets").get(assetId);
        if (asset == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return asset.getSubscriberIds().contains(userId);
    }
}
