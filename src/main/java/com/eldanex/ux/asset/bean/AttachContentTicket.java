/*
 * Reuses the import ticket's asset id list under attach-specific accessor names, so these
 * accessors and getAssetIdList read and write the same list.
 */
package com.eldanex.ux.asset.bean;

import com.eldanex.ux.common.bean.AssetIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * Ticket to attach content to Asset
 */
public class AttachContentTicket extends ImportJobTicket implements Serializable
{

    public List<AssetIdentifier> getAttachContentAssetIdList()
    {
        return _assetIdList;
    }

    public void setAttachContentAssetIdList(List<AssetIdentifier> _attachContentAssetIdList)
    {
        this._assetIdList = _attachContentAssetIdList;
    }

}
