/*
 * Carries one property preset as a data holder: its identifier and profile name, the metadata
 * model it uses, and the security policies and categories it applies. The service implementation
 * fills these in two stages, so a preset can hold an id, name and model while its policy and
 * category lists are still null.
 */
package com.eldanex.ux.propertypreset.bean;

import com.eldanex.ux.category.bean.Category;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.security.bean.SecurityPolicySummary;

import java.util.List;

public class PropertyPreset {
  private String _profileName;
  private PropertyPresetIdentifier _id;
  /**
   * Filled from the preset's retrieved asset, and left null when the retrieved object at the same
   * position has a different id.
   */
  private List<SecurityPolicySummary> _presetPolicies;
  private List<Category> _presetCategories;
  private MetadataModel _presetMetadataModel;
  
  
  public String getProfileName() {
    return _profileName;
  }
  public void setProfileName(String name) {
    this._profileName = name;
  }
  public PropertyPresetIdentifier getId() {
    return _id;
  }
  public void setId(PropertyPresetIdentifier id) {
    this._id = id;
  }
  public List<SecurityPolicySummary> getPresetPolicies() {
    return _presetPolicies;
  }
  public void setPresetPolicies(List<SecurityPolicySummary> policies) {
    this._presetPolicies = policies;
  }
  public List<Category> getPresetCategories() {
    return _presetCategories;
  }
  public void setPresetCategories(List<Category> categories) {
    this._presetCategories = categories;
  }
  public MetadataModel getPresetMetadataModel() {
    return _presetMetadataModel;
  }
  public void setPresetMetadataModel(MetadataModel metadataModel) {
    this._presetMetadataModel = metadataModel;
  }
  
}
