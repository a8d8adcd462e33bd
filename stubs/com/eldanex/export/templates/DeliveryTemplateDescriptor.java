/*
 * Stand-in for the DAM server's SDK (not the real server): the id and name of a delivery template,
 * as a list of templates shows it.
 */
package com.eldanex.export.templates;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class DeliveryTemplateDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    private TeamsIdentifier _defaultFileHandlingTemplate;

    public DeliveryTemplateDescriptor() {
    }

    public DeliveryTemplateDescriptor(DeliveryTemplate template) {
        _id = template.getId();
        _name = template.getName();
        _defaultFileHandlingTemplate = template.getDefaultFileHandlingTemplate();
    }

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

    public TeamsIdentifier getDefaultFileHandlingTemplate() {
        return _defaultFileHandlingTemplate;
    }

    public void setDefaultFileHandlingTemplate(TeamsIdentifier defaultFileHandlingTemplate) {
        _defaultFileHandlingTemplate = defaultFileHandlingTemplate;
    }
}
