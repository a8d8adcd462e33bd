/*
 * Stand-in for the DAM server's SDK (not the real server): the folder service. Folders are stored
 * in the store table "assets" as Container objects; each folder's ordered child ids are kept in the
 * table "container.children", the tree roots in "container.roots" and the folders' property
 * templates in "container.templateExcepts".
 */
package com.eldanex.container.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.SerializationUtils;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.security.services.AssetSecurityServices;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.Container;
import com.eldanex.container.ContainerChildSortCriteria;
import com.eldanex.container.ContainerConstants;
import com.eldanex.container.ContainerConstants.ChildFilter;
import com.eldanex.container.ContainerConstants.ChildType;
import com.eldanex.container.ContainerPath;
import com.eldanex.container.ContainerPosition;
import com.eldanex.container.ContainerType;
import com.eldanex.container.LightContainer;
import com.eldanex.container.ListOperationResult;
import com.eldanex.container.PropertyTemplateExcept;
import com.eldanex.container.RelatedContainersRequest;
import com.eldanex.container.RootIdentifier;
import com.eldanex.container.SubtreeCopyRequest;
import com.eldanex.container.TreeDescriptor;
import com.eldanex.container.admin.ContainerTypeAdminServices;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataUtils;
import com.eldanex.metadata.MetadataValue;
import com.eldanex.metadata.services.MetadataServices;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.vocabulary.services.VocabularyServices;

public class ContainerServices {

    public static final String ASSETS = "assets";
    public static final String CHILDREN = "container.children";
    public static final String ROOTS = "container.roots";
    public static final String TEMPLATE_EXCEPTS = "container.templateExcepts";

    /** The permission a user needs on a child for the PERMISSION_ASSETCOUNT filter to keep it. */
    private static final String VIEW_PERMISSION = "text.securityPolicy.permission.AssetViewPermission";

    /** The content type of folders, as child-to-content-type maps report it. */
    public static final String CONTAINER_CONTENT_TYPE = "CONTAINER";

    private static final ContainerServices INSTANCE = new ContainerServices();

    private ContainerServices() {
        root(publicTree(), false, "Public Folders");
        root(publicTree(), true, "Public Orphans");
        seedAssets();
    }

    /**
     * Stores the assets the server already holds (data file keys asset.ID.*: name, contentType,
     * model, fields FIELD:value, policies and terms by id) as children of the public root.
     */
    private void seedAssets() {
        Store store = Store.get();
        String rootId = new RootIdentifier(publicTree(), false).asString();
        try {
            for (String id : store.names("asset")) {
                Asset asset = new Asset(new AssetIdentifier(id));
                asset.setOriginalAssetId(asset.getAssetId());
                asset.setName(store.data("asset." + id + ".name"));
                asset.setContentType(store.data("asset." + id + ".contentType"));
                asset.setMetadataModelId(new TeamsIdentifier(store.data("asset." + id + ".model")));
                asset.setAssetStateLastUpdateDate(new Date());
                // a held asset has content info, even with no content files here
                asset.setAssetContentInfo(new AssetContentInfo());
                MetadataCollection metadata = new MetadataCollection();
                metadata.setId(asset.getMetadataModelId());
                for (String pair : store.dataList("asset." + id + ".fields")) {
                    int colon = pair.indexOf(':');
                    for (MetadataField field : MetadataServices.getInstance().retrieveFieldsByIds(
                            new TeamsIdentifier[] {new TeamsIdentifier(pair.substring(0, colon))}, null)) {
                        MetadataField value = MetadataUtils.createCloneForField(field);
                        value.setValue(new MetadataValue(pair.substring(colon + 1)));
                        metadata.addMetadataElement(value);
                    }
                }
                asset.setMetadata(metadata);
                for (String policyId : store.dataList("asset." + id + ".policies")) {
                    asset.addSecurityPolicy(AssetSecurityServices.getInstance().policy(
                        new TeamsNumberIdentifier(Long.valueOf(policyId))));
                }
                for (String termId : store.dataList("asset." + id + ".terms")) {
                    asset.getVocabTermList().add(VocabularyServices.getInstance().retrieveTermById(
                        new TeamsNumberIdentifier(Long.valueOf(termId)), null, null));
                }
                assets().put(id, asset);
                childList(rootId).add(id);
                refreshPaths(id);
            }
        } catch (BaseTeamsException e) {
            throw new IllegalStateException("bad seeded asset", e);
        }
    }

    public static ContainerServices getInstance() {
        return INSTANCE;
    }

    // ----- roots

    public RootIdentifier getPublictRoot(SecuritySession session) throws BaseTeamsException {
        return root(publicTree(), false, "Public Folders");
    }

    public RootIdentifier getPublicOrphans(SecuritySession session) throws BaseTeamsException {
        return root(publicTree(), true, "Public Orphans");
    }

    /** The session user's own tree ("My Folders"), made on the user's first use. */
    public RootIdentifier getUserRoot(SecuritySession session) throws BaseTeamsException {
        return root(userTree(session), false, "My Folders");
    }

    public RootIdentifier getUserOrphans(SecuritySession session) throws BaseTeamsException {
        return root(userTree(session), true, "My Orphans");
    }

    private static String publicTree() {
        return Store.get().data("container.root.public", "public");
    }

    private static String userTree(SecuritySession session) {
        return "user" + (session.getUserId() != null ? session.getUserId().asString() : session.getLoginName());
    }

