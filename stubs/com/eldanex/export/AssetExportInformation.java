/*
 * Stand-in for the DAM server's SDK (not the real server): what an export job exports of one asset
 * or folder: its master content, subfiles, renditions and the transformers to run on it.
 */
package com.eldanex.export;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.transformer.TransformerArguments;

public class AssetExportInformation implements Serializable {

    private static final long serialVersionUID = 1L;

    private AssetIdentifier _assetId;

    private String _assetContentType;

    private boolean _container;

    private boolean _exportMasterContent = true;

    private boolean _useLatestVersion;

    private List<TeamsIdentifier> _subfilesToExport;

    private List<String> _renditionsToInclude = new ArrayList<String>();

    private List<TransformerArguments> _transformerArguments;

    public AssetExportInformation() {
    }

    public AssetExportInformation(AssetIdentifier assetId) {
        _assetId = assetId;
    }

    public AssetIdentifier getAssetId() {
        return _assetId;
    }

    public void setAssetId(AssetIdentifier assetId) {
        _assetId = assetId;
    }

    public String getAssetContentType() {
        return _assetContentType;
    }

    public void setAssetContentType(String assetContentType) {
        _assetContentType = assetContentType;
    }

    public boolean isContainer() {
        return _container;
    }

    public void setContainer(boolean container) {
        _container = container;
    }

    public boolean isExportMasterContent() {
        return _exportMasterContent;
    }

    public void setExportMasterContent(boolean exportMasterContent) {
        _exportMasterContent = exportMasterContent;
    }

    public boolean isUseLatestVersion() {
        return _useLatestVersion;
    }

    public void setUseLatestVersion(boolean useLatestVersion) {
        _useLatestVersion = useLatestVersion;
    }

    public List<TeamsIdentifier> getSubfilesToExport() {
        return _subfilesToExport;
    }

    public void setSubfilesToExport(List<TeamsIdentifier> subfilesToExport) {
        _subfilesToExport = subfilesToExport;
    }

    public List<String> getRenditionsToInclude() {
        return _renditionsToInclude;
    }

    public void setRenditionsToInclude(List<String> renditionsToInclude) {
        _renditionsToInclude = renditionsToInclude;
    }

    public List<TransformerArguments> getTransformerArguments() {
        return _transformerArguments;
    }

    public void setTransformerArguments(List<TransformerArguments> transformerArguments) {
        _transformerArguments = transformerArguments;
    }
}
