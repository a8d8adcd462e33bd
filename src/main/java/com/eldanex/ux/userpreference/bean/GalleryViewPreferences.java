/*
 * Keeps the gallery view settings: displayed fields, item width, paging, how many fields and lines
 * each item shows, label display, and the sort field and direction. Through ViewPreferences it is
 * Serializable, and the displayed fields can be read through the interface type without knowing
 * the concrete view.
 */
package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.metadata.bean.MetadataCollection;

public class GalleryViewPreferences implements ViewPreferences
{
   protected MetadataCollection _displayedFields;
   /**
    * None of the int settings is range-checked here. Each one starts at 0 until a setter stores a
    * value, so reading an unset object gives a width of 0 and 0 items per page.
    */
   protected int                _itemWidth;
   protected int                _itemsPerPage;
   protected int                _numberOfFieldsToShow;
   protected int                _numberOfLinesToShow;
   protected boolean            _showFieldLabels;
   /* String name of the field id */
   protected String             _sortByField;
   /**
    * Free-form text that is not checked against any set of allowed values; null until set.
    */
   protected String             _sortOrder;

   @Override
   public MetadataCollection getDisplayedFields()
   {
      return _displayedFields;
   }

   public void setDisplayedFields(MetadataCollection displayedFields)
   {
      _displayedFields = displayedFields;
   }

   public int getItemWidth()
   {
      return _itemWidth;
   }

   public void setItemWidth(int itemWidth)
   {
      this._itemWidth = itemWidth;
   }

   public int getItemsPerPage()
   {
      return _itemsPerPage;
   }

   public void setItemsPerPage(int itemsPerPage)
   {
      this._itemsPerPage = itemsPerPage;
   }

   public int getNumberOfFieldsToShow()
   {
      return _numberOfFieldsToShow;
   }

   public void setNumberOfFieldsToShow(int numberOfFieldsToShow)
   {
      this._numberOfFieldsToShow = numberOfFieldsToShow;
   }

   public int getNumberOfLinesToShow()
   {
      return _numberOfLinesToShow;
   }

   public void setNumberOfLinesToShow(int numberOflinesToShow)
   {
      this._numberOfLinesToShow = numberOflinesToShow;
   }

   public boolean isShowFieldLabels()
   {
      return _showFieldLabels;
   }

   public void setShowFieldLabels(boolean showFieldLabels)
   {
      this._showFieldLabels = showFieldLabels;
   }

   public String getSortByField()
   {
      return _sortByField;
   }

   public void setSortByField(String sortByField)
   {
      this._sortByField = sortByField;
   }

   public String getSortOrder()
   {
      return _sortOrder;
   }

   public void setSortOrder(String sortOrder)
   {
      this._sortOrder = sortOrder;
   }
}
