/*
 * Converts a DomainValue into a MetadataDomainValue for Commons Collections transforms, copying
 * the display value and the string form of the field value.
 */
package com.eldanex.ux.metadata.service.helper;

import com.eldanex.metadata.DomainValue;
import com.eldanex.ux.metadata.bean.MetadataDomainValue;

import org.apache.commons.collections.Transformer;

public class DomainValueToMetadataDomainValueTransformer implements Transformer 
{
	@Override
    public Object transform(Object input) 
    { 
		MetadataDomainValue metadataDomainValue = null;
		if (input != null)
        {
			DomainValue domainValue = (DomainValue)input;
			metadataDomainValue = new MetadataDomainValue();
			metadataDomainValue.setDisplayValue(domainValue.getDisplayValue());
			// The field value is stored through toString, so a null field value throws
			// NullPointerException.
			metadataDomainValue.setFieldValue(domainValue.getFieldValue().toString());
        }
        return metadataDomainValue; 
    }
}
