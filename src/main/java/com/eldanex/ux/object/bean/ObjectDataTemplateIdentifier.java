package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

/**
 * This class identifies data templates that can be used for displaying
 * metadata information.
 */
public class ObjectDataTemplateIdentifier extends ObjectIdentifier {

  public ObjectDataTemplateIdentifier() {
    super();
  }

  public ObjectDataTemplateIdentifier(String id) {
    super(id);
  }

}
