package com.eldanex.ux.object.util;

import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectRequest;
import com.eldanex.ux.object.exception.BoundsException;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.template.exception.TemplateException;

//-------------------------------------------------------------------------------------------------------------------------//
/**
 * This is a utility the services use to retrieve their data collections.
 *
 */
//-------------------------------------------------------------------------------------------------------------------------//
public abstract class CollectionRetriever {
	
	/**
	 * Retrieves the objects described by the specified request using the given data template.
	 * @param damObjectRequest
	 * @param dataTemplate
	 * @param context
	 * @throws com.eldanex.ux.object.exception.ObjectException
	 * @throws com.eldanex.ux.template.exception.TemplateException
	 * @throws com.eldanex.ux.object.exception.BoundsException
	 * @throws com.eldanex.ux.system.exception.SystemException
	 */
	public abstract DAMObjectCollection retrieveObjects(DAMObjectRequest damObjectRequest, 
 					ObjectDataTemplate dataTemplate, ServiceHelperContext context) throws ObjectException,
 					TemplateException, BoundsException, SystemException;
	

}
