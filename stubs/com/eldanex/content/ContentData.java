/*
 * Stand-in for the DAM server's SDK (not the real server): the data of one content file, and the
 * forms in which content can be handed out.
 */
package com.eldanex.content;

import java.io.Serializable;

public class ContentData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** How requested content is handed out: as a url, as a file in a directory, or as bytes. */
    public enum ContentDataSource {
        URL, FILE, BYTES
    }
}
