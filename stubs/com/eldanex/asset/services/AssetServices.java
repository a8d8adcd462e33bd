/*
 * Stand-in for the DAM server's SDK (not the real server): the services that create, retrieve,
 * lock, check out, subscribe to, edit and delete the assets held in the store (table "assets").
 */
package com.eldanex.asset.services;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.BulkAssetResult;
import com.eldanex.asset.BulkEditDataSet;
import com.eldanex.asset.EditDataSet;
import com.eldanex.asset.links.services.AssetLinksServices;
import com.eldanex.asset.metadata.services.AssetMetadataServices;
import com.eldanex.asset.security.services.AssetSecurityServices;
import com.eldanex.asset.vocabulary.services.AssetVocabularyServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.Container;
import com.eldanex.container.admin.ContainerTypeAdminServices;
import com.eldanex.container.services.ContainerServices;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.MimeType;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.content.services.ContentServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataElement;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataUtils;
import com.eldanex.metadata.MetadataValue;
import com.eldanex.metadata.inherited.InheritedMetadataCollection;
import com.eldanex.metadata.inherited.InheritedMetadataFieldValue;
import com.eldanex.search.SearchResultSummary;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.user.UserIdentifier;
import com.eldanex.vocabulary.Term;
import com.eldanex.vocabulary.services.VocabularyServices;

public class AssetServices {

    /** Table of the stored assets and folders, keyed by id string. */
    public static final String ASSETS = "assets";

    /**
     * Table of search result sets (Map of result set id string to SearchResultSummary), written
     * by whoever runs a search whose results are read back by position.
     */
    public static final String RESULT_SETS = "search.resultsets";

    private static final AssetServices INSTANCE = new AssetServices();

    private AssetServices() {
        ContainerServices.getInstance(); // stores the seeded assets
    }

    public static AssetServices getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- store helpers

    /** The stored asset (not a copy); fails with "object-not-found" when there is none. */
    public Asset getStoredAsset(TeamsIdentifier id) throws BaseTeamsException {
        Asset asset = id == null ? null : Store.get().<String, Asset>table(ASSETS).get(id.asString());
        if (asset == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return asset;
    }

    /** The folder that holds the content files of an asset. */
    public File getContentFolder(TeamsIdentifier assetId) {
        String root = Store.get().data("content.folder",
            new File(System.getProperty("java.io.tmpdir"), "ux-sdk-stub/content").getPath());
        return new File(root, assetId.asString());
    }

    /**
     * Stores a new asset (or folder): gives it a new id, version 1, and copies the files of its
     * content into the content folder. Returns the stored asset.
     */
    public Asset createAsset(Asset asset, SecuritySession session) throws BaseTeamsException {
        AssetIdentifier id = new AssetIdentifier(String.valueOf(Store.get().nextId()));
        asset.setAssetId(id);
        if (asset.getOriginalAssetId() == null) {
            asset.setOriginalAssetId(id);
        }
        asset.setAssetStateUserId(userOf(session));
        asset.setAssetStateLastUpdateDate(new Date());
        storeContent(asset);
        List<Term> terms = new ArrayList<Term>();
        for (Term term : asset.getVocabTermList()) {
            terms.add(term.getName() != null ? term
                : VocabularyServices.getInstance().retrieveTermById(term.getTermId(), null, session));
        }
        asset.setVocabTermList(terms);
        List<SecurityPolicy> policies = new ArrayList<SecurityPolicy>();
        for (SecurityPolicy policy : asset.getSecurityPolicyList()) {
            policies.add(policy.getName() != null ? policy : AssetSecurityServices.getInstance().policy(policy.getId()));
        }
        asset.setSecurityPolicyList(policies);
        Store.get().<String, Asset>table(ASSETS).put(id.asString(), asset);
        return asset;
    }

    /** Stores a copy of an asset under a new id, with copies of its content files. */
    public Asset copyAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset copy = getStoredAsset(assetId).copy();
        copy.setOriginalAssetId(null);
        copy.setVersion(1);
        copy.setLatestVersion(true);
        copy.setLocked(false);
        copy.setCheckedOut(false);
        copy.setContentLockStateUserId(null);
        copy.getSubscriberIds().clear();
        copyParts(copy);
        return createAsset(copy, session);
    }

