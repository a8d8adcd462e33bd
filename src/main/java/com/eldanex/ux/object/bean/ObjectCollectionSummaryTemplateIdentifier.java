package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

/**
 * This class identifies collection summary templates that can be used for
 * displaying collection summary metadata and rendering asset collection summary
 * overlays
 */
public class ObjectCollectionSummaryTemplateIdentifier
    extends ObjectIdentifier {

  /**
   * Adds no state; identity comes entirely from the object identifier it extends.
   */
  public ObjectCollectionSummaryTemplateIdentifier() {
    super();
  }

  public ObjectCollectionSummaryTemplateIdentifier(String id) {
    // The id is passed unchanged to the parent constructor.
    super(id);
  }

}
