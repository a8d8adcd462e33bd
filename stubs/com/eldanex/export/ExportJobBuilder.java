/*
 * Stand-in for the DAM server's SDK (not the real server): adds assets and options to an export job.
 */
package com.eldanex.export;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.transformer.TransformerArguments;

public class ExportJobBuilder {

    /** Sets what is exported of one asset of the job. */
    public static class AssetExportInformationBuilder {

        private final AssetExportInformation _information;

        AssetExportInformationBuilder(AssetExportInformation information) {
            _information = information;
        }

        public AssetExportInformationBuilder setAssetContentType(String assetContentType) {
            _information.setAssetContentType(assetContentType);
            return this;
        }

        public AssetExportInformationBuilder setExportMasterContent(boolean exportMasterContent) {
            _information.setExportMasterContent(exportMasterContent);
            return this;
        }

        public AssetExportInformationBuilder addAllTransformerArguments(List<TransformerArguments> arguments) {
            if (_information.getTransformerArguments() == null) {
                _information.setTransformerArguments(new ArrayList<TransformerArguments>());
            }
            _information.getTransformerArguments().addAll(arguments);
            return this;
        }
    }

    private final ExportJob _exportJob;

    public ExportJobBuilder() {
        this(new ExportJob());
    }

    public ExportJobBuilder(ExportJob exportJob) {
        _exportJob = exportJob;
    }

    public ExportJob getExportJob() {
        return _exportJob;
    }

    /** Adds the asset to the job (or finds it there) and gives the builder for what is exported of it. */
    public AssetExportInformationBuilder addAssetExportInformation(AssetIdentifier assetId) {
        for (AssetExportInformation information : _exportJob.getAssetExportInformation()) {
            if (assetId.equals(information.getAssetId())) {
                return new AssetExportInformationBuilder(information);
            }
        }
        AssetExportInformation information = new AssetExportInformation(assetId);
        _exportJob.getAssetExportInformation().add(information);
        return new AssetExportInformationBuilder(information);
    }

    public ExportJobBuilder addLinkTypeIdentifier(TeamsIdentifier linkTypeId) {
        if (!_exportJob.getLinkTypeIdentifiers().contains(linkTypeId)) {
            _exportJob.getLinkTypeIdentifiers().add(linkTypeId);
        }
        return this;
    }

    public ExportJobBuilder setAllLinkTypes(boolean allLinkTypes) {
        _exportJob.setAllLinkTypes(allLinkTypes);
        return this;
    }

    public ExportJobBuilder setIncludeManifestInXML(boolean includeManifestInXML) {
        _exportJob.setIncludeManifestInXML(includeManifestInXML);
        return this;
    }

    public ExportJobBuilder setIncludePropertiesInXML(boolean includePropertiesInXML) {
        _exportJob.setIncludePropertiesInXML(includePropertiesInXML);
        return this;
    }

    public ExportJobBuilder addPackagingTransformations(TransformerArguments transformerArguments) {
        _exportJob.getPackagingTransformations().add(transformerArguments);
        return this;
    }
}
