package com.eldanex.ux.template.service;

import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.template.exception.TemplateException;

/**
 * The interface for the template service.  This service exists to communicate with the 
 * template related functionality in the SDK.
 * 
 * 
 */
public interface TemplateService {

    /**
     * Gets the template XML based on a valid template. 
     * 
     * @param templateId The ID of the requested template. 
     * @param sessionId The user's login session ID.
     * @return the template XML for the requested template.
     * @throws LoginException Invalid session.
     * @throws TemplateException Failure to get template. 
     */
    String getTemplate(ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId) 
            throws LoginException, TemplateException;
    
    /**
     * Adds a template to the system.
     * 
     * @param templateXml the template XML to add to the system.
     * @param sessionId The user's login session ID.
     * @return the ID of the added template.
     * @throws LoginException Invalid session.
     * @throws TemplateException Failure to add template. 
     */
    ObjectDataTemplateIdentifier addTemplate(String templateXml, SessionIdentifier sessionId) 
            throws LoginException, TemplateException;
    
    /**
     * Updates a template in the system.
     *  
     * @param templateId The ID of the requested template. 
     * @param templateXml The new template XML.
     * @param sessionId The user's login session ID.
     * @throws LoginException Invalid session.
     * @throws TemplateException Failure to update template. 
     */
    void updateTemplate(ObjectDataTemplateIdentifier templateId, String templateXml, 
            SessionIdentifier sessionId) throws LoginException, TemplateException;
    
    /**
     * Deletes a template from the system.
     * 
     * @param templateId The ID of the template to delete.
     * @param sessionId The user's login session ID.
     * @throws LoginException Invalid session.
     * @throws TemplateException Failure to delete template. 
     */
    void deleteTemplate(ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
            throws LoginException, TemplateException;
    
    /**
     * Sets the flag indicating whether the system can cache templates.
     * 
     * @param enableCaching true indicating that the system should cache templates, 
     *                      false otherwise.
     * @param sessionId The user's login session ID.
     * @throws LoginException Invalid session.
     */
    void setEnableTemplateCaching(boolean enableCaching, SessionIdentifier sessionId)
            throws LoginException;
    
    /**
     * Gets the flag indicating whether the system can cache templates.
     * 
     * @return true indicating that the system should cache templates, 
     *         false otherwise.
     * @param sessionId The user's login session ID.
     * @throws LoginException Invalid session.
     */
    boolean getEnableTemplateCaching(SessionIdentifier sessionId)
            throws LoginException;
}
