package com.eldanex.ux.object.bean;

import java.io.Serializable;

/**
 * All flags default to false; nothing prevents setting dissolve and delete subtree together.
 */
public class ObjectDeleteRequest implements Serializable {

  /** This boolean flag determines if the object should be partially deleted */
  protected boolean partialDelete;
  /**
   * This boolean flag determines if the content/sub tree corresponding to the
   * object should be dissolved
   */
  protected boolean dissolveSubtree;
  /**
   * This boolean flag determines if the folder subtree corresponding to the
   * object should be deleted
   */
  protected boolean deleteSubtree;
  /**
   * This boolean flag determines if all the versions of the assets in the subtree
   * corresponding to the object should be deleted
   */
  protected boolean deleteAllVersions;
  /**
   * This boolean flag determines if the assets in the object should be deleted
   * if this is an assset object
   */
  protected boolean deleteAssets;

  /**
   * isPartialDelete
   * 
   * @return the partialDelete
   */
  public boolean isPartialDelete() {
    return partialDelete;
  }

  /**
   * @param partialDelete
   *          the partialDelete to set
   */
  public void setPartialDelete(boolean partialDelete) {
    this.partialDelete = partialDelete;
  }

  /**
   * isDissolveSubtree
   * 
   * @return the dissolveSubtree
   */
  public boolean isDissolveSubtree() {
    return dissolveSubtree;
  }

  /**
   * @param dissolveSubtree
   *          the dissolveSubtree to set
   */
  public void setDissolveSubtree(boolean dissolveSubtree) {
    this.dissolveSubtree = dissolveSubtree;
  }

  /**
   * @return the deleteSubtree
   */
  public boolean isDeleteSubtree() {
    return deleteSubtree;
  }

  /**
   * @param deleteSubtree
   *          the deleteSubtree to set
   */
  public void setDeleteSubtree(boolean deleteSubtree) {
    this.deleteSubtree = deleteSubtree;
  }

  /**
   * @return the deleteAllVersions
   */
  public boolean isDeleteAllVersions() {
    return deleteAllVersions;
  }

  /**
   * @param deleteAllVersions
   *          the deleteAllVersions to set
   */
  public void setDeleteAllVersions(boolean deleteAllVersions) {
    this.deleteAllVersions = deleteAllVersions;
  }

  /**
   * @return the deleteAssets
   */
  public boolean isDeleteAssets() {
    return deleteAssets;
  }

  /**
   * @param deleteAssets
   *          the deleteAssets to set
   */
  public void setDeleteAssets(boolean deleteAssets) {
    this.deleteAssets = deleteAssets;
  }

}
