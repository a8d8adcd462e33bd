/*
 * Serializable holder for a security policy's identifier, name and description, read and written
 * through plain accessors. SecurityPolicySummary extends it to record whether the user can apply
 * the policy.
 */
package com.eldanex.ux.security.bean;

import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;

import java.io.Serializable;

/**
 * A security policy: its id, name and description.
 */
public class SecurityPolicy implements Serializable
{

  private SecurityPolicyIdentifier _id;
  private String _name;
  private String _description;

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
}
