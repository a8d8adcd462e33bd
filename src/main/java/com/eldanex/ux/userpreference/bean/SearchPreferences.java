/*
 * Stores the search filter ids and whether the facet panel is shown on each search.
 */
package com.eldanex.ux.userpreference.bean;

import java.io.Serializable;
import java.util.List;

public class SearchPreferences implements Serializable
{
   /**
    * Null until set and kept by reference.
    */
   protected List<String> _searchFilterIds;
   
   protected boolean      _showFacetPanelAlwaysOnEachSearch;

   public List<String> getSearchFilterIds()
   {
      return _searchFilterIds;
   }

   public void setSearchFilterIds(List<String> searchFilterIds)
   {
      this._searchFilterIds = searchFilterIds;
   }

   public boolean isShowFacetPanelAlwaysOnEachSearch()
   {
      return _showFacetPanelAlwaysOnEachSearch;
   }

   /**
    * The parameter has the same name as the field, so the this prefix is what makes the assignment
    * reach the field rather than the parameter.
    */
   public void setShowFacetPanelAlwaysOnEachSearch(boolean _showFacetPanelAlwaysOnEachSearch)
   {
      this._showFacetPanelAlwaysOnEachSearch = _showFacetPanelAlwaysOnEachSearch;
   }
}
