/*
 * Stand-in for the DAM server's SDK (not the real server): the links that start at one asset.
 */
package com.eldanex.links;

import java.io.Serializable;

public class LinkCollection implements Serializable {

    private static final long serialVersionUID = 1L;

    private Link[] _links;

    public LinkCollection(Link[] links) {
        _links = links;
    }

    public Link[] getLinks() {
        return _links;
    }
}
