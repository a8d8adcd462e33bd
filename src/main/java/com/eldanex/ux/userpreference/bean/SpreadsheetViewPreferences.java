/*
 * Keeps the spreadsheet view's displayed fields and line count, and exposes the fields through
 * ViewPreferences so they can be read through the interface type.
 */
package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.metadata.bean.MetadataCollection;

public class SpreadsheetViewPreferences implements ViewPreferences
{
   protected MetadataCollection _displayedFields;
   /**
    * 0 until set; no lower or upper bound is enforced.
    */
   protected int                _numberOfLinesToShow;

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
}
