/*
 * Holds the user's preferred security policy summaries and a flag about showing default policies.
 */
package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.security.bean.SecurityPolicySummary;

import java.io.Serializable;
import java.util.List;

public class SecurityPolicyPreferences implements Serializable
{
   protected List<SecurityPolicySummary> _preferredSecurityPolicies;
   /**
    * This is a Boolean object rather than a boolean, so it has three states and starts as null.
    * Unboxing it into a boolean while it is null throws NullPointerException.
    */
   protected Boolean                     _defaultSecurityPoliciesToShow;
   
   public List<SecurityPolicySummary> getPreferredSecurityPolicies()
   {
      return _preferredSecurityPolicies;
   }

   public void setPreferredSecurityPolicies(List<SecurityPolicySummary> preferredPolicies)
   {
      this._preferredSecurityPolicies = preferredPolicies;
   }

   public Boolean getDefaultSecurityPoliciesToShow()
   {
      return _defaultSecurityPoliciesToShow;
   }

   public void setDefaultSecurityPoliciesToShow(Boolean toShow)
   {
      this._defaultSecurityPoliciesToShow = toShow;
   } 
   
}
