/*
 * Reports the outcome of a batch of links as a list of successful links, a list of failed links
 * and a total count, on top of the inherited action result.
 */
package com.eldanex.ux.asset.bean;

import com.eldanex.ux.object.bean.ObjectActionResult;

import java.util.List;

public class AssetLinkResult extends ObjectActionResult
{

    protected List<AssetLink> _successfulLinkList;
    protected List<AssetLink> _failedLinkList;
    /**
     * Set separately from the lists, so it need not equal their combined size; both lists stay
     * null until set.
     */
    protected int             _totalCount;

    public List<AssetLink> getSuccessfulLinkList()
    {
        return _successfulLinkList;
    }

    public void setSuccessfulLinkList(List<AssetLink> successfulLinkList)
    {
        this._successfulLinkList = successfulLinkList;
    }

    public List<AssetLink> getFailedLinkList()
    {
        return _failedLinkList;
    }

    public void setFailedLinkList(List<AssetLink> failedLinkList)
    {
        this._failedLinkList = failedLinkList;
    }

    public int getTotalCount()
    {
        return _totalCount;
    }

    public void setTotalCount(int totalCount)
    {
        this._totalCount = totalCount;
    }

}
