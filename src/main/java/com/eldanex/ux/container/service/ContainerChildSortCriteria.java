package com.eldanex.ux.container.service;

/**
 * Container child sort criteria holds the sort order and field for container children
 *
 */
public class ContainerChildSortCriteria
{
  /**
   * Both fields stay null until set, and neither setter validates its value.
   */
  private String _sortOrder;
  private String _sortField;

  public String getSortOrder ()
  {
    return _sortOrder;
  }

  public void setSortOrder (String _sortOrder)
  {
    this._sortOrder = _sortOrder;
  }


  public String getSortField ()
  {
    return _sortField;
  }

  public void setSortField (String sortField)
  {
    this._sortField = sortField;
  }
  
  
  
}
