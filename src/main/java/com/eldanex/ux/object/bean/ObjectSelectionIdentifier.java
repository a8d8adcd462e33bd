package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

/**
 * This class identifies an object selection made over a collection and held in the session
 * cache. Selections are looked up and put in sets and maps by this id.
 */
public class ObjectSelectionIdentifier extends ObjectIdentifier {

  public ObjectSelectionIdentifier() {
    super();
  }

  /**
   * This class adds no fields and no equals of its own. Equality comes from ObjectIdentifier.
   */
  public ObjectSelectionIdentifier(String id) {
    super(id);
  }

}
