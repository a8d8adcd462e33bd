/*
 * Stand-in for the DAM server's SDK (not the real server): a metadata condition on a single-value
 * field.
 */
package com.eldanex.search;

public class SearchScalarCondition extends SearchMetadataCondition {

    private static final long serialVersionUID = 1L;
}
