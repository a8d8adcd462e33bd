package com.eldanex.ux.object.bean;

import java.util.List;

/**
 * Links are given as summaries, each of which may cover several linked objects.
 */
public class ObjectLinkEdit extends ObjectEdit {

  protected List<LinkSummary> _linkList;

  /**
   * @return the _linkList
   */
  public List<LinkSummary> getLinkSumaryList() {
    // The getter and setter names differ in spelling, so bean property tools see two separate
    // properties.
    return _linkList;
  }

  public void setLinkSummaryList(List<LinkSummary> linkList) {
    this._linkList = linkList;
  }

}
