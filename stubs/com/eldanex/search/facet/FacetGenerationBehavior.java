/*
 * Stand-in for the DAM server's SDK (not the real server): how a facet restriction acts on its own
 * field's counts: EXCLUDE counts the field as if it were not restricted, DRILLDOWN counts the
 * values one level below the restricted cascading path.
 */
package com.eldanex.search.facet;

public enum FacetGenerationBehavior {
    EXCLUDE, DRILLDOWN
}
