/*
 * Stand-in for the DAM server's SDK (not the real server): a metadata field or table offered by a
 * search configuration.
 */
package com.eldanex.search;

import java.io.Serializable;

public abstract class SearchElementReference implements Serializable {

    private static final long serialVersionUID = 1L;
}
