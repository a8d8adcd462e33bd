/*
 * Plain holder linking a container identifier, a content type string and a property preset
 * identifier; setters accept any value, including null, with no checks.
 */
package com.eldanex.ux.container.bean;

import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;

/**
 * Associates a property preset with a content type within a container.
 */
public class ContainerPropertyTemplate 
{
    /**
     * All three fields start null, so a caller reading a template built without every setter call
     * gets null back.
     */
    private ContainerIdentifier _containerId;

    private String _contentType;

    private PropertyPresetIdentifier _propertyTemplateId;

    public ContainerIdentifier getContainerId()
    {
        return _containerId;
    }

    public void setContainerId(ContainerIdentifier id)
    {
        _containerId = id;
    }

    public String getContentType()
    {
        return _contentType;
    }

    public void setContentType(String type)
    {
        _contentType = type;
    }

    public PropertyPresetIdentifier getPropertyTemplateId()
    {
        return _propertyTemplateId;
    }

    public void setPropertyTemplateId(PropertyPresetIdentifier templateId)
    {
        _propertyTemplateId = templateId;
    }
}
