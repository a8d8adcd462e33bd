/*
 * Holds the import screen's displayed fields and a default field list kept as text.
 */
package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.metadata.bean.MetadataCollection;

import java.io.Serializable;

public class ImportPreferences implements Serializable
{
   protected MetadataCollection _displayedFields;
   // store fields separated by comma, i.e. 100, 200, 300
   protected String             _defaultFieldsToShow;

   public MetadataCollection getDisplayedFields()
   {
      return _displayedFields;
   }

   public void setDisplayedFields(MetadataCollection displayedFields)
   {
      this._displayedFields = displayedFields;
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
