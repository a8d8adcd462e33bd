/*
 * Stand-in for the DAM server's SDK (not the real server): an import job: its id, the folder its
 * files are uploaded to, the folders it imports into and the template its assets get.
 */
package com.eldanex.asset.imprt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

public class ImportJob implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _importJobId;

    /** The folder on disk the job's files are uploaded to (its managed directory). */
    private String _rootContentDirectory;

    private String _importXmlFilePath;

    private List<AssetIdentifier> _containerIds = new ArrayList<AssetIdentifier>();

    private AssetTemplate _defaultAssetTemplate;

    public TeamsIdentifier getImportJobId() {
        return _importJobId;
    }

    public void setImportJobId(TeamsIdentifier importJobId) {
        _importJobId = importJobId;
    }

    public String getRootContentDirectory() {
        return _rootContentDirectory;
    }

    public void setRootContentDirectory(String rootContentDirectory) {
        _rootContentDirectory = rootContentDirectory;
    }

    public String getImportXmlFilePath() {
        return _importXmlFilePath;
    }

    public void setImportXmlFilePath(String importXmlFilePath) {
        _importXmlFilePath = importXmlFilePath;
    }

    public List<AssetIdentifier> getContainerIds() {
        return _containerIds;
    }

    public void setContainerIds(List<AssetIdentifier> containerIds) {
        _containerIds = containerIds;
    }

    public AssetTemplate getDefaultAssetTemplate() {
        return _defaultAssetTemplate;
    }

    public void setDefaultAssetTemplate(AssetTemplate defaultAssetTemplate) {
        _defaultAssetTemplate = defaultAssetTemplate;
    }
}
