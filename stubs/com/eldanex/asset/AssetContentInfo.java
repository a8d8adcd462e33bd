/*
 * Stand-in for the DAM server's SDK (not the real server): the content files of an asset: its
 * master file and supporting files.
 */
package com.eldanex.asset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.content.ContentInfo;

public class AssetContentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private ContentInfo _masterContent;

    private List<ContentInfo> _supportingContentList = new ArrayList<ContentInfo>();

    public ContentInfo getMasterContent() {
        return _masterContent;
    }

    public void setMasterContent(ContentInfo masterContent) {
        _masterContent = masterContent;
    }

    public List<ContentInfo> getSupportingContentList() {
        return _supportingContentList;
    }

    public void setSupportingContentList(List<ContentInfo> supportingContentList) {
        _supportingContentList = supportingContentList;
    }
}
