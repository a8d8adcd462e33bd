/*
 * Stand-in for the DAM server's SDK (not the real server): a folder type: its metadata model and which folder
 * types may sit below and above folders of this type.
 */
package com.eldanex.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class ContainerType implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    private TeamsIdentifier _metadataModelId;

    private boolean _inactive;

    private boolean _root;

    private boolean _assets = true;

    private boolean _containerChildrenRestricted;

    private List<TeamsIdentifier> _childTypes = new ArrayList<TeamsIdentifier>();

    private List<TeamsIdentifier> _parentTypes = new ArrayList<TeamsIdentifier>();

    private String _thumbnailUrl;

    private String _previewUrl;

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public TeamsIdentifier getMetadataModelId() {
        return _metadataModelId;
    }

    public void setMetadataModelId(TeamsIdentifier metadataModelId) {
        _metadataModelId = metadataModelId;
    }

    public boolean isInactive() {
        return _inactive;
    }

    public void setInactive(boolean inactive) {
        _inactive = inactive;
    }

    /** Whether folders of this type are the roots of folder trees. */
    public boolean isRoot() {
        return _root;
    }

    public void setRoot(boolean root) {
        _root = root;
    }

    /** Whether folders of this type may hold assets. */
    public boolean isAssets() {
        return _assets;
    }

    public void setAssets(boolean assets) {
        _assets = assets;
    }

    /** Whether only the child types listed may be put into folders of this type. */
    public boolean isContainerChildrenRestricted() {
        return _containerChildrenRestricted;
    }

    public void setContainerChildrenRestricted(boolean containerChildrenRestricted) {
        _containerChildrenRestricted = containerChildrenRestricted;
    }

    /** A copy the caller may change. */
    public List<TeamsIdentifier> getChildTypes() {
        return new ArrayList<TeamsIdentifier>(_childTypes);
    }

    public void setChildTypes(List<TeamsIdentifier> childTypes) {
        _childTypes = new ArrayList<TeamsIdentifier>(childTypes);
    }

    /** A copy the caller may change. */
    public List<TeamsIdentifier> getParentTypes() {
        return new ArrayList<TeamsIdentifier>(_parentTypes);
    }

    public void setParentTypes(List<TeamsIdentifier> parentTypes) {
        _parentTypes = new ArrayList<TeamsIdentifier>(parentTypes);
    }

    public String getThumbnailUrl() {
        return _thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        _thumbnailUrl = thumbnailUrl;
    }

    public String getPreviewUrl() {
        return _previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        _previewUrl = previewUrl;
    }
}
