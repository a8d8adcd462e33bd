package com.eldanex.ux.object.bean;

/**
 * Adds only an editor name on top of the link list and the inherited model id.
 */
public class ObjectLinkTypeEdit extends ObjectLinkEdit {

  /*
   * This is required by some adaptive models when the links are being
   * associated with a specific type of editor. This is typically used in
   * conjuction with specifying a metadata model id.
   */
  protected String _linkTypeEditName;

  /**
   * @return the linkTypeEditName
   */
  public String getLinkTypeEditName() {
    // Null unless set; the field comment says some adaptive models need it.
    return _linkTypeEditName;
  }

  /**
   * @param typeEditName
   *          the linkTypeEditName to set
   */
  public void setLinkTypeEditName(
      String typeEditName) {
    this._linkTypeEditName = typeEditName;
  }
}