    /** The root of a tree, stored as a folder of the seeded root type when first asked for. */
    private synchronized RootIdentifier root(String treeId, boolean detached, String name) {
        RootIdentifier rootId = new RootIdentifier(treeId, detached);
        Map<String, RootIdentifier> roots = Store.get().table(ROOTS);
        if (!roots.containsKey(rootId.asString())) {
            Container root = new Container(rootId);
            root.setName(name);
            root.setContentType(CONTAINER_CONTENT_TYPE);
            root.setTreeId(treeId);
            root.setPathList(new ArrayList<ContainerPath>());
            String typeId = Store.get().data("container.root.type");
            if (typeId != null) {
                root.setContainerTypeId(new TeamsIdentifier(typeId));
                ContainerType type = type(root);
                root.setMetadataModelId(type == null ? null : type.getMetadataModelId());
            }
            assets().put(rootId.asString(), root);
            roots.put(rootId.asString(), rootId);
        }
        return roots.get(rootId.asString());
    }

    // ----- reading

    public Container getContainer(AssetIdentifier id, AssetDataLoadRequest request, SecuritySession session)
            throws BaseTeamsException {
        return container(id);
    }

    /** The children in the range start..end (indexes; a negative end means up to the last). */
    public synchronized List<Asset> getChildren(TeamsIdentifier parentId, int start, int end,
            AssetDataLoadRequest request, SecuritySession session) throws BaseTeamsException {
        container(parentId);
        List<Asset> children = new ArrayList<Asset>();
        for (String id : range(children(parentId.asString(), ChildType.ASSETS_AND_CONTAINERS, ChildFilter.NONE),
                start, end)) {
            children.add(assets().get(id));
        }
        return children;
    }

    public synchronized List<TeamsIdentifier> getChildrenIds(TeamsIdentifier parentId, int start, int end,
            SecuritySession session) throws BaseTeamsException {
        container(parentId);
        return teamsIds(range(children(parentId.asString(), ChildType.ASSETS_AND_CONTAINERS, ChildFilter.NONE),
            start, end));
    }

    /** The (sorted) children in the range, each with its content type ("CONTAINER" for folders). */
    public synchronized Map<TeamsIdentifier, String> getChildIdsToContentTypeMap(TeamsIdentifier parentId,
            int start, int end, List<ContainerChildSortCriteria> sortOrder, ChildType childType,
            SecuritySession session) throws BaseTeamsException {
        container(parentId);
        List<String> ids = sort(children(parentId.asString(), childType, ChildFilter.NONE), sortOrder);
        Map<TeamsIdentifier, String> result = new LinkedHashMap<TeamsIdentifier, String>();
        for (String id : range(ids, start, end)) {
            result.put(new AssetIdentifier(id), contentType(assets().get(id)));
        }
        return result;
    }

    /** The number of children (direct) or of descendants (direct == false) of the given kind. */
    public synchronized long getChildCount(boolean direct, TeamsIdentifier parentId, ChildType childType,
            ChildFilter filter, SecuritySession session) throws BaseTeamsException {
        container(parentId);
        if (direct) {
            return viewable(children(parentId.asString(), childType, filter), filter, session).size();
        }
        return viewable(descendants(parentId.asString(), childType, filter, -1), filter, session).size();
    }

    /** For each folder: its direct asset and folder counts, keyed "ASSETS" and "CONTAINERS". */
    public synchronized Map<String, Map<String, Long>> getMapForChildCounts(List<TeamsIdentifier> parentIds,
            ChildFilter filter, SecuritySession session) throws BaseTeamsException {
        Map<String, Map<String, Long>> result = new LinkedHashMap<String, Map<String, Long>>();
        for (TeamsIdentifier parentId : parentIds) {
            container(parentId);
            result.put(parentId.asString(), counts(parentId.asString(), filter, session));
        }
        return result;
    }

    /** getMapForChildCounts for every child folder of the parent. */
    public synchronized Map<String, Map<String, Long>> getAltMapForChildCounts(TeamsIdentifier parentId,
            SecuritySession session) throws BaseTeamsException {
        container(parentId);
        ChildFilter filter = session.isSystemAdministrator() ? ChildFilter.NONE : ChildFilter.PERMISSION_ASSETCOUNT;
        Map<String, Map<String, Long>> result = new LinkedHashMap<String, Map<String, Long>>();
        for (String id : viewable(children(parentId.asString(), ChildType.CONTAINERS, filter), filter, session)) {
            result.put(id, counts(id, filter, session));
        }
        return result;
    }

    /** For every child folder of the parent: its direct and deep asset counts, "ASSETS" and "DEEP_ASSETS". */
    public synchronized Map<String, Map<String, Long>> getMapForChildAssetCounts(TeamsIdentifier parentId,
            SecuritySession session) throws BaseTeamsException {
        container(parentId);
        ChildFilter filter = session.isSystemAdministrator() ? ChildFilter.NONE : ChildFilter.PERMISSION_ASSETCOUNT;
        Map<String, Map<String, Long>> result = new LinkedHashMap<String, Map<String, Long>>();
        for (String id : viewable(children(parentId.asString(), ChildType.CONTAINERS, filter), filter, session)) {
            Map<String, Long> counts = new LinkedHashMap<String, Long>();
            counts.put("ASSETS", Long.valueOf(viewable(children(id, ChildType.ASSETS, filter), filter, session).size()));
            counts.put("DEEP_ASSETS", Long.valueOf(viewable(descendants(id, ChildType.ASSETS, filter, -1), filter, session).size()));
            result.put(id, counts);
        }
        return result;
    }