    /**
     * Stores a new version of an asset: a copy that takes the given content (or keeps the old
     * content) and becomes the latest version.
     */
    public Asset createAssetVersion(AssetIdentifier assetId, AssetContentInfo content, SecuritySession session)
        throws BaseTeamsException {
        Asset current = getStoredAsset(assetId);
        Asset version = current.copy();
        for (Asset other : history(current)) {
            other.setLatestVersion(false);
        }
        version.setVersion(maxVersion(current) + 1);
        version.setLatestVersion(true);
        version.setLocked(false);
        version.setCheckedOut(false);
        version.setContentLockStateUserId(null);
        copyParts(version);
        if (content != null) {
            version.setAssetContentInfo(content);
        }
        return createAsset(version, session);
    }

    /**
     * Gives the asset its own metadata and content info objects, so that changing them (or
     * storing its files) leaves the original's alone.
     */
    private static void copyParts(Asset asset) {
        if (asset.getMetadata() != null) {
            MetadataCollection metadata = new MetadataCollection();
            metadata.setId(asset.getMetadata().getId());
            for (MetadataElement element : asset.getMetadata().getMetadataElementList()) {
                metadata.addMetadataElement(element instanceof MetadataField
                    ? MetadataUtils.createCloneForField((MetadataField) element) : element);
            }
            asset.setMetadata(metadata);
        }
        AssetContentInfo content = asset.getAssetContentInfo();
        if (content != null) {
            AssetContentInfo copy = new AssetContentInfo();
            copy.setMasterContent(content.getMasterContent() == null ? null : content.getMasterContent().copy());
            for (ContentInfo info : content.getSupportingContentList()) {
                copy.getSupportingContentList().add(info.copy());
            }
            asset.setAssetContentInfo(copy);
        }
        RenditionContentInfo renditions = asset.getRenditionContent();
        if (renditions != null) {
            RenditionContentInfo copy = new RenditionContentInfo();
            copy.setThumbnailContent(renditions.getThumbnailContent() == null ? null : renditions.getThumbnailContent().copy());
            copy.setPreviewContent(renditions.getPreviewContent() == null ? null : renditions.getPreviewContent().copy());
            copy.setPdfPreviewContent(renditions.getPdfPreviewContent() == null ? null : renditions.getPdfPreviewContent().copy());
            asset.setRenditionContent(copy);
        }
    }

    /** Copies the content files of the asset into its content folder and points at the copies. */
    public void storeContent(Asset asset) throws BaseTeamsException {
        List<ContentInfo> all = new ArrayList<ContentInfo>();
        AssetContentInfo content = asset.getAssetContentInfo();
        if (content != null) {
            all.add(content.getMasterContent());
            if (content.getSupportingContentList() != null) {
                all.addAll(content.getSupportingContentList());
            }
        }
        RenditionContentInfo renditions = asset.getRenditionContent();
        if (renditions != null) {
            all.add(renditions.getThumbnailContent());
            all.add(renditions.getPreviewContent());
            all.add(renditions.getPdfPreviewContent());
        }
        for (ContentInfo info : all) {
            storeContentFile(asset.getAssetId(), info);
        }
    }

