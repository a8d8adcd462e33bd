/*
 * Stand-in for the DAM server's SDK (not the real server): a folder, stored among the assets; its children are
 * kept by the folder service (ContainerServices).
 */
package com.eldanex.container;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

public class Container extends Asset {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _containerTypeId;

    private TeamsIdentifier _defaultPropertyTemplateId;

    /** The tree the folder was made in (see RootIdentifier). */
    private String _treeId;

    public Container() {
    }

    public Container(AssetIdentifier id) {
        super(id);
    }

    public TeamsIdentifier getContainerId() {
        return getAssetId();
    }

    public TeamsIdentifier getContainerTypeId() {
        return _containerTypeId;
    }

    public void setContainerTypeId(TeamsIdentifier containerTypeId) {
        _containerTypeId = containerTypeId;
    }

    public TeamsIdentifier getDefaultPropertyTemplateId() {
        return _defaultPropertyTemplateId;
    }

    public void setDefaultPropertyTemplateId(TeamsIdentifier defaultPropertyTemplateId) {
        _defaultPropertyTemplateId = defaultPropertyTemplateId;
    }

    public String getTreeId() {
        return _treeId;
    }

    public void setTreeId(String treeId) {
        _treeId = treeId;
    }
}
