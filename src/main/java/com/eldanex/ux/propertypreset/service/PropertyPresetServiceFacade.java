/*
 * Serves as the entry point for property presets. Each operation validates the session with the
 * login service and then hands the work to the property preset implementation from the
 * ImplFactory. Trace lines mark entry and exit. The facade keeps no state of its own beyond the
 * factory held by its superclass and a static logger.
 */
package com.eldanex.ux.propertypreset.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.propertypreset.bean.PropertyPreset;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;
import com.eldanex.ux.propertypreset.exception.PropertyPresetException;
import com.eldanex.ux.system.exception.SystemException;

import java.util.List;

import org.apache.log4j.Logger;

public class PropertyPresetServiceFacade extends ServiceFacade implements
    PropertyPresetService {

  /** Logger */
  private static Logger _log = Logger.getLogger(PropertyPresetServiceFacade.class);

  /**
   * Constructor
   * 
   * @param implFactory
   */
  public PropertyPresetServiceFacade(ImplFactory implFactory) {
    super(implFactory);
  }

  
  

  @Override
  public List<PropertyPreset> getPropertyPresets(SessionIdentifier sessionId)
      throws PropertyPresetException, LoginException, SystemException {
    // Only this method rejects a null session up front, and it does so with a preset exception
    // carrying a message key rather than a login error.
    if (sessionId == null) {
      throw new PropertyPresetException(
          "error-attempt-to-pass-in-null-parameter");
    }
    _log.trace(">>getPropertyPresets");

    // The session is validated with the login service before any preset work is delegated.
    getImplFactory().getLoginServiceImpl().validateSession(sessionId);
    List<PropertyPreset> presetProfiles = getImplFactory()
        .getPropertyPresetServiceImpl().createPresetsFromMetadataProfiles(
            sessionId);
    _log.trace("<<getPropertyPresets");
    return presetProfiles;
  }


  @Override
  public MetadataCollection getPropertyTemplateMetadata(PropertyPresetIdentifier template,
      SessionIdentifier sessionId) throws PropertyPresetException, LoginException, SystemException {
    
    _log.trace(">>getPropertyTemplateMetadata");
    // Nothing is checked first here. A null session goes straight to validateSession, and a null
    // template reaches the implementation, which reads its id string.
    getImplFactory().getLoginServiceImpl().validateSession(sessionId);
    MetadataCollection metadataValues = getImplFactory()
        .getPropertyPresetServiceImpl().getPropertyTemplateMetadata(template, sessionId);
    
    _log.trace("<<getPropertyTemplateMetadata");
    return metadataValues;
  }

  public void setPreferedPresetProperty(PropertyPreset preferedPropertyPreset,
      SessionIdentifier sessionId) throws LoginException {
    
  }
}
