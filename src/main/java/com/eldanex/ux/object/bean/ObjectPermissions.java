package com.eldanex.ux.object.bean;

/**
 * Every flag defaults to false, so a fresh instance grants no permissions until each flag is set.
 */
public class ObjectPermissions {
  /**
   * The flags are independent; for example, nothing makes preview viewable imply thumbnail
   * viewable.
   */
  protected boolean _metadataEditable;
  protected boolean _securityEditable;
  protected boolean _thumbnailViewable;
  protected boolean _previewViewable;
  protected boolean _commentsEditable;
  protected boolean _deletable;
  protected boolean _contentEditable;
  /**
   * Separate from preview and thumbnail viewing, so each view must be set on its own.
   */
  protected boolean _masterViewable;
  protected boolean _categoriesEditable;
  /**
   * Copy, export and checkout are set individually; nothing derives one from another.
   */
  protected boolean _copiable;
  protected boolean _exportable;
  /**
   * Like every other flag here, it has no default other than false and no validation.
   */
  protected boolean _checkoutable;

  /**
   * @return the metadataEditable
   */
  public boolean isMetadataEditable() {
    return _metadataEditable;
  }

  /**
   * @param metadataEditable
   *          the metadataEditable to set
   */
  public void setMetadataEditable(boolean metadataEditable) {
    this._metadataEditable = metadataEditable;
  }

  /**
   * @return the securityEditable
   */
  public boolean isSecurityEditable() {
    return _securityEditable;
  }

  /**
   * @param securityEditable
   *          the securityEditable to set
   */
  public void setSecurityEditable(boolean securityEditable) {
    this._securityEditable = securityEditable;
  }

  /**
   * @return the thumbnailViewable
   */
  public boolean isThumbnailViewable() {
    return _thumbnailViewable;
  }

  /**
   * @param thumbnailViewable
   *          the thumbnailViewable to set
   */
  public void setThumbnailViewable(boolean thumbnailViewable) {
    this._thumbnailViewable = thumbnailViewable;
  }

  /**
   * @return the previewViewable
   */
  public boolean isPreviewViewable() {
    return _previewViewable;
  }

  /**
   * @param previewViewable
   *          the previewViewable to set
   */
  public void setPreviewViewable(boolean previewViewable) {
    this._previewViewable = previewViewable;
  }

  /**
   * @return the commentsEditable
   */
  public boolean isCommentsEditable() {
    return _commentsEditable;
  }

  /**
   * @param commentsEditable
   *          the commentsEditable to set
   */
  public void setCommentsEditable(boolean commentsEditable) {
    this._commentsEditable = commentsEditable;
  }

  /**
   * @return the deletable
   */
  public boolean isDeletable() {
    return _deletable;
  }

  /**
   * @param deletable
   *          the deletable to set
   */
  public void setDeletable(boolean deletable) {
    this._deletable = deletable;
  }

  /**
   * @return the contentEditable
   */
  public boolean isContentEditable() {
    return _contentEditable;
  }

  /**
   * @param contentEditable
   *          the contentEditable to set
   */
  public void setContentEditable(boolean contentEditable) {
    this._contentEditable = contentEditable;
  }

  /**
   * @return the masterViewable
   */
  public boolean isMasterViewable() {
    return _masterViewable;
  }

  /**
   * @param masterViewable
   *          the masterViewable to set
   */
  public void setMasterViewable(boolean masterViewable) {
    this._masterViewable = masterViewable;
  }

  /**
   * @return the categoriesEditable
   */
  public boolean isCategoriesEditable() {
    return _categoriesEditable;
  }

  /**
   * @param categoriesEditable
   *          the categoriesEditable to set
   */
  public void setCategoriesEditable(boolean categoriesEditable) {
    this._categoriesEditable = categoriesEditable;
  }

  /**
   * @return the copiable
   */
  public boolean isCopiable() {
    return _copiable;
  }

  /**
   * @param copiable
   *          the copiable to set
   */
  public void setCopiable(boolean copiable) {
    this._copiable = copiable;
  }

  /**
   * @return the exportable
   */
  public boolean isExportable() {
    return _exportable;
  }

  /**
   * @param exportable
   *          the exportable to set
   */
  public void setExportable(boolean exportable) {
    this._exportable = exportable;
  }

  /**
   * @return the checkoutable
   */
  public boolean isCheckoutable() {
    return _checkoutable;
  }

  /**
   * @param checkoutable
   *          the checkoutable to set
   */
  public void setCheckoutable(boolean checkoutable) {
    this._checkoutable = checkoutable;
  }

}
