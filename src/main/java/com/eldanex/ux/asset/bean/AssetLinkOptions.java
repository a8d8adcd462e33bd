/*
 * Groups three independent boolean options, each false until its setter is called; the class holds
 * no logic, so their meaning comes only from the code that reads them.
 */
package com.eldanex.ux.asset.bean;

public class AssetLinkOptions
{
    private boolean             _useLatest;
    private boolean             _skipInvalidEntries;
    private boolean             _lockAssets;

    public boolean isUseLatest()
    {
        return _useLatest;
    }

    public void setUseLatest(boolean useLatest)
    {
        this._useLatest = useLatest;
    }

    public boolean isSkipInvalidEntries()
    {
        return _skipInvalidEntries;
    }

    public void setSkipInvalidEntries(boolean skipInvalidEntries)
    {
        this._skipInvalidEntries = skipInvalidEntries;
    }

    public boolean isLockAssets()
    {
        return _lockAssets;
    }

    public void setLockAssets(boolean lockAssets)
    {
        this._lockAssets = lockAssets;
    }

}
