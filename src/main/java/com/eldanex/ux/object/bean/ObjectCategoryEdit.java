/*
 * An object edit that names a list of categories by their identifiers and reuses the append and
 * remove flags from ObjectEdit.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.CategoryIdentifier;

import java.util.List;

public class ObjectCategoryEdit extends ObjectEdit {

  /**
   * The value is whatever list was last set, and it stays null until a list is given.
   */
  protected List<CategoryIdentifier> _categoryIdList;

  /**
   * @return the _categoryIdList
   */
  public List<CategoryIdentifier> getCategoryIdList() {
    return _categoryIdList;
  }

  /**
   * @param categoryIdList
   *          the categoryIdList to set
   */
  public void setCategoryIdList(List<CategoryIdentifier> categoryIdList) {
    _categoryIdList = categoryIdList;
  }

}
