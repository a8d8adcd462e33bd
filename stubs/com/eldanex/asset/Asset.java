/*
 * Stand-in for the DAM server's SDK (not the real server): an asset (or, as the container
 * subclass, a folder) as the server stores it, with its content, metadata and state.
 */
package com.eldanex.asset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.eldanex.container.ContainerPath;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.LinkCollection;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.inherited.InheritedMetadataCollection;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.vocabulary.Term;

/**
 * Holds an asset's fields as plain values with no server behind them. The list setters turn null
 * into an empty list, and the add methods skip entries already present. getSecurityPolicies
 * returns an array copy, while getSecurityPolicyList returns the live list. copy() gives new lists
 * but a new AccessControlDescriptor, whose null permissions grant every permission.
 */
public class Asset implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private AssetIdentifier _assetId;

    private AssetIdentifier _originalAssetId;

    private String _name;

    private String _contentType;

    private TeamsIdentifier _metadataModelId;

    private MetadataCollection _metadata;

    private List<InheritedMetadataCollection> _inheritedMetadataCollections;

    private AssetContentInfo _assetContentInfo;

    private RenditionContentInfo _renditionContent;

    private int _version = 1;

    private boolean _latestVersion = true;

    private boolean _locked;

    private boolean _checkedOut;

    private boolean _deleted;

    private boolean _selectDeleted;

    private TeamsIdentifier _assetStateUserId;

    private Date _assetStateLastUpdateDate;

    private TeamsIdentifier _contentLockStateUserId;

    private Date _contentLockStateLastUpdateDate;

    private List<SecurityPolicy> _securityPolicies = new ArrayList<SecurityPolicy>();

    private LinkCollection _links;

    private List<Term> _vocabTermList = new ArrayList<Term>();

    private AccessControlDescriptor _accessControlDescriptor = new AccessControlDescriptor();

    private List<ContainerPath> _pathList;

    private List<String> _subscriberIds = new ArrayList<String>();

    public Asset() {
    }

    public Asset(AssetIdentifier assetId) {
        _assetId = assetId;
    }

    public AssetIdentifier getAssetId() {
        return _assetId;
    }

    public void setAssetId(AssetIdentifier assetId) {
        _assetId = assetId;
    }

    /** The same id as getAssetId(). */
    public AssetIdentifier getTeamsId() {
        return _assetId;
    }

    /** The id of the first version of this asset. */
    public AssetIdentifier getOriginalAssetId() {
        return _originalAssetId;
    }

    public void setOriginalAssetId(AssetIdentifier originalAssetId) {
        _originalAssetId = originalAssetId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    /** The kind of content, e.g. "VIDEO", "AUDIO", "SHORTCUT" or a mime type name. */
    public String getContentType() {
        return _contentType;
    }

    public void setContentType(String contentType) {
        _contentType = contentType;
    }

    public TeamsIdentifier getMetadataModelId() {
        return _metadataModelId;
    }

    public void setMetadataModelId(TeamsIdentifier metadataModelId) {
        _metadataModelId = metadataModelId;
    }

    public MetadataCollection getMetadata() {
        return _metadata;
    }

    public void setMetadata(MetadataCollection metadata) {
        _metadata = metadata;
    }

    public List<InheritedMetadataCollection> getInheritedMetadataCollections() {
        return _inheritedMetadataCollections;
    }

    public void setInheritedMetadataCollections(List<InheritedMetadataCollection> inheritedMetadataCollections) {
        _inheritedMetadataCollections = inheritedMetadataCollections;
    }

    public AssetContentInfo getAssetContentInfo() {
        return _assetContentInfo;
    }

    public void setAssetContentInfo(AssetContentInfo assetContentInfo) {
        _assetContentInfo = assetContentInfo;
    }

    public ContentInfo getMasterContentInfo() {
        return _assetContentInfo == null ? null : _assetContentInfo.getMasterContent();
    }

    public ContentInfo[] getSupportingContentInfo() {
        if (_assetContentInfo == null || _assetContentInfo.getSupportingContentList() == null) {
            return null;
        }
        return _assetContentInfo.getSupportingContentList().toArray(new ContentInfo[0]);
    }

    /** The thumbnail, preview and PDF preview files. */
    public RenditionContentInfo getRenditionContent() {
        return _renditionContent;
    }

    public void setRenditionContent(RenditionContentInfo renditionContent) {
        _renditionContent = renditionContent;
    }

    public int getVersion() {
        return _version;
    }

    public void setVersion(int version) {
        _version = version;
    }

    public boolean isLatestVersion() {
        return _latestVersion;
    }

    public void setLatestVersion(boolean latestVersion) {
        _latestVersion = latestVersion;
    }

    public boolean isLocked() {
        return _locked;
    }

    public void setLocked(boolean locked) {
        _locked = locked;
    }

    public boolean isCheckedOut() {
        return _checkedOut;
    }

    public void setCheckedOut(boolean checkedOut) {
        _checkedOut = checkedOut;
    }

    public boolean isDeleted() {
        return _deleted;
    }

    public void setDeleted(boolean deleted) {
        _deleted = deleted;
    }

    /** Marked for deletion but not yet deleted. */
    public boolean isSelectDeleted() {
        return _selectDeleted;
    }

    public void setSelectDeleted(boolean selectDeleted) {
        _selectDeleted = selectDeleted;
    }

    public TeamsIdentifier getAssetStateUserId() {
        return _assetStateUserId;
    }

    public void setAssetStateUserId(TeamsIdentifier assetStateUserId) {
        _assetStateUserId = assetStateUserId;
    }

    public Date getAssetStateLastUpdateDate() {
        return _assetStateLastUpdateDate;
    }

    public void setAssetStateLastUpdateDate(Date assetStateLastUpdateDate) {
        _assetStateLastUpdateDate = assetStateLastUpdateDate;
    }

    /** The user holding the content lock (check-out). */
    public TeamsIdentifier getContentLockStateUserId() {
        return _contentLockStateUserId;
    }

    public void setContentLockStateUserId(TeamsIdentifier contentLockStateUserId) {
        _contentLockStateUserId = contentLockStateUserId;
    }

    public Date getContentLockStateLastUpdateDate() {
        return _contentLockStateLastUpdateDate;
    }

    public void setContentLockStateLastUpdateDate(Date contentLockStateLastUpdateDate) {
        _contentLockStateLastUpdateDate = contentLockStateLastUpdateDate;
    }

    public SecurityPolicy[] getSecurityPolicies() {
        return _securityPolicies.toArray(new SecurityPolicy[0]);
    }

    public List<SecurityPolicy> getSecurityPolicyList() {
        return _securityPolicies;
    }

    public void setSecurityPolicyList(List<SecurityPolicy> securityPolicies) {
        _securityPolicies = securityPolicies == null ? new ArrayList<SecurityPolicy>() : securityPolicies;
    }

    public void addSecurityPolicy(SecurityPolicy securityPolicy) {
        if (!_securityPolicies.contains(securityPolicy)) {
            _securityPolicies.add(securityPolicy);
        }
    }

    public LinkCollection getLinks() {
        return _links;
    }

    public void setLinks(LinkCollection links) {
        _links = links;
    }

    public List<Term> getVocabTermList() {
        return _vocabTermList;
    }

    public void setVocabTermList(List<Term> vocabTermList) {
        _vocabTermList = vocabTermList == null ? new ArrayList<Term>() : vocabTermList;
    }

    public void addVocabTerm(Term term) {
        if (!_vocabTermList.contains(term)) {
            _vocabTermList.add(term);
        }
    }

    /** The folder paths that lead to this asset (loaded on request). */
    public List<ContainerPath> getPathList() {
        return _pathList;
    }

    public void setPathList(List<ContainerPath> pathList) {
        _pathList = pathList;
    }

    /** What the current user may do with this asset. */
    public AccessControlDescriptor getAccessControlDescriptor() {
        return _accessControlDescriptor;
    }

    public void setAccessControlDescriptor(AccessControlDescriptor accessControlDescriptor) {
        _accessControlDescriptor = accessControlDescriptor;
    }

    /** The ids of the users subscribed to this asset. */
    public List<String> getSubscriberIds() {
        return _subscriberIds;
    }

    /** A copy of this asset (of its own class), with its own lists. */
    public Asset copy() {
        try {
            Asset copy = (Asset) super.clone();
            copy._securityPolicies = new ArrayList<SecurityPolicy>(_securityPolicies);
            copy._vocabTermList = new ArrayList<Term>(_vocabTermList);
            copy._subscriberIds = new ArrayList<String>(_subscriberIds);
            copy._accessControlDescriptor = new AccessControlDescriptor();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return _name + " (" + _assetId + ")";
    }
}
