/*
 * Declares the property preset operations, each scoped to a session identifier.
 */
package com.eldanex.ux.propertypreset.service;

import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.propertypreset.bean.PropertyPreset;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;
import com.eldanex.ux.propertypreset.exception.PropertyPresetException;
import com.eldanex.ux.system.exception.SystemException;

import java.util.List;

public interface PropertyPresetService {
    

  /**
   * Returns the presets built from the system's metadata profiles for this session.
   */
  public List<PropertyPreset> getPropertyPresets(
      SessionIdentifier sessionId) throws PropertyPresetException,
      LoginException, SystemException;
  
  
  /**
   * Returns the metadata values stored on the preset named by the given identifier.
   */
  public MetadataCollection getPropertyTemplateMetadata(
      PropertyPresetIdentifier template, SessionIdentifier sessionId) throws PropertyPresetException,
      LoginException, SystemException;
    

}
