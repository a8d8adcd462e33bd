/*
 * Turns a back end delivery template descriptor into a front end summary bean, through the
 * commons-collections Transformer interface.
 */
package com.eldanex.ux.export.service.helper;

import com.eldanex.export.templates.DeliveryTemplateDescriptor;
import com.eldanex.ux.common.bean.DeliveryTemplateIdentifier;
import com.eldanex.ux.export.bean.DeliveryTemplateSummary;

import org.apache.commons.collections.Transformer;

public class DeliveryTemplateDescriptionToSummary implements Transformer {
	public Object transform(Object arg0) {
		// The input must be a descriptor: any other type throws ClassCastException.
		DeliveryTemplateDescriptor deliveryTemplateDescriptior = (DeliveryTemplateDescriptor) arg0;
		DeliveryTemplateSummary summary = new DeliveryTemplateSummary();
		summary.setId(new DeliveryTemplateIdentifier(deliveryTemplateDescriptior.getId().asString()));
		summary.setName(deliveryTemplateDescriptior.getName());
		// Every summary is marked enabled, whatever the descriptor holds.
		summary.setEnabled(true);
		// The file GUI is only shown when the template has no default file handling template
		summary.setShowFileGui(deliveryTemplateDescriptior.getDefaultFileHandlingTemplate() == null);
		return summary;
	}
}
