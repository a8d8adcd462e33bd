/*
 * Stand-in for the DAM server's SDK (not the real server): which content manager holds the
 * content data to load.
 */
package com.eldanex.content;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class ContentDataRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _contentManagerId;

    public TeamsIdentifier getContentManagerId() {
        return _contentManagerId;
    }

    public void setContentManagerId(TeamsIdentifier contentManagerId) {
        _contentManagerId = contentManagerId;
    }
}