    /** Copies one content file (or writes its bytes) into the asset's content folder. */
    public void storeContentFile(TeamsIdentifier assetId, ContentInfo info) throws BaseTeamsException {
        if (info == null || (info.getFile() == null && info.getContentBytes() == null)) {
            return;
        }
        File folder = getContentFolder(assetId);
        try {
            if (info.getFile() != null && info.getFile().isFile()) {
                if (folder.equals(info.getFile().getParentFile())) {
                    return;
                }
                File target = new File(folder, Store.get().nextId() + "_" + info.getName());
                String name = info.getName();
                FileUtils.copyFile(info.getFile(), target);
                info.setFile(target);
                info.setName(name);
            } else if (info.getContentBytes() != null) {
                String name = info.getName() == null ? "content" : info.getName();
                File target = new File(folder, Store.get().nextId() + "_" + name);
                FileUtils.writeByteArrayToFile(target, info.getContentBytes());
                info.setFile(target);
                info.setName(name);
            }
        } catch (IOException e) {
            throw new BaseTeamsException("content-store-failed", e);
        }
        if (info.getId() == null) {
            info.setId(new TeamsIdentifier(String.valueOf(Store.get().nextId())));
        }
        if (info.getMimeType() == null) {
            MimeType type = ContentServices.getInstance().findMimeTypeForFileName(info.getName());
            info.setMimeType(type == null ? null : type.getMimeTypeName());
        }
    }

    private static TeamsIdentifier userOf(SecuritySession session) {
        return session == null ? null : session.getUserId();
    }

