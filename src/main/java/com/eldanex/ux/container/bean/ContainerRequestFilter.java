package com.eldanex.ux.container.bean;

import com.eldanex.ux.common.bean.MetadataModelIdentifier;
import com.eldanex.ux.object.bean.ContainerTypeIdentifier;

/**
 * Both fields may be null, meaning that criterion is not set; this bean does no validation.
 */
public class ContainerRequestFilter
{
    /**
     * Protected fields let subclasses read and write them without going through the setters.
     */
    protected ContainerTypeIdentifier _containerTypeId;
    /**
     * Identifies the metadata model to filter on, alongside the container type.
     */
    protected MetadataModelIdentifier _modelId;

    /**
     * Gets the value of the containerTypeId property.
     * 
     * @return possible object is {@link ContainerTypeIdentifier }
     * 
     */
    public ContainerTypeIdentifier getContainerTypeId()
    {
        return _containerTypeId;
    }

    /**
     * Sets the value of the containerTypeId property.
     * 
     * @param containerTypeId
     *            allowed object is {@link ContainerTypeIdentifier }
     * 
     */
    public void setContainerTypeId(ContainerTypeIdentifier containerTypeId)
    {
        _containerTypeId = containerTypeId;
    }

    /**
     * Gets the value of the modelId property.
     * 
     * @return possible object is {@link MetadataModelIdentifier }
     * 
     */
    public MetadataModelIdentifier getModelId()
    {
        return _modelId;
    }

    /**
     * Sets the value of the modelId property.
     * 
     * @param modelId
     *            allowed object is {@link MetadataModelIdentifier }
     * 
     */
    public void setModelId(MetadataModelIdentifier modelId)
    {
        _modelId = modelId;
    }

}