    /** Whether any of the folders has children of the kind (within depth) whose policies can be set. */
    public synchronized boolean hasAssignablePolicies(List<TeamsIdentifier> containerIds, int depth,
            ChildType childType, ChildFilter filter, SecuritySession session) throws BaseTeamsException {
        for (TeamsIdentifier id : containerIds) {
            container(id);
            if (!descendants(id.asString(), childType, filter, depth).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Every folder and asset below the folder, each once. */
    public synchronized List<TeamsIdentifier> getAllDescendantIds(TeamsIdentifier parentId, SecuritySession session)
            throws BaseTeamsException {
        container(parentId);
        return teamsIds(descendants(parentId.asString(), ChildType.ASSETS_AND_CONTAINERS, ChildFilter.NONE, -1));
    }

    /** The folders the object is a child of. */
    public synchronized List<AssetIdentifier> getParentContainersIds(TeamsIdentifier id, SecuritySession session)
            throws BaseTeamsException {
        asset(id);
        List<AssetIdentifier> result = new ArrayList<AssetIdentifier>();
        for (String parentId : parents(id.asString())) {
            result.add(new AssetIdentifier(parentId));
        }
        return result;
    }

    /** For each folder: its child or parent folders, optionally only those of a type or metadata model. */
    public synchronized Map<TeamsIdentifier, List<TeamsIdentifier>> retrieveRelatedContainers(
            List<TeamsIdentifier> containerIds, RelatedContainersRequest request, SecuritySession session)
            throws BaseTeamsException {
        Map<TeamsIdentifier, List<TeamsIdentifier>> result = new LinkedHashMap<TeamsIdentifier, List<TeamsIdentifier>>();
        for (TeamsIdentifier containerId : containerIds) {
            container(containerId);
            List<String> related = request.getRelation() == ContainerConstants.RelationType.PARENTS
                ? parents(containerId.asString())
                : children(containerId.asString(), ChildType.CONTAINERS, ChildFilter.NONE);
            List<TeamsIdentifier> ids = new ArrayList<TeamsIdentifier>();
            for (String id : related) {
                Container folder = (Container) assets().get(id);
                ContainerType type = type(folder);
                TeamsIdentifier value = request.getFilter() == ContainerConstants.FilterType.TYPE
                    ? folder.getContainerTypeId()
                    : request.getFilter() == ContainerConstants.FilterType.MODEL
                        ? (type != null ? type.getMetadataModelId() : folder.getMetadataModelId()) : null;
                if (request.getFilter() == ContainerConstants.FilterType.NONE
                        || (value != null && value.equals(request.getFilterValue()))) {
                    ids.add(new AssetIdentifier(id));
                }
            }
            result.put(containerId, ids);
        }
        return result;
    }

    /** The asset children of the folder whose names are among the given names. */
    public synchronized List<AssetIdentifier> getChidAssetsWithNames(TeamsIdentifier parentId, List<String> names,
            SecuritySession session) throws BaseTeamsException {
        container(parentId);
        List<AssetIdentifier> result = new ArrayList<AssetIdentifier>();
        for (String id : viewable(children(parentId.asString(), ChildType.ASSETS, ChildFilter.PERMISSION_ASSETCOUNT),
                ChildFilter.PERMISSION_ASSETCOUNT, session)) {
            if (names.contains(assets().get(id).getName())) {
                result.add(new AssetIdentifier(id));
            }
        }
        return result;
    }

    /**
     * The folder paths named by the path of folder names: below the relative folder if given, else
     * starting at a root ("Public Folders", "My Folders"). One ContainerPath per match, holding the
     * matched folders.
     */
    public synchronized List<ContainerPath> stringToContainerPath(List<String> names, TeamsIdentifier relativeId,
            SecuritySession session) throws BaseTeamsException {
        List<List<String>> matches = new ArrayList<List<String>>();
        int next = 0;
        String treeId;
        if (relativeId != null) {
            treeId = container(relativeId).getTreeId();
            matches.add(new ArrayList<String>(Collections.singletonList(relativeId.asString())));
        } else {
            treeId = null;
            for (RootIdentifier rootId : new RootIdentifier[] {getPublictRoot(session), getUserRoot(session)}) {
                if (!names.isEmpty() && names.get(0).equals(assets().get(rootId.asString()).getName())) {
                    matches.add(new ArrayList<String>(Collections.singletonList(rootId.asString())));
                    treeId = rootId.getTreeId();
                }
            }
            next = 1;
        }
        for (int i = next; i < names.size(); i++) {
            List<List<String>> longer = new ArrayList<List<String>>();
            for (List<String> match : matches) {
                for (String childId : children(match.get(match.size() - 1), ChildType.CONTAINERS, ChildFilter.NONE)) {
                    if (names.get(i).equals(assets().get(childId).getName())) {
                        List<String> path = new ArrayList<String>(match);
                        path.add(childId);
                        longer.add(path);
                    }
                }
            }
            matches = longer;
        }
        List<ContainerPath> result = new ArrayList<ContainerPath>();
        for (List<String> match : matches) {
            result.add(path(relativeId != null ? match.subList(1, match.size()) : match, treeId, false));
        }
        return result;
    }

    /** Every path from a tree root down to the object's folders (root first); none for a root. */
    private List<ContainerPath> paths(String id) {
        List<ContainerPath> result = new ArrayList<ContainerPath>();
        for (List<String> chain : chains(id, new LinkedHashSet<String>())) {
            RootIdentifier rootId = Store.get().<String, RootIdentifier>table(ROOTS).get(chain.get(0));
            result.add(path(chain, rootId.getTreeId(), rootId.isDetached()));
        }
        return result;
    }

    /** Sets the stored path lists of the object and everything below it anew. */
    private void refreshPaths(String id) {
        Asset asset = assets().get(id);
        if (asset == null) {
            return;
        }
        asset.setPathList(paths(id));
        if (asset instanceof Container) {
            for (String descendantId : descendants(id, ChildType.ASSETS_AND_CONTAINERS, ChildFilter.NONE, -1)) {
                assets().get(descendantId).setPathList(paths(descendantId));
            }
        }
    }

    // ----- changing

    /** Stores the new folder (of the prototype's name, type, metadata and policies) as the parent's last child. */
    public synchronized Container createContainer(Container prototype, TeamsIdentifier parentId,
            SecuritySession session) throws BaseTeamsException {
        Container parent = container(parentId);
        ContainerType type = ContainerTypeAdminServices.getInstance().getContainerType(
            prototype.getContainerTypeId() == null ? null : prototype.getContainerTypeId().asString(), session);
        if (type == null) {
            throw new BaseTeamsException("container-type-not-found");
        }
        Container folder = prototype;
        folder.setAssetId(new AssetIdentifier(String.valueOf(Store.get().nextId())));
        folder.setContentType(CONTAINER_CONTENT_TYPE);
        folder.setMetadataModelId(type.getMetadataModelId());
        folder.setTreeId(parent.getTreeId());
        ContainerConstants.ERROR error = containmentError(parent, folder);
        if (error != null) {
            throw containmentException(error);
        }
        assets().put(folder.getAssetId().asString(), folder);
        childList(parentId.asString()).add(folder.getAssetId().asString());
        refreshPaths(folder.getAssetId().asString());
        return folder;
    }

    public synchronized boolean renameContainer(AssetIdentifier id, String name, SecuritySession session)
            throws BaseTeamsException {
        container(id).setName(name);
        refreshPaths(id.asString());
        return true;
    }

    /** Adds the objects (as links) to the folder at the position; those that can't be added are listed as failed. */
    public synchronized ListOperationResult insertChildren(ContainerPosition position, List<TeamsIdentifier> childIds,
            TeamsIdentifier containerId, SecuritySession session) throws BaseTeamsException {
        Container parent = container(containerId);
        List<String> list = childList(containerId.asString());
        ListOperationResult result = new ListOperationResult();
        int at = index(list, position);
        for (TeamsIdentifier childId : childIds) {
            Asset child = assets().get(childId.asString());
            ContainerConstants.ERROR error = child == null ? ContainerConstants.ERROR.OBJECT_NOT_FOUND
                : containmentError(parent, child);
            if (error != null) {
                result.fail(childId, error);
                continue;
            }
            list.add(at++, childId.asString());
            joinTree(child, parent);
            refreshPaths(childId.asString());
            result.getSucceededList().add(childId);
        }
        return result;
    }

    /** Moves the objects out of the source folder into the destination folder at the position. */
    public synchronized ListOperationResult moveContainers(TeamsIdentifier sourceId, List<TeamsIdentifier> childIds,
            TeamsIdentifier destinationId, ContainerPosition position, SecuritySession session)
            throws BaseTeamsException {
        container(sourceId);
        Container destination = container(destinationId);
        List<String> sourceList = childList(sourceId.asString());
        List<String> destinationList = childList(destinationId.asString());
        ListOperationResult result = new ListOperationResult();
        String previous = null;
        for (TeamsIdentifier childId : childIds) {
            String id = childId.asString();
            Asset child = assets().get(id);
            int oldIndex = sourceList.indexOf(id);
            if (oldIndex >= 0) {
                sourceList.remove(oldIndex);
            }
            ContainerConstants.ERROR error = child == null ? ContainerConstants.ERROR.OBJECT_NOT_FOUND
                : containmentError(destination, child);
            if (error != null) {
                if (oldIndex >= 0) {
                    sourceList.add(oldIndex, id);
                }
                result.fail(childId, error);
                continue;
            }
            int at = previous == null ? index(destinationList, position) : destinationList.indexOf(previous) + 1;
            destinationList.add(at, id);
            joinTree(child, destination);
            refreshPaths(id);
            previous = id;
            result.getSucceededList().add(childId);
        }
        return result;
    }

    /** Takes the objects out of the folder (the objects themselves stay stored). */
    public synchronized void detachChildren(TeamsIdentifier parentId, List<TeamsIdentifier> childIds,
            SecuritySession session) throws BaseTeamsException {
        container(parentId);
        List<String> list = childList(parentId.asString());
        for (TeamsIdentifier childId : childIds) {
            list.remove(childId.asString());
            refreshPaths(childId.asString());
        }
    }

    /**
     * Deletes the folder and its subfolders down to depth (-1: all), marking their assets deleted as
     * the options say (direct: the folder's own assets, nested: those of its subfolders); with
     * DISSOLVE_LINKS only the folder goes, its children staying stored.
     */
    public synchronized void removeContainers(TeamsIdentifier containerId, int depth,
            ContainerConstants.DeleteUoiOptions directAssets, ContainerConstants.DeleteUoiOptions nestedAssets,
            ContainerConstants.DeleteStructureOptions structure, SecuritySession session) throws BaseTeamsException {
        container(containerId);
        String id = containerId.asString();
        if (Store.get().<String, RootIdentifier>table(ROOTS).containsKey(id)) {
            throw new BaseTeamsException("not-supported-on-root");
        }
        Set<String> left = new LinkedHashSet<String>(children(id, ChildType.ASSETS_AND_CONTAINERS, ChildFilter.NONE));
        if (structure == ContainerConstants.DeleteStructureOptions.DISSOLVE_LINKS) {
            remove(id);
        } else {
            markAssets(children(id, ChildType.ASSETS, ChildFilter.NONE), directAssets);
            List<String> folders = descendants(id, ChildType.CONTAINERS, ChildFilter.NONE, depth);
            for (String folderId : folders) {
                left.addAll(children(folderId, ChildType.ASSETS_AND_CONTAINERS, ChildFilter.NONE));
                markAssets(children(folderId, ChildType.ASSETS, ChildFilter.NONE), nestedAssets);
            }
            remove(id);
            for (String folderId : folders) {
                remove(folderId);
            }
        }
        for (String childId : left) {
            refreshPaths(childId);
        }
    }

    /** Copies the object below the destination; returns the copy's id (the object's own when linked). */
    public synchronized AssetIdentifier copySubtree(TeamsIdentifier destinationId, TeamsIdentifier sourceId,
            ContainerPosition position, int depth, SubtreeCopyRequest request, SecuritySession session)
            throws BaseTeamsException {
        Container destination = container(destinationId);
        Asset source = asset(sourceId);
        List<String> list = childList(destinationId.asString());
        String copyId = copy(source, destination, index(list, position), depth, request, true, session);
        if (copyId == null) {
            throw new BaseTeamsException("copy-failed");
        }
        refreshPaths(copyId);
        return new AssetIdentifier(copyId);
    }

    /** copySubtree for each source, in order; a null entry for each that failed. */
    public synchronized List<AssetIdentifier> copySubtreeList(TeamsIdentifier destinationId,
            List<TeamsIdentifier> sourceIds, ContainerPosition position, int depth, SubtreeCopyRequest request,
            SecuritySession session) throws BaseTeamsException {
        container(destinationId);
        List<AssetIdentifier> result = new ArrayList<AssetIdentifier>();
        int at = index(childList(destinationId.asString()), position);
        for (TeamsIdentifier sourceId : sourceIds) {
            try {
                AssetIdentifier copyId = copySubtree(destinationId, sourceId, new ContainerPosition.Absolute(at),
                    depth, request, session);
                at = childList(destinationId.asString()).indexOf(copyId.asString()) + 1;
                result.add(copyId);
            } catch (BaseTeamsException e) {
                result.add(null);
            }
        }
        return result;
    }

    /** Sets (or, given null, removes) the folder's own thumbnail image. */
    public synchronized boolean addOrUpdateRenditionContent(TeamsIdentifier containerId, ContentInfo thumbnail,
            ContentDataRequest request, SecuritySession session) throws BaseTeamsException {
        Container folder = container(containerId);
        RenditionContentInfo renditions = folder.getRenditionContent();
        if (renditions == null) {
            renditions = new RenditionContentInfo();
            folder.setRenditionContent(renditions);
        }
        renditions.setThumbnailContent(thumbnail);
        if (thumbnail == null && renditions.getPreviewContent() == null && renditions.getPdfPreviewContent() == null) {
            folder.setRenditionContent(null);
        }
        return true;
    }

    // ----- property templates and default template

    public synchronized List<PropertyTemplateExcept> getContainerPropertyTemplateExcepts(TeamsIdentifier containerId,
            SecuritySession session) throws BaseTeamsException {
        container(containerId);
        return new ArrayList<PropertyTemplateExcept>(excepts(containerId.asString()));
    }

    /** Sets each given template for its folder and content type (replacing the one set before). */
    public synchronized boolean updateContainerPropertyTemplateExcepts(List<PropertyTemplateExcept> templates,
            SecuritySession session) throws BaseTeamsException {
        for (PropertyTemplateExcept template : templates) {
            container(template.getContainerId());
        }
        for (PropertyTemplateExcept template : templates) {
            List<PropertyTemplateExcept> list = excepts(template.getContainerId().asString());
            removeExcept(list, template.getContentType());
            list.add(template);
        }
        return true;
    }

    /** Makes the given templates the folder's only ones. */
    public synchronized boolean replaceContainerPropertyTemplateExcepts(TeamsIdentifier containerId,
            List<PropertyTemplateExcept> templates, SecuritySession session) throws BaseTeamsException {
        container(containerId);
        List<PropertyTemplateExcept> list = excepts(containerId.asString());
        list.clear();
        for (PropertyTemplateExcept template : templates) {
            template.setContainerId(containerId);
            removeExcept(list, template.getContentType());
            list.add(template);
        }
        return true;
    }

    /** Removes the templates set for the given folders and content types. */
    public synchronized boolean removeContainerPropertyTemplateExcepts(List<PropertyTemplateExcept> templates,
            SecuritySession session) throws BaseTeamsException {
        boolean removed = false;
        for (PropertyTemplateExcept template : templates) {
            container(template.getContainerId());
            removed |= removeExcept(excepts(template.getContainerId().asString()), template.getContentType());
        }
        return removed;
    }

    public synchronized boolean updateContainerDefaultPropertyTemplate(TeamsIdentifier containerId,
            TeamsIdentifier propertyTemplateId, SecuritySession session) throws BaseTeamsException {
        container(containerId).setDefaultPropertyTemplateId(propertyTemplateId);
        return true;
    }

    // ----- internals

    private static Map<String, Asset> assets() {
        return Store.get().table(ASSETS);
    }

    private static Asset asset(TeamsIdentifier id) throws BaseTeamsException {
        Asset asset = id == null ? null : assets().get(id.asString());
        if (asset == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return asset;
    }

    private static Container container(TeamsIdentifier id) throws BaseTeamsException {
        Asset asset = asset(id);
        if (!(asset instanceof Container)) {
            throw new BaseTeamsException("not-a-container");
        }
        return (Container) asset;
    }

    private static ContainerType type(Asset folder) {
        TeamsIdentifier typeId = ((Container) folder).getContainerTypeId();
        ContainerTypeAdminServices.getInstance(); // seeds the types
        return typeId == null ? null
            : Store.get().<String, ContainerType>table(ContainerTypeAdminServices.TYPES).get(typeId.asString());
    }

    private static String contentType(Asset asset) {
        if (asset instanceof Container) {
            return CONTAINER_CONTENT_TYPE;
        }
        return asset.getContentType() == null ? "ASSET" : asset.getContentType();
    }

    /** The folder's stored child list, to change in place. */
    private static List<String> childList(String id) {
        Map<String, List<String>> table = Store.get().table(CHILDREN);
        List<String> list = table.get(id);
        if (list == null) {
            list = new ArrayList<String>();
            table.put(id, list);
        }
        return list;
    }

    private static List<PropertyTemplateExcept> excepts(String id) {
        Map<String, List<PropertyTemplateExcept>> table = Store.get().table(TEMPLATE_EXCEPTS);
        List<PropertyTemplateExcept> list = table.get(id);
        if (list == null) {
            list = new ArrayList<PropertyTemplateExcept>();
            table.put(id, list);
        }
        return list;
    }

    private static boolean removeExcept(List<PropertyTemplateExcept> list, String contentType) {
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            String type = list.get(i).getContentType();
            if (type == null ? contentType == null : type.equals(contentType)) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static boolean isRoot(String id) {
        return Store.get().<String, RootIdentifier>table(ROOTS).containsKey(id);
    }

    /**
     * The stored children of the kind that pass the filter (the permission filters leave out deleted
     * assets). A detached root's children are the tree's folders that have no parent.
     */
    private static List<String> children(String id, ChildType childType, ChildFilter filter) {
        List<String> ids;
        RootIdentifier rootId = Store.get().<String, RootIdentifier>table(ROOTS).get(id);
        if (rootId != null && rootId.isDetached()) {
            ids = new ArrayList<String>();
            for (Asset asset : Store.get().<Asset>values(ASSETS)) {
                String assetId = asset.getAssetId().asString();
                if (asset instanceof Container && !isRoot(assetId)
                        && rootId.getTreeId().equals(((Container) asset).getTreeId()) && parents(assetId).isEmpty()) {
                    ids.add(assetId);
                }
            }
        } else {
            ids = new ArrayList<String>(childList(id));
        }
        List<String> result = new ArrayList<String>();
        for (String childId : ids) {
            Asset child = assets().get(childId);
            if (child == null) {
                continue;
            }
            boolean folder = child instanceof Container;
            if ((childType == ChildType.ASSETS && folder) || (childType == ChildType.CONTAINERS && !folder)) {
                continue;
            }
            if (filter != ChildFilter.NONE && child.isDeleted()) {
                continue;
            }
            result.add(childId);
        }
        return result;
    }

    /** The descendants of the kind down to depth levels (-1: all), each once, depth first. */
    private static List<String> descendants(String id, ChildType childType, ChildFilter filter, int depth) {
        Set<String> found = new LinkedHashSet<String>();
        collect(id, childType, filter, depth, found, new LinkedHashSet<String>(Collections.singleton(id)));
        return new ArrayList<String>(found);
    }

    private static void collect(String id, ChildType childType, ChildFilter filter, int depth, Set<String> found,
            Set<String> visited) {
        if (depth == 0) {
            return;
        }
        for (String childId : children(id, ChildType.ASSETS_AND_CONTAINERS, filter)) {
            boolean folder = assets().get(childId) instanceof Container;
            if (childType == ChildType.ASSETS_AND_CONTAINERS || (childType == ChildType.CONTAINERS) == folder) {
                found.add(childId);
            }
            if (folder && visited.add(childId)) {
                collect(childId, childType, filter, depth - 1, found, visited);
            }
        }
    }

    /** The folders whose stored child lists hold the id. */
    private static List<String> parents(String id) {
        List<String> parents = new ArrayList<String>();
        Map<String, List<String>> table = Store.get().table(CHILDREN);
        synchronized (table) {
            for (Map.Entry<String, List<String>> entry : table.entrySet()) {
                if (entry.getValue().contains(id) && assets().containsKey(entry.getKey())) {
                    parents.add(entry.getKey());
                }
            }
        }
        return parents;
    }

    /** The folder chains from a root down to each parent of the object; a parentless folder hangs below its tree's orphans root. */
    private List<List<String>> chains(String id, Set<String> visiting) {
        List<List<String>> chains = new ArrayList<List<String>>();
        if (!visiting.add(id)) {
            return chains;
        }
        List<String> parents = parents(id);
        Asset asset = assets().get(id);
        if (parents.isEmpty() && asset instanceof Container && !isRoot(id) && ((Container) asset).getTreeId() != null) {
            String treeId = ((Container) asset).getTreeId();
            parents.add(root(treeId, true, treeId.equals(publicTree()) ? "Public Orphans" : "My Orphans").asString());
        }
        for (String parentId : parents) {
            if (isRoot(parentId)) {
                chains.add(new ArrayList<String>(Collections.singletonList(parentId)));
                continue;
            }
            for (List<String> chain : chains(parentId, visiting)) {
                chain.add(parentId);
                chains.add(chain);
            }
        }
        visiting.remove(id);
        return chains;
    }

    private static ContainerPath path(List<String> folderIds, String treeId, boolean detached) {
        ContainerPath path = new ContainerPath();
        for (String folderId : folderIds) {
            path.getParents().add(new LightContainer(new AssetIdentifier(folderId), assets().get(folderId).getName()));
        }
        path.setTreeDescriptor(new TreeDescriptor(treeId, detached));
        return path;
    }

    private static Map<String, Long> counts(String id, ChildFilter filter, SecuritySession session)
            throws BaseTeamsException {
        Map<String, Long> counts = new LinkedHashMap<String, Long>();
        counts.put("ASSETS", Long.valueOf(viewable(children(id, ChildType.ASSETS, filter), filter, session).size()));
        counts.put("CONTAINERS", Long.valueOf(viewable(children(id, ChildType.CONTAINERS, filter), filter, session).size()));
        return counts;
    }

    /** The ids; under the PERMISSION_ASSETCOUNT filter only those the session's user may view. */
    private static List<String> viewable(List<String> ids, ChildFilter filter, SecuritySession session)
            throws BaseTeamsException {
        if (filter != ChildFilter.PERMISSION_ASSETCOUNT) {
            return ids;
        }
        List<String> result = new ArrayList<String>();
        for (String id : ids) {
            if (AssetSecurityServices.getInstance().accessFor(assets().get(id), session).hasPermission(VIEW_PERMISSION)) {
                result.add(id);
            }
        }
        return result;
    }

    /** Why the child can't go into the parent folder, or null when it can. */
    private static ContainerConstants.ERROR containmentError(Container parent, Asset child) {
        String parentId = parent.getAssetId().asString();
        String childId = child.getAssetId().asString();
        RootIdentifier parentRoot = Store.get().<String, RootIdentifier>table(ROOTS).get(parentId);
        if (isRoot(childId) || (parentRoot != null && parentRoot.isDetached())) {
            return ContainerConstants.ERROR.ROOT_NOT_ALLOWED;
        }
        if (childList(parentId).contains(childId)) {
            return ContainerConstants.ERROR.ALREADY_A_CHILD;
        }
        ContainerType parentType = type(parent);
        if (!(child instanceof Container)) {
            return parentType != null && !parentType.isAssets() ? ContainerConstants.ERROR.ASSETS_NOT_ALLOWED : null;
        }
        if (childId.equals(parentId)
                || descendants(childId, ChildType.CONTAINERS, ChildFilter.NONE, -1).contains(parentId)) {
            return ContainerConstants.ERROR.CIRCULAR_CONTAINMENT;
        }
        TeamsIdentifier childTypeId = ((Container) child).getContainerTypeId();
        ContainerType childType = type(child);
        if ((parentType != null && parentType.isContainerChildrenRestricted()
                && !parentType.getChildTypes().contains(childTypeId))
                || (childType != null && parentType != null && !childType.getParentTypes().isEmpty()
                    && !childType.getParentTypes().contains(parentType.getId()))) {
            return ContainerConstants.ERROR.CHILD_TYPE_NOT_ALLOWED;
        }
        return null;
    }

    private static BaseTeamsException containmentException(ContainerConstants.ERROR error) {
        BaseTeamsException exception = new BaseTeamsException(error.toString());
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("errors", new ArrayList<ContainerConstants.ERROR>(Collections.singletonList(error)));
        exception.setData(data);
        return exception;
    }

    /** A folder put into another tree's folder moves to that tree. */
    private static void joinTree(Asset child, Container parent) {
        if (child instanceof Container) {
            ((Container) child).setTreeId(parent.getTreeId());
        }
    }

    private static int index(List<String> list, ContainerPosition position) {
        if (position instanceof ContainerPosition.Absolute) {
            int at = ((ContainerPosition.Absolute) position).getPosition();
            return at < 0 || at > list.size() ? list.size() : at;
        }
        if (position instanceof ContainerPosition.Relative) {
            ContainerPosition.Relative relative = (ContainerPosition.Relative) position;
            int at = relative.getAnchorId() == null ? -1 : list.indexOf(relative.getAnchorId().asString());
            if (at < 0) {
                return list.size();
            }
            return relative.getPosition() == ContainerPosition.Relative.Position.BEFORE ? at : at + 1;
        }
        return list.size();
    }

    /** The items start..end (inclusive; start below 0 counts as 0, end below 0 as the last). */
    private static <T> List<T> range(List<T> list, int start, int end) {
        int from = Math.max(start, 0);
        int to = end < 0 ? list.size() : Math.min(end + 1, list.size());
        return from >= to ? new ArrayList<T>() : new ArrayList<T>(list.subList(from, to));
    }

    private static List<TeamsIdentifier> teamsIds(List<String> ids) {
        List<TeamsIdentifier> result = new ArrayList<TeamsIdentifier>();
        for (String id : ids) {
            result.add(new AssetIdentifier(id));
        }
        return result;
    }

    /** Sorts by the criteria in turn; SEQUENCE is the stored order, CREATION_DATE the order of storing. */
    private static List<String> sort(List<String> ids, List<ContainerChildSortCriteria> criteria) {
        if (criteria == null || criteria.isEmpty()) {
            return ids;
        }
        final List<String> sequence = new ArrayList<String>(ids);
        final List<String> stored;
        Map<String, Asset> assets = assets();
        synchronized (assets) {
            stored = new ArrayList<String>(assets.keySet());
        }
        Comparator<String> comparator = null;
        for (ContainerChildSortCriteria criterion : criteria) {
            Comparator<String> next;
            ContainerConstants.ChildSortField field = criterion.getSortParameter();
            if (field == ContainerConstants.ChildSortField.NAME) {
                next = Comparator.comparing((String id) -> String.valueOf(assets.get(id).getName()),
                    String.CASE_INSENSITIVE_ORDER);
            } else if (field == ContainerConstants.ChildSortField.CREATION_DATE) {
                next = Comparator.comparingInt(stored::indexOf);
            } else if (field == ContainerConstants.ChildSortField.CONTENT_TYPE) {
                next = Comparator.comparing((String id) -> contentType(assets.get(id)));
            } else {
                next = Comparator.comparingInt(sequence::indexOf);
            }
            if (criterion.getSortOrder() == ContainerConstants.ChildSortOrder.DESCENDING) {
                next = next.reversed();
            }
            comparator = comparator == null ? next : comparator.thenComparing(next);
        }
        List<String> sorted = new ArrayList<String>(ids);
        sorted.sort(comparator);
        return sorted;
    }

    private static void markAssets(List<String> assetIds, ContainerConstants.DeleteUoiOptions option) {
        if (option == ContainerConstants.DeleteUoiOptions.MARK_FOR_DELETE) {
            for (String assetId : assetIds) {
                assets().get(assetId).setDeleted(true);
            }
        }
    }

    /** Removes the folder from the store and from every folder holding it. */
    private static void remove(String id) {
        assets().remove(id);
        Store.get().table(CHILDREN).remove(id);
        Store.get().table(TEMPLATE_EXCEPTS).remove(id);
        Map<String, List<String>> table = Store.get().table(CHILDREN);
        synchronized (table) {
            for (List<String> list : table.values()) {
                list.remove(id);
            }
        }
    }

    /**
     * Copies the object into the destination at the index: a folder as a new folder with its
     * children copied below it (down to depth levels), an asset as the request's asset option says.
     * Returns the id put into the destination, or null when nothing was put there.
     */
    private String copy(Asset source, Container destination, int at, int depth, SubtreeCopyRequest request,
            boolean top, SecuritySession session) throws BaseTeamsException {
        String sourceId = source.getAssetId().asString();
        Asset copy;
        if (source instanceof Container) {
            if (isRoot(sourceId)) {
                throw new BaseTeamsException("not-supported-on-root");
            }
            if (!top && request.getTrimOption() == ContainerConstants.SubtreeTrim.LAST_LEVEL_CONTAINERS
                    && children(sourceId, ChildType.CONTAINERS, ChildFilter.NONE).isEmpty()) {
                return null;
            }
            copy = clone(source, request);
            ((Container) copy).setTreeId(destination.getTreeId());
        } else if (request.getCopyAssets() == ContainerConstants.AssetCopyOption.COPY) {
            copy = AssetServices.getInstance().copyAsset(source.getAssetId(), session);
            policies(copy, request);
        } else if (request.getCopyAssets() == ContainerConstants.AssetCopyOption.LINK_EXISTING) {
            copy = source;
        } else {
            return null;
        }
        ContainerConstants.ERROR error = containmentError(destination, copy);
        if (error != null) {
            if (copy != source) {
                assets().remove(copy.getAssetId().asString());
            }
            if (top) {
                throw containmentException(error);
            }
            return null;
        }
        String copyId = copy.getAssetId().asString();
        assets().put(copyId, copy);
        childList(destination.getAssetId().asString()).add(at, copyId);
        if (copy != source && source instanceof Container && depth != 0) {
            int next = 0;
            for (String childId : children(sourceId, ChildType.ASSETS_AND_CONTAINERS, ChildFilter.NONE)) {
                if (copy(assets().get(childId), (Container) copy, next, depth - 1, request, false, session) != null) {
                    next++;
                }
            }
        }
        return copyId;
    }

    /** A new folder like the source folder (not a version of it), with the request's policies. */
    private static Asset clone(Asset source, SubtreeCopyRequest request) throws BaseTeamsException {
        Asset copy = (Asset) SerializationUtils.clone(source);
        copy.setAssetId(new AssetIdentifier(String.valueOf(Store.get().nextId())));
        copy.setOriginalAssetId(null);
        copy.setLocked(false);
        copy.setCheckedOut(false);
        policies(copy, request);
        return copy;
    }

    private static void policies(Asset copy, SubtreeCopyRequest request) throws BaseTeamsException {
        if (request.getCopySecurityPolicies() == ContainerConstants.PolicyCopyOption.OVERRIDE
                && request.getDefaultPolicies() != null) {
            List<SecurityPolicy> policies = new ArrayList<SecurityPolicy>();
            for (TeamsNumberIdentifier policyId : request.getDefaultPolicies()) {
                policies.add(AssetSecurityServices.getInstance().policy(policyId));
            }
            copy.setSecurityPolicyList(policies);
        }
    }
}
