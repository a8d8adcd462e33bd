/*
 * An object edit that carries plain metadata field values, with the append, remove and model-id
 * settings taken from ObjectEdit.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.metadata.bean.MetadataFieldValue;

import java.util.List;

public class ObjectMetadataEdit extends ObjectEdit {

  /**
   * Holds the list reference passed to the setter; it is null until one is set.
   */
  protected List<MetadataFieldValue> _fieldValueList;

  /**
   * @return the fieldValueList
   */
  public List<MetadataFieldValue> getFieldValueList() {
    return _fieldValueList;
  }

  /**
   * @param fieldValueList the fieldValueList to set
   */
  public void setFieldValueList(List<MetadataFieldValue> fieldValueList) {
    this._fieldValueList = fieldValueList;
  }

}
