/*
 * Stand-in for the DAM server's SDK (not the real server): the folder type service; the types are seeded from the
 * "container.type." keys of the data file into the store table "container.types".
 */
package com.eldanex.container.admin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.eldanex.asset.content.services.RenditionLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.ContainerConstants;
import com.eldanex.container.ContainerType;
import com.eldanex.container.ContainerTypeRequest;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class ContainerTypeAdminServices {

    /** Store table of the folder types, keyed by the type id string. */
    public static final String TYPES = "container.types";

    private static final ContainerTypeAdminServices INSTANCE = new ContainerTypeAdminServices();

    private ContainerTypeAdminServices() {
        Store store = Store.get();
        Map<String, ContainerType> types = store.table(TYPES);
        for (String id : store.names("container.type")) {
            String key = "container.type." + id + ".";
            ContainerType type = new ContainerType();
            type.setId(new TeamsIdentifier(id));
            type.setName(store.data(key + "name", id));
            String model = store.data(key + "model");
            type.setMetadataModelId(model == null ? null : new TeamsIdentifier(model));
            type.setRoot(Boolean.parseBoolean(store.data(key + "root")));
            type.setInactive(Boolean.parseBoolean(store.data(key + "inactive")));
            type.setAssets(Boolean.parseBoolean(store.data(key + "assets", "true")));
            type.setContainerChildrenRestricted(Boolean.parseBoolean(store.data(key + "restricted")));
            type.setChildTypes(ids(store.dataList(key + "children")));
            type.setParentTypes(ids(store.dataList(key + "parents")));
            type.setThumbnailUrl(store.data(key + "thumbnail"));
            type.setPreviewUrl(store.data(key + "preview"));
            types.put(id, type);
        }
    }

    public static ContainerTypeAdminServices getInstance() {
        return INSTANCE;
    }

    private static List<TeamsIdentifier> ids(List<String> strings) {
        List<TeamsIdentifier> ids = new ArrayList<TeamsIdentifier>();
        for (String s : strings) {
            ids.add(new TeamsIdentifier(s));
        }
        return ids;
    }

    /** Every folder type, inactive ones included. */
    public List<ContainerType> getAllContainerTypes(SecuritySession session) throws BaseTeamsException {
        return Store.get().values(TYPES);
    }

    /** The types new folders may be made of: not root types, and active unless asked otherwise. */
    public List<ContainerType> getCreatableContainerTypes(ContainerTypeRequest request, SecuritySession session)
            throws BaseTeamsException {
        List<ContainerType> result = new ArrayList<ContainerType>();
        for (ContainerType type : Store.get().<ContainerType>values(TYPES)) {
            if (!type.isRoot() && (request.isLoadInactive() || !type.isInactive())) {
                result.add(type);
            }
        }
        return result;
    }

    /** The type with this id, or null when there is none. */
    public ContainerType getContainerType(String id, SecuritySession session) throws BaseTeamsException {
        return id == null ? null : Store.get().<String, ContainerType>table(TYPES).get(id);
    }

    public List<TeamsIdentifier> getContainerTypeIds(ContainerConstants.ContainerTypeFilter filter,
            SecuritySession session) throws BaseTeamsException {
        List<TeamsIdentifier> result = new ArrayList<TeamsIdentifier>();
        for (ContainerType type : Store.get().<ContainerType>values(TYPES)) {
            if (filter == ContainerConstants.ContainerTypeFilter.ALL
                    || (filter == ContainerConstants.ContainerTypeFilter.INACTIVE) == type.isInactive()) {
                result.add(type.getId());
            }
        }
        return result;
    }

    /** The type's default image of the given size (a URL), or null when the type has none. */
    public ContentInfo getThumbnail(TeamsIdentifier typeId, ContainerTypeAdminConstants.ThumbnailSize size,
            RenditionLoadRequest renditionLoadRequest, ContentDataRequest contentDataRequest,
            SecuritySession session) throws BaseTeamsException {
        ContainerType type = getContainerType(typeId == null ? null : typeId.asString(), session);
        if (type == null) {
            throw new BaseTeamsException("container-type-not-found");
        }
        String url = size == ContainerTypeAdminConstants.ThumbnailSize.PREVIEW
            ? type.getPreviewUrl() : type.getThumbnailUrl();
        if (url == null) {
            return null;
        }
        ContentInfo info = new ContentInfo();
        info.setName(type.getName());
        info.setUrl(url);
        return info;
    }
}
