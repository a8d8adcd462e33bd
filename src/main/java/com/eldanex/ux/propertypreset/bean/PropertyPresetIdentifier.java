package com.eldanex.ux.propertypreset.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

/**
 * Identifier for a property preset (a metadata profile), also used as a container's default
 * property template.
 */
public class PropertyPresetIdentifier extends ObjectIdentifier {

  public PropertyPresetIdentifier() {
  }

  public PropertyPresetIdentifier(String idString) {
    super(idString);
  }

  /**
   * Equality test between PropertyPresetIdentifiers.
   */
  public boolean equals(Object other) {
    // Subclasses also pass the instanceof test. A null id string never equals another object, only
    // the same instance.
    return ((this == other) || ((other != null) && (other instanceof PropertyPresetIdentifier)
        && (this.getIdString() != null) && this.getIdString().equals(
        ((PropertyPresetIdentifier) other).getIdString())));
  }
}
