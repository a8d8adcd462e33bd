package com.eldanex.ux.security.bean;

import java.io.Serializable;

/**
 * A user group: its id, name, description and the id of its parent group.
 */
public class UserGroup implements Serializable
{

  private UserGroupIdentifier _id;
  /**
   * Name for display. The group is identified by id.
   */
  private String _name;
  private String _description;
  /**
   * Id string of the parent group; null when the group has no parent.
   */
  private String _parentId;

  public UserGroupIdentifier getId()
  {
    return _id;
  }

  public void setId(UserGroupIdentifier id)
  {
    _id = id;
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public String getDescription()
  {
    return _description;
  }

  public void setDescription(String description)
  {
    _description = description;
  }

  /**
   * Returns a plain id string, not a UserGroupIdentifier. A caller must wrap it before using it as
   * a group id.
   */
  public String getParentId()
  {
    return _parentId;
  }

  /**
   * Pass null for a group without a parent.
   */
  public void setParentId(String parentId)
  {
    _parentId = parentId;
  }
}