    private static boolean sameUser(TeamsIdentifier a, TeamsIdentifier b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Fails when another user holds the asset's lock. */
    /** The stored asset of the id, when the session's user may change it (see checkNotLockedByOther). */
    public Asset getEditableAsset(TeamsIdentifier id, SecuritySession session) throws BaseTeamsException {
        Asset asset = getStoredAsset(id);
        checkNotLockedByOther(asset, session);
        return asset;
    }

    /** The stored assets of the ids, when the session's user may change each of them. */
    public List<Asset> getEditableAssets(AssetIdentifier[] ids, SecuritySession session) throws BaseTeamsException {
        List<Asset> assets = new ArrayList<Asset>();
        for (AssetIdentifier id : ids) {
            assets.add(getEditableAsset(id, session));
        }
        return assets;
    }

    private void checkNotLockedByOther(Asset asset, SecuritySession session) throws BaseTeamsException {
        if (asset.isLocked() && !sameUser(asset.getAssetStateUserId(), userOf(session))
            && !(session != null && session.isSystemAdministrator())) {
            throw new BaseTeamsException("asset-locked-by-other-user");
        }
    }

    /** Marks a change on the stored asset. */
    public void touch(Asset asset, SecuritySession session) {
        asset.setAssetStateLastUpdateDate(new Date());
    }

    // ---------------------------------------------------------------- retrieve

    public Asset retrieveAsset(AssetIdentifier assetId, AssetDataLoadRequest request, SecuritySession session)
        throws BaseTeamsException {
        return load(getStoredAsset(assetId), request == null ? new AssetDataLoadRequest() : request, session);
    }

    /** The assets of the criteria's ids, in order; null where an id is not stored. */
    public Asset[] retrieveAssets(RetrieveAssetsCriteria criteria, AssetDataLoadRequest request,
        SecuritySession session) throws BaseTeamsException {
        AssetIdentifier[] ids = criteria.getAssetIds() == null ? new AssetIdentifier[0] : criteria.getAssetIds();
        Asset[] assets = new Asset[ids.length];
        Map<String, Asset> table = Store.get().table(ASSETS);
        for (int i = 0; i < ids.length; i++) {
            Asset stored = ids[i] == null ? null : table.get(ids[i].asString());
            assets[i] = stored == null ? null
                : load(stored, request == null ? new AssetDataLoadRequest() : request, session);
        }
        return assets;
    }

    /** A copy of the stored asset holding the parts the request asks for. */
    private Asset load(Asset stored, AssetDataLoadRequest request, SecuritySession session)
        throws BaseTeamsException {
        Asset asset = stored.copy();
        if (!request.isLoadMetadata()) {
            asset.setMetadata(null);
        } else if (stored.getMetadata() != null && request.getMetadataFieldsToRetrieve() != null) {
            MetadataCollection some = new MetadataCollection();
            some.setId(stored.getMetadata().getId());
            for (TeamsIdentifier fieldId : request.getMetadataFieldsToRetrieve()) {
                MetadataElement element = stored.getMetadata().findElementById(fieldId);
                if (element != null) {
                    some.addMetadataElement(element);
                }
            }
            asset.setMetadata(some);
        }
        asset.setInheritedMetadataCollections(request.isLoadInheritedMetadata() ? inherited(stored, session) : null);
        if (!request.isLoadAssetContentInfo() || stored.getAssetContentInfo() == null) {
            asset.setAssetContentInfo(null);
        } else {
            AssetContentInfo content = new AssetContentInfo();
            content.setMasterContent(stored.getAssetContentInfo().getMasterContent());
            content.setSupportingContentList(
                new ArrayList<ContentInfo>(stored.getAssetContentInfo().getSupportingContentList()));
            asset.setAssetContentInfo(content);
        }
        asset.setRenditionContent(loadRenditions(stored, request));
        if (request.isLoadDestinationLinks()) {
            asset.setLinks(AssetLinksServices.getInstance().linksFrom(stored.getAssetId()));
        }
        if (!request.isLoadPath()) {
            asset.setPathList(null);
        }
        asset.setAccessControlDescriptor(AssetSecurityServices.getInstance().accessFor(stored, session));
        return asset;
    }

    /** The metadata fields of the folders the asset is in, one collection per folder. */
    private List<InheritedMetadataCollection> inherited(Asset stored, SecuritySession session)
        throws BaseTeamsException {
        List<InheritedMetadataCollection> collections = new ArrayList<InheritedMetadataCollection>();
        for (AssetIdentifier parentId : ContainerServices.getInstance().getParentContainersIds(stored.getAssetId(), session)) {
            Asset parent = Store.get().<String, Asset>table(ASSETS).get(parentId.asString());
            if (parent == null || parent.getMetadata() == null) {
                continue;
            }
            List<InheritedMetadataFieldValue> values = new ArrayList<InheritedMetadataFieldValue>();
            for (MetadataElement element : parent.getMetadata().getMetadataElementList()) {
                if (element instanceof MetadataField) {
                    values.add(new InheritedMetadataFieldValue((MetadataField) element));
                }
            }
            InheritedMetadataCollection collection = new InheritedMetadataCollection();
            collection.setContainerId(parentId);
            collection.setContainerName(parent.getName());
            if (parent instanceof Container && ((Container) parent).getContainerTypeId() != null) {
                collection.setContainerTypeName(ContainerTypeAdminServices.getInstance()
                    .getContainerType(((Container) parent).getContainerTypeId().asString(), session).getName());
            }
            collection.setInheritedMetadataValues(values);
            collections.add(collection);
        }
        return collections;
    }

    /** The renditions, when the request asks for any. */
    private static RenditionContentInfo loadRenditions(Asset stored, AssetDataLoadRequest request)
        throws BaseTeamsException {
        if (!(request.isLoadThumbnailAndKeywordInfo() || request.isLoadPreviewAndSynopsisInfo()
            || request.isLoadThumbnailBytes() || request.isLoadPreviewBytes() || request.isLoadPdfPreviewInfo())) {
            return null;
        }
        RenditionContentInfo renditions = stored.getRenditionContent();
        if (renditions == null) {
            return null;
        }
        RenditionContentInfo loaded = new RenditionContentInfo();
        loaded.setThumbnailContent(request.isLoadThumbnailBytes()
            ? withBytes(renditions.getThumbnailContent()) : renditions.getThumbnailContent());
        loaded.setPreviewContent(request.isLoadPreviewBytes()
            ? withBytes(renditions.getPreviewContent()) : renditions.getPreviewContent());
        loaded.setPdfPreviewContent(renditions.getPdfPreviewContent());
        return loaded;
    }

    /** A copy of the content info that carries the bytes of its file. */
    public static ContentInfo withBytes(ContentInfo info) throws BaseTeamsException {
        if (info == null || info.getFile() == null || !info.getFile().isFile()) {
            return info;
        }
        ContentInfo copy = info.copy();
        try {
            copy.setContentBytes(FileUtils.readFileToByteArray(info.getFile()));
        } catch (IOException e) {
            throw new BaseTeamsException("content-read-failed", e);
        }
        return copy;
    }

    /**
     * The other versions of an asset (all stored assets sharing its original id), by version;
     * with the asset itself when includeSelf.
     */
    public BulkAssetResult retrieveAssetHistory(AssetIdentifier assetId, boolean includeSelf,
        boolean sortAscendingByVersion, SecuritySession session) throws BaseTeamsException {
        Asset asset = getStoredAsset(assetId);
        List<Asset> versions = history(asset);
        Collections.sort(versions, new Comparator<Asset>() {
            @Override
            public int compare(Asset a, Asset b) {
                return Integer.compare(a.getVersion(), b.getVersion());
            }
        });
        if (!sortAscendingByVersion) {
            Collections.reverse(versions);
        }
        BulkAssetResult result = new BulkAssetResult();
        for (Asset version : versions) {
            if (includeSelf || !version.getAssetId().equals(asset.getAssetId())) {
                result.addSuccessful(version.getAssetId());
            }
        }
        return result;
    }

    private List<Asset> history(Asset asset) {
        TeamsIdentifier original = asset.getOriginalAssetId() == null ? asset.getAssetId() : asset.getOriginalAssetId();
        List<Asset> versions = new ArrayList<Asset>();
        for (Asset other : Store.get().<Asset>values(ASSETS)) {
            TeamsIdentifier otherOriginal = other.getOriginalAssetId() == null ? other.getAssetId() : other.getOriginalAssetId();
            if (original.equals(otherOriginal)) {
                versions.add(other);
            }
        }
        return versions;
    }

    private int maxVersion(Asset asset) {
        int max = 0;
        for (Asset version : history(asset)) {
            max = Math.max(max, version.getVersion());
        }
        return max;
    }

    /** The asset ids at positions start..end (1-based, inclusive) of a stored search result set. */
    public AssetIdentifier[] retrieveAssetIdsFromResultSet(TeamsIdentifier resultSetId, int start, int end,
        SecuritySession session) throws BaseTeamsException {
        SearchResultSummary summary = resultSetId == null ? null
            : Store.get().<String, SearchResultSummary>table(RESULT_SETS).get(resultSetId.asString());
        if (summary == null) {
            throw new BaseTeamsException("object-not-found");
        }
        List<AssetIdentifier> ids = summary.getAssetIdList() == null
            ? new ArrayList<AssetIdentifier>() : summary.getAssetIdList();
        int from = Math.max(0, start - 1);
        int to = Math.min(ids.size(), end);
        return from >= to ? new AssetIdentifier[0] : ids.subList(from, to).toArray(new AssetIdentifier[0]);
    }

    // ---------------------------------------------------------------- locks and check-outs

    public void lockAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = getEditableAsset(assetId, session);
        asset.setLocked(true);
        asset.setAssetStateUserId(userOf(session));
        touch(asset, session);
    }

