/*
 * Stand-in for the DAM server's SDK (not the real server): an export job being put together: the
 * assets to export and the options that apply to the whole job.
 */
package com.eldanex.export;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.transformer.TransformerArguments;

public class ExportJob implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AssetExportInformation> _assetExportInformation = new ArrayList<AssetExportInformation>();

    private boolean _allLinkTypes;

    private List<TeamsIdentifier> _linkTypeIdentifiers = new ArrayList<TeamsIdentifier>();

    private Integer _linkLevel;

    private boolean _includeManifestInXML;

    private boolean _includePropertiesInXML;

    /** The job (packaging) transformers, such as zip, run on the whole export. */
    private List<TransformerArguments> _packagingTransformations = new ArrayList<TransformerArguments>();

    public List<AssetExportInformation> getAssetExportInformation() {
        return _assetExportInformation;
    }

    public void setAssetExportInformation(List<AssetExportInformation> assetExportInformation) {
        _assetExportInformation = assetExportInformation;
    }

    public boolean isAllLinkTypes() {
        return _allLinkTypes;
    }

    public void setAllLinkTypes(boolean allLinkTypes) {
        _allLinkTypes = allLinkTypes;
    }

    public List<TeamsIdentifier> getLinkTypeIdentifiers() {
        return _linkTypeIdentifiers;
    }

    public void setLinkTypeIdentifiers(List<TeamsIdentifier> linkTypeIdentifiers) {
        _linkTypeIdentifiers = linkTypeIdentifiers;
    }

    public Integer getLinkLevel() {
        return _linkLevel;
    }

    public void setLinkLevel(Integer linkLevel) {
        _linkLevel = linkLevel;
    }

    public boolean isIncludeManifestInXML() {
        return _includeManifestInXML;
    }

    public void setIncludeManifestInXML(boolean includeManifestInXML) {
        _includeManifestInXML = includeManifestInXML;
    }

    public boolean isIncludePropertiesInXML() {
        return _includePropertiesInXML;
    }

    public void setIncludePropertiesInXML(boolean includePropertiesInXML) {
        _includePropertiesInXML = includePropertiesInXML;
    }

    public List<TransformerArguments> getPackagingTransformations() {
        return _packagingTransformations;
    }

    public void setPackagingTransformations(List<TransformerArguments> packagingTransformations) {
        _packagingTransformations = packagingTransformations;
    }
}
