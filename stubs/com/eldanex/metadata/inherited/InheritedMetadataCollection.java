/*
 * Stand-in for the DAM server's SDK (not the real server): the metadata values an asset inherits
 * from one folder, with that folder's id, name and type name.
 */
package com.eldanex.metadata.inherited;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class InheritedMetadataCollection implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _containerId;

    private String _containerName;

    private String _containerTypeName;

    private List<InheritedMetadataFieldValue> _inheritedMetadataValues = new ArrayList<InheritedMetadataFieldValue>();

    public TeamsIdentifier getContainerId() {
        return _containerId;
    }

    public void setContainerId(TeamsIdentifier containerId) {
        _containerId = containerId;
    }

    public String getContainerName() {
        return _containerName;
    }

    public void setContainerName(String containerName) {
        _containerName = containerName;
    }

    public String getContainerTypeName() {
        return _containerTypeName;
    }

    public void setContainerTypeName(String containerTypeName) {
        _containerTypeName = containerTypeName;
    }

    public List<InheritedMetadataFieldValue> getInheritedMetadataValues() {
        return _inheritedMetadataValues;
    }

    public void setInheritedMetadataValues(List<InheritedMetadataFieldValue> inheritedMetadataValues) {
        _inheritedMetadataValues = inheritedMetadataValues;
    }
}
