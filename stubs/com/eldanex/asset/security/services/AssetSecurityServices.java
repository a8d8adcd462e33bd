/*
 * Stand-in for the DAM server's SDK (not the real server): assigns security policies to stored
 * assets and takes them off, and tells what a user may do with an asset.
 */
package com.eldanex.asset.security.services;

import java.util.ArrayList;

import com.eldanex.asset.AccessControlDescriptor;
import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.services.SecurityPolicyServices;
import com.eldanex.stub.Store;

public class AssetSecurityServices {

    private static final AssetSecurityServices INSTANCE = new AssetSecurityServices();

    public static AssetSecurityServices getInstance() {
        return INSTANCE;
    }

    /** The stored security policy of the id (see SecurityPolicyServices); fails when there is none. */
    public SecurityPolicy policy(TeamsNumberIdentifier policyId) throws BaseTeamsException {
        SecurityPolicyServices.getInstance();
        SecurityPolicy policy = Store.get().<Long, SecurityPolicy>table(SecurityPolicyServices.POLICIES)
            .get(policyId.asLong());
        if (policy == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return policy;
    }

    /** Adds the policies to the assets; with replace, they become the assets' only policies. */
    public void assignSecurityPoliciesToAssets(AssetIdentifier[] assetIds, TeamsNumberIdentifier[] policyIds,
        boolean replace, SecuritySession session) throws BaseTeamsException {
        for (Asset asset : AssetServices.getInstance().getEditableAssets(assetIds, session)) {
            if (replace) {
                asset.setSecurityPolicyList(new ArrayList<SecurityPolicy>());
            }
            for (TeamsNumberIdentifier policyId : policyIds) {
                asset.addSecurityPolicy(getInstance().policy(policyId));
            }
            AssetServices.getInstance().touch(asset, session);
        }
    }

    public void unassignSecurityPoliciesFromAssets(AssetIdentifier[] assetIds, TeamsNumberIdentifier[] policyIds,
        SecuritySession session) throws BaseTeamsException {
        for (Asset asset : AssetServices.getInstance().getEditableAssets(assetIds, session)) {
            for (TeamsNumberIdentifier policyId : policyIds) {
                asset.getSecurityPolicyList().remove(new SecurityPolicy(policyId));
            }
            AssetServices.getInstance().touch(asset, session);
        }
    }

    /**
     * What the session's user may do with the asset: everything when it has no security policy,
     * else what the user's groups may do in its policies.
     */
    public AccessControlDescriptor accessFor(Asset asset, SecuritySession session) throws BaseTeamsException {
        if (asset.getSecurityPolicyList().isEmpty() || session == null || session.getUserId() == null) {
            return new AccessControlDescriptor();
        }
        return new AccessControlDescriptor(SecurityPolicyServices.getInstance()
            .retrieveSecurityPermissionsSummary(session.getUserId(), asset.getAssetId(), session).getSummaryPermissions());
    }
}
