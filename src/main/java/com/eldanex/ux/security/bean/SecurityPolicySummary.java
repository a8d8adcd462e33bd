package com.eldanex.ux.security.bean;

/**
 * A security policy as listed on an object or offered to a user, with whether the user can apply
 * it.
 */
public class SecurityPolicySummary extends SecurityPolicy
{
  /**
   * True when the user may apply the policy (may edit its membership, or is a system
   * administrator).
   */
  private boolean _canApply;

  public boolean isCanApply()
  {
    return _canApply;
  }

  /**
   * Defaults to false, so a new summary grants no apply right until this is set.
   */
  public void setCanApply(boolean canApply)
  {
    _canApply = canApply;
  }
}
