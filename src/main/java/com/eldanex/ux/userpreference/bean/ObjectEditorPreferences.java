/*
 * Keeps object editor display settings: the displayed fields, a line count, and the default fields
 * as comma-separated text. As a ViewPreferences it is Serializable.
 */
package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.metadata.bean.MetadataCollection;

public class ObjectEditorPreferences implements ViewPreferences
{
   protected MetadataCollection _displayedFields;
   /**
    * Not validated; 0 until set.
    */
   protected int                _numberOfLinesToShow;
   // store fields separated by comma, i.e. 100, 200, 300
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
