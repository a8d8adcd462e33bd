package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.LinkIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * Summarizes one or more links; the count and the id list are set separately and nothing keeps
 * them in agreement.
 */
public class LinkSummary implements Serializable {

  private LinkIdentifier _id;
  private String _name;
  private String _description;
  private int _linkedObjectCount;
  private List<ObjectIdentifier> _linkedObjectIdList;
  private DAMObjectCollectionIdentifier _linkedObjectCollectionId;

  /**
   * @return the id
   */
  public LinkIdentifier getId() {
    return _id;
  }

  /**
   * @param id
   *          the id to set
   */
  public void setId(LinkIdentifier id) {
    this._id = id;
  }

  /**
   * @return the name
   */
  public String getName() {
    return _name;
  }

  /**
   * @param name
   *          the name to set
   */
  public void setName(String name) {
    this._name = name;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return _description;
  }

  /**
   * @param description
   *          the description to set
   */
  public void setDescription(String description) {
    this._description = description;
  }

  /**
   * Set independently of the linked id list, so it can be non-zero while that list is null.
   */
  public int getLinkedObjectCount() {
    return _linkedObjectCount;
  }

  public void setLinkedObjectCount(int linkedObjectCount) {
    _linkedObjectCount = linkedObjectCount;
  }

  /**
   * The list of object ids that are actually linked as this summary object is
   * summarizing multiple links in some cases. This field is only filled for
   * outbound links
   */
  public List<ObjectIdentifier> getLinkedObjectIdList() {
    // Returned as stored with no copy, and null when nothing was set.
    return _linkedObjectIdList;
  }

  public void setLinkedObjectIdList(
      List<ObjectIdentifier> linkedObjectIdList) {
    _linkedObjectIdList = linkedObjectIdList;
  }

  public DAMObjectCollectionIdentifier getLinkedObjectCollectionId() {
    return _linkedObjectCollectionId;
  }

  public void setLinkedObjectCollectionId(
      DAMObjectCollectionIdentifier linkedObjectCollectionId) {
    _linkedObjectCollectionId = linkedObjectCollectionId;
  }

}
