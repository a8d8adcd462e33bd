/*
 * Stand-in for the DAM server's SDK (not the real server): constants of the search index, the kinds
 * of facet field.
 */
package com.eldanex.solr;

public class SolrConstants {

    public enum FACET_FIELD_TYPE {
        SIMPLE, NUMERIC_RANGE, NUMERIC_INTERVAL, DATE_RANGE, DATE_INTERVAL, CASCADING
    }
}
