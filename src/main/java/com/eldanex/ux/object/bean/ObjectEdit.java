package com.eldanex.ux.object.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso lets JAXB bind these subclasses wherever an ObjectEdit is declared, so a new edit
 * subclass must be listed here.
 */
@XmlSeeAlso({ ObjectCascadingMetadataEdit.class, ObjectCategoryEdit.class,
    ObjectLinkEdit.class, ObjectMetadataEdit.class, ObjectSecurityEdit.class,
    ObjectTabularMetadataEdit.class })
public class ObjectEdit implements Serializable {

  // Both append and remove default to false, and nothing stops both from being true.
  protected boolean _append = false;
  /**
   * this is a convenience flag that indicates whether an object edit has been
   * marked as "removals"
   */
  protected boolean _remove = false;
  // Null unless set; some link type edits use it together with the edit name.
  protected String _metadataModelId;

  /**
   * @return the metadataModelId
   */
  public String getMetadataModelId() {
    return _metadataModelId;
  }

  /**
   * @param metadataModelId
   *          the metadataModelId to set
   */
  public void setMetadataModelId(String metadataModelId) {
    this._metadataModelId = metadataModelId;
  }

  /**
   * @return the append
   */
  public boolean isAppend() {
    return _append;
  }

  /**
   * @param append
   *          the append to set
   */
  public void setAppend(boolean append) {
    this._append = append;
  }

  /**
   * @return the remove
   */
  public boolean isRemove() {
    return _remove;
  }

  /**
   * @param remove
   *          the remove to set
   */
  public void setRemove(boolean remove) {
    this._remove = remove;
  }

}
