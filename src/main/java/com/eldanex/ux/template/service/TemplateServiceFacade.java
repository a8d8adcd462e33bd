/*
 * Exposes template operations by first checking the session through the login service, then
 * rejecting null arguments, then delegating to the template service implementation from the
 * ImplFactory. The get, add, update and delete calls log any failure from the implementation and
 * rethrow it as a TemplateException that carries a message key and the cause. The two caching-flag
 * calls only validate the session and pass the call through.
 */
package com.eldanex.ux.template.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.template.exception.TemplateException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for providing Template-related services to the application layers.
 * 
 * 
 */
public class TemplateServiceFacade extends ServiceFacade implements TemplateService {

    /**
     * Logger for this class
     */
    private static Log log = LogFactory.getLog(TemplateServiceFacade.class);

    /**
     * Constructs an instance with the specified ImplFactory.
     * 
     * @param implFactory the impl factory.
     */
    protected TemplateServiceFacade(ImplFactory implFactory) {
        super(implFactory);
    }

    @Override
    public String getTemplate(ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
            throws LoginException, TemplateException {
        log.trace(">>getTemplate");
        
        // Runs before the null check, so a session failure is raised ahead of any argument error.
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        
        if (templateId == null) {
            log.error("Get template failed.  Template Id was invalid.");
            // Uses the same key as an implementation failure, so the key alone does not tell a
            // null id from a failed lookup; only the missing cause differs.
            throw new TemplateException("error-get-template-failed");
        }
        
        String templateXml = null;
        try {
            templateXml = getImplFactory().getTemplateServiceImpl().getTemplate(templateId);
        } catch (Throwable t) {
            log.error("Get template failed.", t);
            throw new TemplateException("error-get-template-failed", t);
        }
        
        // Exit trace lines are skipped when an exception is thrown, so an entry line without a
        // matching exit marks a failed call.
        log.trace("<<getTemplate");
        
        return templateXml;
    }

    @Override
    public ObjectDataTemplateIdentifier addTemplate(String templateXml, SessionIdentifier sessionId)
            throws LoginException, TemplateException {
        log.trace(">>addTemplate");
        
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        
        // Only null is refused here; an empty or malformed XML string goes on to the
        // implementation, and any failure it raises is wrapped below.
        if (templateXml == null) {
            log.error("Add template failed.  Template XML was null.");
            throw new TemplateException("error-add-template-failed");
        }
        
        ObjectDataTemplateIdentifier templateId = null;
        try {
            templateId = getImplFactory().getTemplateServiceImpl().addTemplate(templateXml);
        } catch (Throwable t) {
            log.error("Add template failed.", t);
            throw new TemplateException("error-add-template-failed", t);
        }
        
        log.trace("<<addTemplate");
        
        return templateId;
    }

    @Override
    public void updateTemplate(ObjectDataTemplateIdentifier templateId, String templateXml,
            SessionIdentifier sessionId) throws LoginException, TemplateException {
        log.trace(">>updateTemplate");
        
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        
        // Both arguments must be non-null, checked in this order, and both failures use the same
        // message key.
        if (templateId == null) {
            log.error("Update template failed.  Template XML was null.");
            throw new TemplateException("error-update-template-failed");
        }
        
        if (templateXml == null) {
            log.error("Update template failed.  Template XML was null.");
            throw new TemplateException("error-update-template-failed");
        }
        
        // Nothing is returned; success shows only as the absence of an exception.
        try {
            getImplFactory().getTemplateServiceImpl().updateTemplate(templateId, templateXml);
        } catch (Throwable t) {
            log.error("Update template failed.", t);
            throw new TemplateException("error-update-template-failed", t);
        }
        
        log.trace("<<updateTemplate");
    }

    @Override
    public void deleteTemplate(ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
            throws LoginException, TemplateException {
        log.trace(">>deleteTemplate");
        
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        
        // Follows the same order as getTemplate: session check, null check, then the wrapped
        // implementation call.
        if (templateId == null) {
            log.error("Delete template failed.  Template Id was invalid.");
            throw new TemplateException("error-delete-template-failed");
        }
        
        try {
            getImplFactory().getTemplateServiceImpl().deleteTemplate(templateId);
        } catch (Throwable t) {
            log.error("Delete template failed.", t);
            throw new TemplateException("error-delete-template-failed", t);
        }
        
        log.trace("<<deleteTemplate");
    }

    @Override
    public void setEnableTemplateCaching(boolean enableCaching, SessionIdentifier sessionId)
            throws LoginException {
        log.trace(">>setEnableTemplateCaching");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // There is no try block: the method declares only LoginException, so any unchecked failure
        // from the implementation reaches the caller unwrapped.
        getImplFactory().getTemplateServiceImpl().setEnableTemplateCaching(enableCaching);
        log.trace("<<setEnableTemplateCaching");
    }

    @Override
    public boolean getEnableTemplateCaching(SessionIdentifier sessionId) throws LoginException {
        log.trace(">>setEnableTemplateCaching");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // Reads the flag from the implementation on every call; this facade keeps no copy of it.
        boolean cachingEnabled = getImplFactory().getTemplateServiceImpl().getEnableTemplateCaching();
        log.trace("<<setEnableTemplateCaching");
        
        return cachingEnabled;
    }
}
