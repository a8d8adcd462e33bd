/*
 * Stand-in for the DAM server's SDK (not the real server): which parts of an asset to load when
 * retrieving it (the plain fields always come).
 */
package com.eldanex.asset.services;

import java.io.Serializable;

import com.eldanex.content.ContentDataRequest;
import com.eldanex.entity.TeamsIdentifier;

public class AssetDataLoadRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean _loadMetadata = true;

    private TeamsIdentifier[] _metadataFieldsToRetrieve;

    private boolean _loadInheritedMetadata;

    private InheritedMetadataLoadRequest _inheritedMetadataRequest;

    private boolean _loadPath;

    private boolean _loadAssetContentInfo;

    private ContentDataRequest _contentDataRequest;

    private boolean _loadThumbnailAndKeywordInfo;

    private boolean _loadPreviewAndSynopsisInfo;

    private boolean _loadThumbnailBytes;

    private boolean _loadPreviewBytes;

    private boolean _loadPdfPreviewInfo;

    private boolean _resolveThumbnailsForContainers;

    private boolean _loadSecurityPolicies;

    private boolean _loadVocabularyTerms;

    private boolean _loadDestinationLinks;

    public boolean isLoadMetadata() {
        return _loadMetadata;
    }

    public void setLoadMetadata(boolean loadMetadata) {
        _loadMetadata = loadMetadata;
    }

    public TeamsIdentifier[] getMetadataFieldsToRetrieve() {
        return _metadataFieldsToRetrieve;
    }

    public void setMetadataFieldsToRetrieve(TeamsIdentifier[] metadataFieldsToRetrieve) {
        _metadataFieldsToRetrieve = metadataFieldsToRetrieve;
    }

    public boolean isLoadInheritedMetadata() {
        return _loadInheritedMetadata;
    }

    public void setLoadInheritedMetadata(boolean loadInheritedMetadata) {
        _loadInheritedMetadata = loadInheritedMetadata;
    }

    public InheritedMetadataLoadRequest getInheritedMetadataRequest() {
        return _inheritedMetadataRequest;
    }

    public void setInheritedMetadataRequest(InheritedMetadataLoadRequest inheritedMetadataRequest) {
        _inheritedMetadataRequest = inheritedMetadataRequest;
    }

    public boolean isLoadPath() {
        return _loadPath;
    }

    public void setLoadPath(boolean loadPath) {
        _loadPath = loadPath;
    }

    public boolean isLoadAssetContentInfo() {
        return _loadAssetContentInfo;
    }

    public void setLoadAssetContentInfo(boolean loadAssetContentInfo) {
        _loadAssetContentInfo = loadAssetContentInfo;
    }

    public ContentDataRequest getContentDataRequest() {
        return _contentDataRequest;
    }

    public void setContentDataRequest(ContentDataRequest contentDataRequest) {
        _contentDataRequest = contentDataRequest;
    }

    public boolean isLoadThumbnailAndKeywordInfo() {
        return _loadThumbnailAndKeywordInfo;
    }

    public void setLoadThumbnailAndKeywordInfo(boolean loadThumbnailAndKeywordInfo) {
        _loadThumbnailAndKeywordInfo = loadThumbnailAndKeywordInfo;
    }

    public boolean isLoadPreviewAndSynopsisInfo() {
        return _loadPreviewAndSynopsisInfo;
    }

    public void setLoadPreviewAndSynopsisInfo(boolean loadPreviewAndSynopsisInfo) {
        _loadPreviewAndSynopsisInfo = loadPreviewAndSynopsisInfo;
    }

    public boolean isLoadThumbnailBytes() {
        return _loadThumbnailBytes;
    }

    public void setLoadThumbnailBytes(boolean loadThumbnailBytes) {
        _loadThumbnailBytes = loadThumbnailBytes;
    }

    public boolean isLoadPreviewBytes() {
        return _loadPreviewBytes;
    }

    public void setLoadPreviewBytes(boolean loadPreviewBytes) {
        _loadPreviewBytes = loadPreviewBytes;
    }

    public boolean isLoadPdfPreviewInfo() {
        return _loadPdfPreviewInfo;
    }

    public void setLoadPdfPreviewInfo(boolean loadPdfPreviewInfo) {
        _loadPdfPreviewInfo = loadPdfPreviewInfo;
    }

    public boolean isResolveThumbnailsForContainers() {
        return _resolveThumbnailsForContainers;
    }

    public void setResolveThumbnailsForContainers(boolean resolveThumbnailsForContainers) {
        _resolveThumbnailsForContainers = resolveThumbnailsForContainers;
    }

    public boolean isLoadSecurityPolicies() {
        return _loadSecurityPolicies;
    }

    public void setLoadSecurityPolicies(boolean loadSecurityPolicies) {
        _loadSecurityPolicies = loadSecurityPolicies;
    }

    public boolean isLoadVocabularyTerms() {
        return _loadVocabularyTerms;
    }

    public void setLoadVocabularyTerms(boolean loadVocabularyTerms) {
        _loadVocabularyTerms = loadVocabularyTerms;
    }

    public boolean isLoadDestinationLinks() {
        return _loadDestinationLinks;
    }

    public void setLoadDestinationLinks(boolean loadDestinationLinks) {
        _loadDestinationLinks = loadDestinationLinks;
    }
}
