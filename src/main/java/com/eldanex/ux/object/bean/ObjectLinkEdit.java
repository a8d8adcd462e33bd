/*
 * An object edit that holds link summaries for a target object.
 */
package com.eldanex.ux.object.bean;

import java.util.List;

public class ObjectLinkEdit extends ObjectEdit {

  protected List<LinkSummary> _linkList;

  /**
   * @return the _linkList
   */
  public List<LinkSummary> getLinkSummaryList() {
    return _linkList;
  }

  /**
   * Stores the caller's list reference; passing null clears it.
   */
  public void setLinkSummaryList(List<LinkSummary> linkList) {
    this._linkList = linkList;
  }

}
