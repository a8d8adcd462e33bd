/*
 * Plugs the program's services into the Flex messaging layer. createFactoryInstance builds a
 * UxServiceFactoryInstance and records its "source" property, falling back to the instance id when
 * none is configured. Each later lookup call is passed to that instance. The instance first
 * resolves the source against a table of 22 service names filled from ServiceFactory, and failing
 * that treats the source as a class name and calls its static getInstance.
 */
package com.eldanex.ux;

import flex.messaging.FactoryInstance;
import flex.messaging.FlexFactory;
import flex.messaging.config.ConfigMap;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlexServiceFactory implements FlexFactory
{
	/**
	 * Configuration key read in createFactoryInstance; its value selects which service lookup
	 * returns.
	 */
	private static final String SOURCE = "source";
	private static Log _log = LogFactory.getLog(FlexServiceFactory.class);

	public FlexServiceFactory()
	{
	}

	// --------------------------------------------------------------------------
	// Public FlexFactory methods
	// --------------------------------------------------------------------------
	public void initialize(String id, ConfigMap configMap)
	{
	}

	public FactoryInstance createFactoryInstance(String id, ConfigMap properties)
	{
		UxServiceFactoryInstance instance = new UxServiceFactoryInstance(this, id, properties);
		// With no source property the id is used, so an id of, say, SearchService resolves through
		// the name table with no extra configuration.
		instance.setSource(properties.getPropertyAsString(SOURCE, instance.getId()));
		return instance;
	}

	public Object lookup(FactoryInstance factoryInstance)
	{
		// The cast assumes the instance came from createFactoryInstance here; any other
		// FactoryInstance type throws ClassCastException.
		UxServiceFactoryInstance uxInstance = (UxServiceFactoryInstance) factoryInstance;
		return uxInstance.lookup();
	}


	static class UxServiceFactoryInstance extends FactoryInstance
	{
		/**
		 * Filled per instance in the constructor and only read afterwards; keys are the short
		 * service names a source may give.
		 */
		Map<String, Object> nameToServiceMap;
		UxServiceFactoryInstance(FlexServiceFactory factory, String id, ConfigMap properties)
		{
			super(factory, id, properties);
			ServiceFactory serviceFactory = ServiceFactory.getInstance();
			nameToServiceMap = new HashMap<String, Object>();
			nameToServiceMap.put("LoginService", serviceFactory.getLoginService());
			nameToServiceMap.put("ObjectService", serviceFactory.getObjectService());
			nameToServiceMap.put("ContainerService", serviceFactory.getContainerService());
			nameToServiceMap.put("AssetService", serviceFactory.getAssetService());
			nameToServiceMap.put("ImportAssetService", serviceFactory.getImportAssetService());
			nameToServiceMap.put("UserPreferenceService", serviceFactory.getUserPreferenceService());
			nameToServiceMap.put("TemplateService", serviceFactory.getTemplateService());			
			nameToServiceMap.put("MetadataService", serviceFactory.getMetadataService());
			nameToServiceMap.put("CategoryService", serviceFactory.getCategoryService());
			nameToServiceMap.put("LightboxService", serviceFactory.getLightboxService());
			nameToServiceMap.put("SecurityAdminService", serviceFactory.getSecurityAdminService());			
			nameToServiceMap.put("SecurityService", serviceFactory.getSecurityService());
			nameToServiceMap.put("SystemService", serviceFactory.getSystemService());			
			nameToServiceMap.put("ExportService", serviceFactory.getExportService());
			nameToServiceMap.put("PropertyPresetService", serviceFactory.getPropertyPresetService());
			nameToServiceMap.put("SearchService", serviceFactory.getSearchService());
			nameToServiceMap.put("LifeCycleService", serviceFactory.getLifeCycleService());
			nameToServiceMap.put("VideoService", serviceFactory.getVideoService());
			nameToServiceMap.put("UserService", serviceFactory.getUserService());
			nameToServiceMap.put("TransferSchemeService", serviceFactory.getTransferSchemeService());
			nameToServiceMap.put("UserGroupService", serviceFactory.getUserGroupService());
			nameToServiceMap.put("ProcessService", serviceFactory.getProcessService());
		}

		@Override
		public String toString()
		{
			return "UxServiceFactoryInstance instance for id=" + this.getId()+ " source="+this.getSource()+" scope="+this.getScope();
		}

		public Object lookup()
		{
		   // A name missing from the table, or mapped to a null service, falls through to the
		   // reflective path; the same source string serves as both the table key and the class
		   // name.
		   String serviceName = getSource();
		   Object object = nameToServiceMap.get(serviceName);
		   if(object == null)
		   {
			   // Try to lookup the service through reflection by assuming getSource returns the full path.
			   try
			   {
				   Class<?> serviceClass = Class.forName(getSource());
				   // getInstance must be public and take no arguments, and invoking it with a null
				   // receiver succeeds only when it is static.
				   Method method = serviceClass.getMethod("getInstance");
				   object = method.invoke(null);
			   }
			   catch(Exception ex)
			   {
				   // Any failure, from an unknown class to an exception thrown inside getInstance,
				   // is logged without its cause and leaves object null, so the caller receives
				   // null rather than an exception.
				   _log.error("Unable to find service: " + serviceName);
			   }
		   }
		   return object;
		}

	}

}
