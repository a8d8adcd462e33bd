/*
 * Stand-in for the DAM server's SDK (not the real server): the content an upload manifest
 * describes: its assets (by key) and the links between them.
 */
package com.eldanex.asset.imprt.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ContentBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Hashtable<String, MasterBean> _masters = new Hashtable<String, MasterBean>();

    private List<Link> _links = new ArrayList<Link>();

    public Hashtable<String, MasterBean> getMasters() {
        return _masters;
    }

    public List<Link> getLinks() {
        return _links;
    }
}
