/*
 * Stand-in for the DAM server's SDK (not the real server): the property template a folder applies to new content of one content type.
 */
package com.eldanex.container;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class PropertyTemplateExcept implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _containerId;

    private String _contentType;

    private TeamsIdentifier _propertyTemplateId;

    public TeamsIdentifier getContainerId() {
        return _containerId;
    }

    public void setContainerId(TeamsIdentifier containerId) {
        _containerId = containerId;
    }

    public String getContentType() {
        return _contentType;
    }

    public void setContentType(String contentType) {
        _contentType = contentType;
    }

    public TeamsIdentifier getPropertyTemplateId() {
        return _propertyTemplateId;
    }

    public void setPropertyTemplateId(TeamsIdentifier propertyTemplateId) {
        _propertyTemplateId = propertyTemplateId;
    }
}
