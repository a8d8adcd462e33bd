/*
 * Wraps the list of per-configuration advanced search preferences so the list can be carried as
 * one object inside the user's preferences.
 */
package com.eldanex.ux.userpreference.bean;

import java.util.List;

public class AdvancedSearchConfigurationPreferences
{
   /**
    * Null until set; the list reference is stored and returned as is.
    */
   protected List<AdvancedSearchConfigurationPreference> _advancedSearchConfigurationPreferenceList;

   public List<AdvancedSearchConfigurationPreference> getAdvancedSearchConfigurationPreferenceList()
   {
      return _advancedSearchConfigurationPreferenceList;
   }

   public void setAdvancedSearchConfigurationPreferenceList(List<AdvancedSearchConfigurationPreference> advancedSearchConfigurationPreferenceList)
   {
      this._advancedSearchConfigurationPreferenceList = advancedSearchConfigurationPreferenceList;
   }
}
