package com.eldanex.ux.security.bean;

import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;

import java.io.Serializable;

/**
 * A security policy as listed on an object or offered to a user, with whether the user can apply
 * it.
 */
public class SecurityPolicySummary implements Serializable
{

  private SecurityPolicyIdentifier _id;
  private String _name;
  private String _description;
  /**
   * True when the user may apply the policy (may edit its membership, or is a system
   * administrator).
   */
  private boolean _canApply;

  public SecurityPolicyIdentifier getId()
  {
    return _id;
  }

  public void setId(SecurityPolicyIdentifier id)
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

  public boolean isCanApply()
  {
    return _canApply;
  }

  public void setCanApply(boolean canApply)
  {
    _canApply = canApply;
  }
}
