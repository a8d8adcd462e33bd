/*
 * Holds the object inspector's displayed fields, a line count and a comma-separated default field
 * string, all stored without checks.
 */
package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.metadata.bean.MetadataCollection;

public class ObjectInspectorPreferences implements ViewPreferences
{
   protected MetadataCollection _displayedFields;
   /**
    * Starts at 0 and accepts any int, negative values included.
    */
   protected int                _numberOfLinesToShow;
   // stored fields separated by comma
   protected String             _defaultFieldsToShow;

   @Override
   public MetadataCollection getDisplayedFields()
   {
      return _displayedFields;
   }

   public void setDisplayedFields(MetadataCollection displayedFields)
   {
      this._displayedFields = displayedFields;
   }

   public int getNumberOfLinesToShow()
   {
      return _numberOfLinesToShow;
   }

   public void setNumberOfLinesToShow(int numberOflinesToShow)
   {
      this._numberOfLinesToShow = numberOflinesToShow;
   }

   public String getDefaultFieldsToShow()
   {
      return _defaultFieldsToShow;
   }

   public void setDefaultFieldsToShow(String defaultFieldsToShow)
   {
      this._defaultFieldsToShow = defaultFieldsToShow;
   }
}
