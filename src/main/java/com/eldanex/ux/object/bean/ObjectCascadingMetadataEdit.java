/*
 * An object edit that carries cascading metadata field values, along with the append, remove and
 * model-id settings it inherits from ObjectEdit.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.metadata.bean.MetadataCascadingFieldValue;

import java.util.List;

public class ObjectCascadingMetadataEdit extends ObjectEdit {

  /**
   * The setter keeps the caller's list reference, so later changes to that list show up in this
   * edit.
   */
  protected List<MetadataCascadingFieldValue> _fieldValueList;

  /**
   * @return the fieldValueList
   */
  public List<MetadataCascadingFieldValue> getFieldValueList() {
    return _fieldValueList;
  }

  /**
   * @param fieldValueList
   *          the fieldValueList to set
   */
  public void setFieldValueList(
      List<MetadataCascadingFieldValue> fieldValueList) {
    _fieldValueList = fieldValueList;
  }

}
