/*
 * Stand-in for the DAM server's SDK (not the real server): roles and the features each role has
 * enabled, seeded from the data file lines role.ID.name and role.ID.feature.FEATURE_ID=true|false.
 */
package com.eldanex.role.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.role.RoleFeatureEnablement;
import com.eldanex.role.RoleIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class RoleServices {

    private static final RoleServices INSTANCE = new RoleServices();

    public static RoleServices getInstance() {
        return INSTANCE;
    }

    /** The role's name, or null for an unknown role. */
    public String retrieveRoleName(RoleIdentifier roleId) {
        return roleId == null ? null : Store.get().data("role." + roleId.asString() + ".name");
    }

    /** The features of the session user's role, each enabled or not. */
    public List<RoleFeatureEnablement> retrieveFeaturePermissions(SecuritySession session) throws BaseTeamsException {
        if (session.getUserRoleId() == null || retrieveRoleName(session.getUserRoleId()) == null) {
            throw new BaseTeamsException("object-not-found");
        }
        List<RoleFeatureEnablement> features = new ArrayList<RoleFeatureEnablement>();
        for (Map.Entry<String, String> entry : Store.get().section("role." + session.getUserRoleId().asString() + ".feature").entrySet()) {
            RoleFeatureEnablement feature = new RoleFeatureEnablement();
            feature.setFeatureId(new TeamsIdentifier(entry.getKey()));
            feature.setEnabled(Boolean.parseBoolean(entry.getValue()));
            features.add(feature);
        }
        return features;
    }
}
