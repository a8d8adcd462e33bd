/*
 * Stand-in for the DAM server's SDK (not the real server): the link types, seeded from the data
 * file (keys linktype.<id>.name / .description / .reciprocal / .followLatest).
 */
package com.eldanex.links.services;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.LinkType;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class LinkTypeServices {

    private static final LinkTypeServices INSTANCE = new LinkTypeServices();

    public static LinkTypeServices getInstance() {
        return INSTANCE;
    }

    public LinkType[] retrieveLinkTypes(SecuritySession session) throws BaseTeamsException {
        return linkTypes().toArray(new LinkType[0]);
    }

    /** The link type of the id, or null. */
    public LinkType findLinkType(TeamsIdentifier id) {
        for (LinkType type : linkTypes()) {
            if (id != null && type.getId().asString().equals(id.asString())) {
                return type;
            }
        }
        return null;
    }

    private List<LinkType> linkTypes() {
        List<LinkType> types = new ArrayList<LinkType>();
        Map<String, String> data = Store.get().section("linktype");
        for (String id : Store.get().names("linktype")) {
            LinkType type = new LinkType();
            type.setId(new TeamsIdentifier(id));
            type.setName(data.get(id + ".name"));
            type.setDescription(data.get(id + ".description"));
            type.setFollowLatestVersionOfDestination(Boolean.parseBoolean(data.get(id + ".followLatest")));
            String reciprocal = data.get(id + ".reciprocal");
            type.setReciprocalLinkTypeId(reciprocal == null ? null : new TeamsIdentifier(reciprocal));
            types.add(type);
        }
        return types;
    }
}
