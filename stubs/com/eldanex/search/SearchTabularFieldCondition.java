/*
 * Stand-in for the DAM server's SDK (not the real server): a condition on one field of a metadata
 * table; the field conditions of a tabular condition must all hold in one row.
 */
package com.eldanex.search;

public class SearchTabularFieldCondition extends SearchMetadataCondition {

    private static final long serialVersionUID = 1L;
}