    public void unlockAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = getEditableAsset(assetId, session);
        asset.setLocked(false);
        touch(asset, session);
    }

    public BulkAssetResult lockAssets(AssetIdentifier[] assetIds, SecuritySession session) throws BaseTeamsException {
        BulkAssetResult result = new BulkAssetResult();
        for (AssetIdentifier assetId : ids(assetIds)) {
            try {
                lockAsset(assetId, session);
                result.addSuccessful(assetId);
            } catch (BaseTeamsException e) {
                result.addFailed(assetId);
            }
        }
        return result;
    }

    public BulkAssetResult unlockAssets(AssetIdentifier[] assetIds, SecuritySession session) throws BaseTeamsException {
        BulkAssetResult result = new BulkAssetResult();
        for (AssetIdentifier assetId : ids(assetIds)) {
            try {
                unlockAsset(assetId, session);
                result.addSuccessful(assetId);
            } catch (BaseTeamsException e) {
                result.addFailed(assetId);
            }
        }
        return result;
    }

    private static List<AssetIdentifier> ids(AssetIdentifier[] assetIds) {
        return assetIds == null ? new ArrayList<AssetIdentifier>() : Arrays.asList(assetIds);
    }

    /** Checks the assets out to the session's user; fails for those checked out by another. */
    public BulkAssetResult checkoutAssets(List<AssetIdentifier> assetIds, SecuritySession session)
        throws BaseTeamsException {
        BulkAssetResult result = new BulkAssetResult();
        for (AssetIdentifier assetId : assetIds) {
            Asset asset = Store.get().<String, Asset>table(ASSETS).get(assetId.asString());
            if (asset == null || asset.isDeleted()
                || (asset.isCheckedOut() && !sameUser(asset.getContentLockStateUserId(), userOf(session)))) {
                result.addFailed(assetId);
                continue;
            }
            asset.setCheckedOut(true);
            asset.setContentLockStateUserId(userOf(session));
            asset.setContentLockStateLastUpdateDate(new Date());
            result.addSuccessful(assetId);
        }
        return result;
    }

    /** Ends the check-outs; an administrator may end another user's. */
    public BulkAssetResult cancelCheckoutOfAssets(List<AssetIdentifier> assetIds, SecuritySession session)
        throws BaseTeamsException {
        BulkAssetResult result = new BulkAssetResult();
        for (AssetIdentifier assetId : assetIds) {
            Asset asset = Store.get().<String, Asset>table(ASSETS).get(assetId.asString());
            if (asset == null || !asset.isCheckedOut()
                || (!sameUser(asset.getContentLockStateUserId(), userOf(session))
                    && !(session != null && session.isSystemAdministrator()))) {
                result.addFailed(assetId);
                continue;
            }
            asset.setCheckedOut(false);
            asset.setContentLockStateUserId(null);
            asset.setContentLockStateLastUpdateDate(new Date());
            result.addSuccessful(assetId);
        }
        return result;
    }

    // ---------------------------------------------------------------- subscriptions

    public void subscribeToAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = getStoredAsset(assetId);
        UserIdentifier user = session == null ? null : session.getUserId();
        if (user != null && !asset.getSubscriberIds().contains(user.asString())) {
            asset.getSubscriberIds().add(user.asString());
        }
    }

    public void unSubscribeToAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = getStoredAsset(assetId);
        if (session != null && session.getUserId() != null) {
            asset.getSubscriberIds().remove(session.getUserId().asString());
        }
    }

    // ---------------------------------------------------------------- delete

    /** Marks the asset deleted (it stays stored, so it can be undeleted) and drops its lock. */
    public void deleteAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = getEditableAsset(assetId, session);
        asset.setDeleted(true);
        asset.setLocked(false);
        touch(asset, session);
    }

    /** Marks every version of the asset deleted. */
    public void deleteAssetVersion(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = getStoredAsset(assetId);
        for (Asset version : history(asset)) {
            checkNotLockedByOther(version, session);
        }
        for (Asset version : history(asset)) {
            version.setDeleted(true);
            version.setLocked(false);
            touch(version, session);
        }
    }

    /** Removes the content files of the asset and marks it partly deleted. */
    public void contentDeleteAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = getEditableAsset(assetId, session);
        FileUtils.deleteQuietly(getContentFolder(assetId));
        asset.setAssetContentInfo(null);
        asset.setSelectDeleted(true);
        asset.setLocked(false);
        touch(asset, session);
    }

    public void undeleteAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException {
        Asset asset = getStoredAsset(assetId);
        asset.setDeleted(false);
        touch(asset, session);
    }

    // ---------------------------------------------------------------- bulk edit

    /**
     * Applies every section of the data set. Returns, for each metadata append entry in order, a
     * map of the assets to the fields that could not be appended (empty when all were).
     */
    @SuppressWarnings("unchecked")
    public List<Map<AssetIdentifier, List<TeamsIdentifier>>> bulkEditAssets(BulkEditDataSet dataSet,
        SecuritySession session) throws BaseTeamsException {
        List<Map<AssetIdentifier, List<TeamsIdentifier>>> results = new ArrayList<Map<AssetIdentifier, List<TeamsIdentifier>>>();
        AssetIdentifier[] assetIds = dataSet.getAssetIdentifierList() == null ? new AssetIdentifier[0]
            : dataSet.getAssetIdentifierList().toArray(new AssetIdentifier[0]);
        AssetMetadataServices metadataServices = AssetMetadataServices.getInstance();
        Map<BulkEditDataSet.METADATA_SECTION_ID, List<Object>> metadata = dataSet.getMetadata();
        if (metadata != null) {
            List<Object> appends = metadata.get(BulkEditDataSet.METADATA_SECTION_ID.METADATA_APPEND_SECTION);
            if (appends != null) {
                for (Object entry : appends) {
                    Object[] pair = (Object[]) entry;
                    List<AssetIdentifier> ids = (List<AssetIdentifier>) pair[0];
                    Map<TeamsIdentifier, MetadataValue> values = (Map<TeamsIdentifier, MetadataValue>) pair[1];
                    Map<AssetIdentifier, List<TeamsIdentifier>> updated = metadataServices.appendMetadataForAssets(ids, values, session);
                    Map<AssetIdentifier, List<TeamsIdentifier>> failed = new HashMap<AssetIdentifier, List<TeamsIdentifier>>();
                    for (AssetIdentifier id : ids) {
                        List<TeamsIdentifier> notDone = new ArrayList<TeamsIdentifier>(values.keySet());
                        if (updated.get(id) != null) {
                            notDone.removeAll(updated.get(id));
                        }
                        if (!notDone.isEmpty()) {
                            failed.put(id, notDone);
                        }
                    }
                    results.add(failed);
                }
            }
            List<Object> edits = metadata.get(BulkEditDataSet.METADATA_SECTION_ID.METADATA_MISC_EDIT_SECTION);
            if (edits != null) {
                for (Object entry : edits) {
                    Object[] pair = (Object[]) entry;
                    metadataServices.saveMetadataForAssets((AssetIdentifier[]) pair[0], (MetadataField[]) pair[1], session);
                }
            }
        }
        EditDataSet.CategorySection categories = dataSet.getCategories();
        if (categories != null) {
            AssetVocabularyServices vocabulary = AssetVocabularyServices.getInstance();
            if (categories.getEditMode() == EditDataSet.EDIT_MODE.APPEND) {
                vocabulary.assignVocabularyTermsToAssets(assetIds, categories.getTermIds(), session);
            } else if (categories.getEditMode() == EditDataSet.EDIT_MODE.REPLACE) {
                vocabulary.replaceVocabularyTermsOnAssets(assetIds, categories.getTermIds(), session);
            } else {
                vocabulary.unassignVocabularyTermsFromAssets(assetIds, categories.getTermIds(), session);
            }
        }
        EditDataSet.SecurityPolicySection policies = dataSet.getSecurityPolicies();
        if (policies != null) {
            AssetSecurityServices security = AssetSecurityServices.getInstance();
            if (policies.getEditMode() == EditDataSet.EDIT_MODE.REMOVE) {
                security.unassignSecurityPoliciesFromAssets(assetIds, policies.getSecurityPolicyIds(), session);
            } else {
                security.assignSecurityPoliciesToAssets(assetIds, policies.getSecurityPolicyIds(),
                    policies.getEditMode() == EditDataSet.EDIT_MODE.REPLACE, session);
            }
        }
        BulkEditDataSet.LinkSection links = dataSet.getLinks();
        if (links != null) {
            if (links.getEditMode() == EditDataSet.EDIT_MODE.REMOVE) {
                AssetLinksServices.getInstance().removeLinksForAssets(assetIds, links.getLinksToBeRemoved(), session);
            } else {
                AssetLinksServices.getInstance().createOrUpdateLinksForAssets(assetIds, links.getLinksToBeAppended(), session);
            }
        }
        BulkEditDataSet.LinkTypeSection linkTypes = dataSet.getLinkTypes();
        if (linkTypes != null) {
            AssetLinksServices.getInstance().removeLinksByLinkTypeForAssets(assetIds, linkTypes.getLinkTypesToBeRemoved(), session);
        }
        return results;
    }
}
