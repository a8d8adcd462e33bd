/*
 * Stores the search scope chosen for keyword search. The scope is null until set and is held by
 * reference.
 */
package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.common.bean.SearchScopeIdentifier;

import java.io.Serializable;

public class KeywordSearchPreferences implements Serializable
{
   protected SearchScopeIdentifier _selectedScope;

   public SearchScopeIdentifier getSelectedScope()
   {
      return _selectedScope;
   }

   public void setSelectedScope(SearchScopeIdentifier selectedScope)
   {
      this._selectedScope = selectedScope;
   }
}
