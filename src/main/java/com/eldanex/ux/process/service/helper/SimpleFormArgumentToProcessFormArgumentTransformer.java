/*
 * Converts a UX SimpleFormArgument into the BPM engine's ProcessFormArgument, and serves as the
 * element transform that ProcessNotificationToSdkTransformer applies to form argument lists.
 * Scalar properties are copied, the metadata field is delegated to MetadataToSdkTransformer, and
 * the UX domain values are rebuilt as engine DomainValue objects. A null input yields null.
 */
package com.eldanex.ux.process.service.helper;

import com.eldanex.bpm.ProcessFormArgument;
import com.eldanex.metadata.DomainValue;
import com.eldanex.ux.form.bean.SimpleFormArgument;
import com.eldanex.ux.metadata.bean.MetadataDomainValue;
import com.eldanex.ux.metadata.bean.MetadataField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.Transformer;

public class SimpleFormArgumentToProcessFormArgumentTransformer implements
    Transformer
{
    public Object transform( Object arg0 )
    {
        SimpleFormArgument simpleFormArgument = (SimpleFormArgument) arg0;
        ProcessFormArgument toRet = null;

        if ( simpleFormArgument != null )
        {
            toRet = new ProcessFormArgument();
            toRet.setArgumentNumber(simpleFormArgument.getArgumentNumber());
            toRet.setDataType(simpleFormArgument.getDataType());
            MetadataField uxField = simpleFormArgument.getField();
            com.eldanex.metadata.MetadataField sdkField = (com.eldanex.metadata.MetadataField) ( new MetadataToSdkTransformer() ).transform(uxField);
            toRet.setField(sdkField);
            // The id is optional. Without one, the engine argument's id is left unset instead of
            // being read from a null identifier.
            if ( simpleFormArgument.getId() != null )
            {
                toRet.setId(simpleFormArgument.getId().getIdString());
            }
            toRet.setValue(simpleFormArgument.getValue());

            // A null values list leaves the domain values unset, while an empty list sets an empty
            // one.
            if (simpleFormArgument.getValues() != null)
            {
                List domainValues = new ArrayList(simpleFormArgument.getValues().size());
                for( Iterator iter=simpleFormArgument.getValues().iterator();iter.hasNext(); )
                {
                    MetadataDomainValue domainVal = (MetadataDomainValue)iter.next();
                    // Entries with a null field value are dropped, so the output can be shorter
                    // than the input. For example, three values whose middle field value is null
                    // produce a two-element list. Kept values store their field value as its
                    // toString text.
                    if(domainVal.getFieldValue() != null)
                    {
                        DomainValue sdkDomainValue = new DomainValue();
                        sdkDomainValue.setDisplayValue(domainVal.getDisplayValue());
                        sdkDomainValue.setFieldValue(domainVal.getFieldValue().toString());
                        domainValues.add(sdkDomainValue);
                    }
                }
                toRet.setDomainValues(domainValues);
            }
        }
        return toRet;
    }
}
