/*
 * Holds one user's layout choice for a single advanced search configuration: the configuration it
 * applies to, the metadata fields that appear, and whether the keyword search field is shown.
 */
package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SearchConfigurationIdentifier;

import java.util.List;

public class AdvancedSearchConfigurationPreference
{
   protected SearchConfigurationIdentifier _id;
   /**
    * The list is stored by reference as passed in, so later changes to the caller's list show
    * through the getter. It is null until set.
    */
   protected List<MetadataIdentifier>    _displayedFieldIdList;
   protected boolean                     _displayKeywordSearchField;

   public SearchConfigurationIdentifier getId()
   {
      return _id;
   }

   public void setId(SearchConfigurationIdentifier id)
   {
      this._id = id;
   }

   public List<MetadataIdentifier> getDisplayedFieldIdList()
   {
      return _displayedFieldIdList;
   }

   public void setDisplayedFieldIdList(List<MetadataIdentifier> displayedFieldIdList)
   {
      this._displayedFieldIdList = displayedFieldIdList;
   }

   public boolean isDisplayKeywordSearchField()
   {
      return _displayKeywordSearchField;
   }

   public void setDisplayKeywordSearchField(boolean displayKeywordSearchField)
   {
      this._displayKeywordSearchField = displayKeywordSearchField;
   }
}
