/*
 * Exposes the inherited asset id list under check-in names; setting it here replaces what
 * getAssetIdList returns, since both use one field.
 */
package com.eldanex.ux.asset.bean;

import com.eldanex.ux.common.bean.AssetIdentifier;

import java.io.Serializable;
import java.util.List;

public class CheckInTicket extends ImportJobTicket implements Serializable
{

    public List<AssetIdentifier> getCheckinAssetIdList()
    {
        return _assetIdList;
    }

    public void setCheckinAssetIdList(List<AssetIdentifier> _checkinAssetIdList)
    {
        this._assetIdList = _checkinAssetIdList;
    }
}
