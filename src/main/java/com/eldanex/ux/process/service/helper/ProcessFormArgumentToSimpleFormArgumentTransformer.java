/*
 * Turns an SDK process form argument into a UX SimpleFormArgument, nesting the converted metadata
 * field and the domain values offered for it. Input that is already a SimpleFormArgument is
 * returned unchanged, so the transformer can run over a list mixing both kinds.
 */
package com.eldanex.ux.process.service.helper;

import com.eldanex.bpm.ProcessFormArgument;
import com.eldanex.metadata.DomainValue;
import com.eldanex.metadata.MetadataField;
import com.eldanex.ux.common.bean.TransformerArgumentIdentifier;
import com.eldanex.ux.form.bean.SimpleFormArgument;
import com.eldanex.ux.metadata.bean.MetadataDomainValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.Transformer;

/**
 * Transforms the SDK process form argument into the UX simple form argument.
 *
 */
public class ProcessFormArgumentToSimpleFormArgumentTransformer implements Transformer {

	public Object transform(Object input) {
		SimpleFormArgument simpleFormArgument = null;
		if(input instanceof SimpleFormArgument){
			simpleFormArgument = (SimpleFormArgument) input;
		}else{
			// Null fails the instanceof test and the cast accepts it, so null input returns null;
			// any other type throws ClassCastException.
			ProcessFormArgument processFormArgument = (ProcessFormArgument) input;
		

			if(processFormArgument != null){
				simpleFormArgument = new SimpleFormArgument();
				simpleFormArgument.setArgumentNumber(processFormArgument.getArgumentNumber());
				simpleFormArgument.setDataType(processFormArgument.getDataType());
				
				//convert the metadata field
                MetadataField sdkMetadataField = processFormArgument.getField();
                // A null SDK field gives a null UX field rather than an error.
                com.eldanex.ux.metadata.bean.MetadataField uxMetadataField 
                    = (com.eldanex.ux.metadata.bean.MetadataField)new MetadataToUxTransformer().transform(sdkMetadataField);
                
				simpleFormArgument.setField(uxMetadataField);
				
				//id transform to TransformerArgumentIdentifier
				TransformerArgumentIdentifier id = new TransformerArgumentIdentifier(processFormArgument.getId());
				simpleFormArgument.setId(id);
				simpleFormArgument.setValue(processFormArgument.getValue());

				//transform the domain values if they are available
				if(processFormArgument.getDomainValues() != null){
					// Sized to the source list, but entries with a null field value are skipped,
					// so three domain values with one null field value yield a list of two.
					List<MetadataDomainValue> list = new ArrayList<MetadataDomainValue>(processFormArgument.getDomainValues().size());
					for(DomainValue v: processFormArgument.getDomainValues()){
				        if(v.getFieldValue() != null){
		                    MetadataDomainValue value = new MetadataDomainValue();
		                    value.setDisplayValue(v.getDisplayValue());
		                    // Field values of any type are stored as their toString form.
		                    value.setFieldValue(v.getFieldValue().toString());
		                    list.add(value);
				        }
					}

					// When the SDK argument has no domain value list, setValues is never called.
					simpleFormArgument.setValues(list);
				}

			}
		}
		return simpleFormArgument;
	}

}
