/*
 * Stores data templates as XML files, one per template, named after the template's identifier. The
 * directory comes from the CLIENT_TEMPLATE_DIR system property, or else a default under the home
 * directory, and the class offers get, add, update and delete on those files. Each file method
 * builds the path the same way and calls verifyTemplatePath to keep it inside that directory. It
 * then reads, writes or deletes, and turns I/O and parse failures into a TemplateException keyed
 * by the operation. Parsed templates can also be served through CacheHelper when the instance's
 * caching flag is on; otherwise the cache is neither read nor written.
 */
package com.eldanex.ux.template.service;

import com.eldanex.common.SystemProperty;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.io.FileUtils;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.object.util.ObjectDataTemplateHelper;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.template.exception.TemplateException;
import com.eldanex.xml.jaxb.util.JaxbSerializationUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *This class provides basic CRUD operations on 'data templates'.  It only supports
 *file-based storage at the moment.  
 */
public class TemplateServiceImpl extends ServiceImpl {
	private static Log log = LogFactory.getLog(TemplateServiceImpl.class);

	/**
	 * The property is read again on every path build, so changing it takes effect on the next
	 * call.
	 */
	private static final String TEMPLATE_DIR_PROPERTY_NAME = "CLIENT_TEMPLATE_DIR";	
	private static final String DEFAULT_TEMPLATE_DIR = SystemProperty.getTeamsHome() + File.separator + "data" + File.separator + "ux" + File.separator + "templates";
	private static final String GENERATED_OBJECT_CLASSES_DIR = "com.eldanex.ux.object.util.generated";
	
	/**
	 * Off by default; every cache read and write in this class is skipped until
	 * setEnableTemplateCaching(true) is called.
	 */
	private boolean _enableCaching = false;
	
