/*
 * Builds an SDK metadata field from a UX metadata field, copying the id and each descriptive and
 * flag property straight across. Unlike MetadataToUxTransformer it carries no search scope, domain
 * or cascading domain ids, and it copies the edit type as is rather than deriving it.
 */
package com.eldanex.ux.process.service.helper;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.metadata.bean.MetadataField;

import org.apache.commons.collections.Transformer;

/**
 * Transformer that takes the UX metadata instance and converts it to an SDK bean.
 */
public class MetadataToSdkTransformer implements Transformer {

    public Object transform(Object input) {
        
        // Input of any other type throws ClassCastException here; a null input passes the cast and
        // the method returns null.
        MetadataField uxMetadataField = (MetadataField)input;
        
        com.eldanex.metadata.MetadataField sdkMetadatafield = null;
        
        if (uxMetadataField != null ){
            
            sdkMetadatafield = new com.eldanex.metadata.MetadataField();
            
            // The id is rebuilt from its string form into a TeamsIdentifier, so a field whose id
            // is null throws NullPointerException here.
            sdkMetadatafield.setId(new TeamsIdentifier(uxMetadataField.getId().getIdString()));
            sdkMetadatafield.setDataLength(uxMetadataField.getDataLength());
            sdkMetadatafield.setDataType(uxMetadataField.getDataType());
            sdkMetadatafield.setDefaultValue(uxMetadataField.getDefaultValue());
            sdkMetadatafield.setDescription(uxMetadataField.getDescription());
            sdkMetadatafield.setDisplayable(uxMetadataField.isDisplayable());
            sdkMetadatafield.setDomained(uxMetadataField.isDomained());
            sdkMetadatafield.setEditable(uxMetadataField.isEditable());
            sdkMetadatafield.setEditType(uxMetadataField.getEditType());
            sdkMetadatafield.setEnabled(uxMetadataField.isEnabled());
            sdkMetadatafield.setName(uxMetadataField.getName());
            sdkMetadatafield.setRequired(uxMetadataField.isRequired());
            sdkMetadatafield.setSearchable(uxMetadataField.isSearchable());
            sdkMetadatafield.setSortable(uxMetadataField.isSortable());
            sdkMetadatafield.setValidationRule(uxMetadataField.getValidationRule());

        }
        
        return sdkMetadatafield;
    }

}
