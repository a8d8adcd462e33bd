package com.eldanex.ux.container.transformer;

import com.eldanex.container.PropertyTemplateExcept;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.container.bean.ContainerPropertyTemplate;
import com.eldanex.ux.container.service.helper.ContainerHelper;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContainerTemplateTransformer {

	private static final Log log = LogFactory.getLog(ContainerTemplateTransformer.class);
	
	/**
	 * This method converts from a list of SDK PropertyTemplateExcept beans
	 * into a list of bean used for the customer UI's data transmission
	 * with the services layer.
	 * @param sdkTemplates list of SDK PropertyTemplateExcept beans
	 * @return ContainerPropertyTemplate bean for UX service layer
	 */
	public static List<ContainerPropertyTemplate> 
		SdkTemplateExceptToContainerTemplate(List<PropertyTemplateExcept> sdkTemplates) {
		
		List<ContainerPropertyTemplate> contPropTemplates = null;
		ContainerPropertyTemplate propTemplate = null;
		
		// The list is sized to the input, so a null list throws here; null entries are skipped, so
		// the result can be shorter than the input.
		contPropTemplates = new ArrayList<ContainerPropertyTemplate>(sdkTemplates.size());
		
		for (PropertyTemplateExcept pet : sdkTemplates) {
			if (pet != null) {
				propTemplate = new ContainerPropertyTemplate();
				// Every non-null template must carry a container id, since its string form is read
				// without a null check.
				propTemplate.setContainerId(new ContainerIdentifier(pet.getContainerId().asString()));
				propTemplate.setContentType(pet.getContentType());
				if (pet.getPropertyTemplateId() != null) {
					propTemplate.setPropertyTemplateId(
							new PropertyPresetIdentifier(pet.getPropertyTemplateId().asString()));
				} else {
					// A missing template id stays null on the UX bean rather than being wrapped in
					// an empty identifier.
					propTemplate.setPropertyTemplateId(null);
				}
				contPropTemplates.add(propTemplate);
			}
		}
			
		return contPropTemplates;
	}

	/**
	 * This method converts from a list of ContainerPropertyTemplate beans sent 
	 * over the wire from the UI client to the Teams SDK PropertyTemplateExcept beans.
	 * 
	 * @param containerTemplates list of ContainerPropertyTemplate beans from service layer
	 * @return list of SDK PropertyTemplateExcept beans
	 */
	public static List<PropertyTemplateExcept> ContainerTemplateToSdkPropertyTemplateExcept(
			List<ContainerPropertyTemplate> containerTemplates) {
		
		List<PropertyTemplateExcept> sdkPropTemplateExcepts = null;
		PropertyTemplateExcept sdkPropertyTemplateExcept = null;
		
		sdkPropTemplateExcepts = new ArrayList<PropertyTemplateExcept>();
		
		// A null input list throws here; null entries are dropped, so the output can hold fewer
		// items than the input.
		for (ContainerPropertyTemplate pt : containerTemplates) {
			if (pt != null) {
				sdkPropertyTemplateExcept = new PropertyTemplateExcept();
				sdkPropertyTemplateExcept.setContainerId(ContainerHelper.createSdkContainerId(pt.getContainerId()));
				sdkPropertyTemplateExcept.setContentType(pt.getContentType());
				if (pt.getPropertyTemplateId() != null) {
					sdkPropertyTemplateExcept.setPropertyTemplateId(
							new TeamsIdentifier(pt.getPropertyTemplateId().getIdString()));
				} else {
					// A null template id passes through as null instead of becoming an SDK
					// identifier.
					sdkPropertyTemplateExcept.setPropertyTemplateId(null);
				}
				sdkPropTemplateExcepts.add(sdkPropertyTemplateExcept);
			}
		}
		
		return sdkPropTemplateExcepts;
	}

}
