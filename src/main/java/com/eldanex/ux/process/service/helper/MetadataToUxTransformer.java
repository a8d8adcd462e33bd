/*
 * Builds a UX metadata field from an SDK metadata field;
 * ProcessFormArgumentToSimpleFormArgumentTransformer uses it for each form argument's field. Plain
 * properties are copied across, MetadataUtil works out the edit type, and the optional search
 * scope, domain and cascading group ids are wrapped in UX identifier types.
 */
package com.eldanex.ux.process.service.helper;

import com.eldanex.metadata.MetadataField;
import com.eldanex.ux.common.bean.MetadataCascadingDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SearchScopeIdentifier;
import com.eldanex.ux.metadata.util.MetadataUtil;

import org.apache.commons.collections.Transformer;

/**
 * Transformer that takes the SDK metadata instance and converts it to a UX metadata instance.
 */
public class MetadataToUxTransformer implements Transformer {

    
    public Object transform(Object input) {
        
        // Input of any other type throws ClassCastException; null passes the cast and the method
        // returns null.
        MetadataField sdkMetadataField = (MetadataField)input;
        
        com.eldanex.ux.metadata.bean.MetadataField uxMetadatafield = null;
        
        if (sdkMetadataField != null ){
            
            // Each optional id becomes a UX identifier only when the SDK value is non-null, and
            // otherwise stays null. cascadingDomained is true exactly when a cascading group id is
            // present, so a field with a group id but no domain id reports cascadingDomained true
            // with a null domainId.
            uxMetadatafield = new com.eldanex.ux.metadata.bean.MetadataField();
            
            // The SDK id must be non-null, and its string form becomes the MetadataIdentifier.
            uxMetadatafield.setId(new MetadataIdentifier(sdkMetadataField.getId().asString()));
            uxMetadatafield.setDataLength(sdkMetadataField.getDataLength());
            uxMetadatafield.setDataType(sdkMetadataField.getDataType());
            uxMetadatafield.setDefaultValue(sdkMetadataField.getDefaultValue());
            uxMetadatafield.setDescription(sdkMetadataField.getDescription());
            uxMetadatafield.setDisplayable(sdkMetadataField.isDisplayable());
            uxMetadatafield.setDomained(sdkMetadataField.isDomained());
            uxMetadatafield.setEditable(sdkMetadataField.isEditable());
            // The edit type is derived from the whole SDK field by MetadataUtil instead of being
            // read directly.
            uxMetadatafield.setEditType(MetadataUtil.getInstance().getMetadataFieldEditType(sdkMetadataField));
            uxMetadatafield.setEnabled(sdkMetadataField.isEnabled());
            uxMetadatafield.setName(sdkMetadataField.getName());
            uxMetadatafield.setRequired(sdkMetadataField.isRequired());
            uxMetadatafield.setSearchable(sdkMetadataField.isSearchable());
            uxMetadatafield.setSortable(sdkMetadataField.isSortable());
            uxMetadatafield.setValidationRule(sdkMetadataField.getValidationRule());
            
            //freeform search scope id being set
            uxMetadatafield.setKeywordSearchScopeId((sdkMetadataField.getSearchableScopeId() != null )?new SearchScopeIdentifier(sdkMetadataField.getSearchableScopeId()):null);
            
            //metadata domain id being set
            uxMetadatafield.setDomainId((sdkMetadataField.getDomainId() != null )?new MetadataDomainIdentifier(sdkMetadataField.getDomainId().asString()):null);
            
            //cascading domain id being set
            uxMetadatafield.setCascadingDomainId((sdkMetadataField.getCascadingGroupId() != null )?new MetadataCascadingDomainIdentifier(sdkMetadataField.getCascadingGroupId().asString()):null);
            
            //cascading domained being set
            uxMetadatafield.setCascadingDomained((sdkMetadataField.getCascadingGroupId() != null ));
            
        }
        
        return uxMetadatafield;

    }

}