	protected TemplateServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
		super(implFactory, sdkServiceFactory);
	}
	
	/**
	 * Cache-aside lookup: on a cache miss, or when caching is off, the template is loaded through
	 * ObjectDataTemplateHelper with a context built from the session, and the loaded result is
	 * stored back only when caching is on.
	 */
	public ObjectDataTemplate getObjectDataTemplate(ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId) 
		throws TemplateException, LoginException {
		
		ObjectDataTemplate template = null;
		if (getEnableTemplateCaching()) {
			template = CacheHelper.retrieveObjectDataTemplate(templateId, sessionId);
		}
		
		if (template == null) {
			template = ObjectDataTemplateHelper.loadTemplate(templateId, this.createServiceHelperContext(sessionId));
			if (getEnableTemplateCaching()) {
				CacheHelper.cacheObjectDataTemplate(templateId, template, sessionId);
			}
		}
		return template;
	}

	/**
	 * Cache-only lookup with no session: returns null when caching is off or nothing is cached for
	 * the id, and never falls back to loading.
	 */
	public ObjectDataTemplate getObjectDataTemplate(ObjectDataTemplateIdentifier templateId) 
	throws TemplateException, LoginException {

		ObjectDataTemplate template = null;
		if (getEnableTemplateCaching()) {
			template = CacheHelper.retrieveObjectDataTemplate(templateId, null);
		}
		
		return template;
	}

	/**
	 * Stores under a null session, the same session argument the session-less getter reads with;
	 * does nothing when caching is off.
	 */
	public void cacheObjectDataTempleate(ObjectDataTemplateIdentifier templateId, ObjectDataTemplate template) {
		if (getEnableTemplateCaching()) {
			CacheHelper.cacheObjectDataTemplate(templateId, template, null);
		}
	}

	
	public String getTemplate(ObjectDataTemplateIdentifier templateId) 
	throws TemplateException {

		StringBuilder filePathBuilder = new StringBuilder();
		// Example: with the default directory and an id string of orders, the file read is
		// <home>/data/ux/templates/orders.xml.
		filePathBuilder.append(System.getProperty(TEMPLATE_DIR_PROPERTY_NAME, DEFAULT_TEMPLATE_DIR));
		filePathBuilder.append(File.separator).append(templateId.getIdString()).append(".xml");
		
		if (log.isDebugEnabled()) {
			log.debug("Loading template: " + filePathBuilder.toString());
		}

		// Runs before any file access, so an id string containing path segments cannot read a file
		// outside the template directory.
		verifyTemplatePath(filePathBuilder.toString(), "error-get-template-failed");

		String templateXml;
		try {
			templateXml = FileUtils.readTextFileContents(filePathBuilder.toString());
		} catch (IOException ex) {
			log.error("Could not retrieve template XML.", ex);
			throw new TemplateException("error-get-template-failed", ex);
		}

		return templateXml;

	}

	public ObjectDataTemplateIdentifier addTemplate(String templateXml)
	throws TemplateException {
		ObjectDataTemplate template;
		try {
			// The XML is parsed only to validate it and obtain its name; the original string, not
			// a re-serialised object, is what gets written.
			template = (ObjectDataTemplate)JaxbSerializationUtil.deserializeObjectFromReader(
		            new StringReader(templateXml), ObjectDataTemplate.class);
		} catch (BaseTeamsException ex) {
			log.error("Could not parse template XML.", ex);
			throw new TemplateException("error-add-template-failed", ex);
		}
		
		if (template == null) {
			log.error("Could not parse template XML.");
			throw new TemplateException("error-add-template-failed");
		}
		
		if (template.getName() == null) {
			log.error("No name set for template.");
			throw new TemplateException("error-add-template-failed");			
		}
		
		// The template's own name becomes its id and file name, so the name alone decides
		// uniqueness.
		ObjectDataTemplateIdentifier templateId = new ObjectDataTemplateIdentifier(template.getName());
		
		StringBuilder filePathBuilder = new StringBuilder();
		filePathBuilder.append(System.getProperty(TEMPLATE_DIR_PROPERTY_NAME, DEFAULT_TEMPLATE_DIR));
		filePathBuilder.append(File.separator).append(templateId.getIdString()).append(".xml");
		
		if (log.isDebugEnabled()) {
			log.debug("Saving new template: " + filePathBuilder.toString());
		}

		verifyTemplatePath(filePathBuilder.toString(), "error-add-template-failed");

		try {
			// If a file with that name already exists, the add fails with a separate not-unique
			// key instead of overwriting it.
			if (FileUtils.verifyPath(filePathBuilder.toString())){
				log.error("Could not save template XML.  Template name not unique.");
				throw new TemplateException("error-template-name-not-unique");				
			}
			FileUtils.writeStringToTextFile(filePathBuilder.toString(), templateXml);
		} catch (IOException ex) {
			log.error("Could not save template XML.", ex);
			throw new TemplateException("error-add-template-failed", ex);
		}
		
		return templateId;
	}
	
	public void updateTemplate(ObjectDataTemplateIdentifier templateId, String templateXml)
	throws TemplateException {
		ObjectDataTemplate template;
		try {
			template = (ObjectDataTemplate)JaxbSerializationUtil.deserializeObjectFromReader(
		            new StringReader(templateXml), ObjectDataTemplate.class);
		} catch (BaseTeamsException ex) {
			log.error("Could not parse template XML.", ex);
			throw new TemplateException("error-update-template-failed", ex);
		}
		
		if (template == null) {
			log.error("Could not parse template XML.");
			throw new TemplateException("error-update-template-failed");
		}
		
		if (template.getName() == null) {
			log.error("No name set for template.");
			throw new TemplateException("error-update-template-failed");			
		}
		
		// Update cannot rename: the name inside the XML must equal the id string exactly, case
		// included.
		if (!templateId.getIdString().equals(template.getName())){
			log.error("Could not save template XML.  Template name does not match id.");
			throw new TemplateException("error-template-name-does-not-match-id");
		}
		
		StringBuilder filePathBuilder = new StringBuilder();
		filePathBuilder.append(System.getProperty(TEMPLATE_DIR_PROPERTY_NAME, DEFAULT_TEMPLATE_DIR));
		filePathBuilder.append(File.separator).append(templateId.getIdString()).append(".xml");
		
		if (log.isDebugEnabled()) {
			log.debug("Saving new template: " + filePathBuilder.toString());
		}


		verifyTemplatePath(filePathBuilder.toString(), "error-update-template-failed");

		try {
			// Unlike add, update requires the file to exist already, so it never creates a new
			// template.
			if (!FileUtils.verifyPath(filePathBuilder.toString())){
				log.error("Could not save template XML.  Template does not exist.");
				throw new TemplateException("error-template-does-not-exist");				
			}
			FileUtils.writeStringToTextFile(filePathBuilder.toString(), templateXml);
		} catch (IOException ex) {
			log.error("Could not save template XML.", ex);
			throw new TemplateException("error-update-template-failed", ex);
		}
	}
	
	public void deleteTemplate(ObjectDataTemplateIdentifier templateId) 
	throws TemplateException {
		
		StringBuilder filePathBuilder = new StringBuilder();
		filePathBuilder.append(System.getProperty(TEMPLATE_DIR_PROPERTY_NAME, DEFAULT_TEMPLATE_DIR));
		filePathBuilder.append(File.separator).append(templateId.getIdString()).append(".xml");
		
		if (log.isDebugEnabled()) {
			log.debug("Loading template: " + filePathBuilder.toString());
		}

		verifyTemplatePath(filePathBuilder.toString(), "error-delete-template-failed");

		// A false return from deleteFile is treated as not found, reported with the generic delete
		// key and logged only at debug level.
		if (!FileUtils.deleteFile(filePathBuilder.toString())){
			log.debug("Delete template failed.  The template was not found.");
			throw new TemplateException("error-delete-template-failed");
		}
	}

	private static void verifyTemplatePath(String filePath, String errorKey)
	throws TemplateException {
		String templateDir = System.getProperty(TEMPLATE_DIR_PROPERTY_NAME, DEFAULT_TEMPLATE_DIR);
		try {
			// Both paths are canonicalised so that dot segments and symbolic links are resolved
			// before they are compared.
			String basePath = new File(templateDir + File.separator).getCanonicalPath();
			// The trailing separator makes the prefix test match whole directory names: the base
			// /t/templates/ does not match /t/templates2/x.xml.
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			String templatePath = new File(filePath).getCanonicalPath();
			// Example: an id of ../x gives /t/templates/../x.xml, whose canonical form is
			// /t/x.xml; that lacks the prefix /t/templates/, so it is rejected with the caller's
			// error key.
			if (!templatePath.startsWith(basePath)) {
				log.error("Template path is outside of the template directory: " + filePath);
				throw new TemplateException(errorKey);
			}
		} catch (IOException ex) {
			log.error("Could not resolve template path.", ex);
			throw new TemplateException(errorKey, ex);
		}
	}

	public void setEnableTemplateCaching(boolean enableCaching) 
	{ 
		_enableCaching = enableCaching; 
	}
	
	public boolean getEnableTemplateCaching()
	{
		return _enableCaching;
	}
}
