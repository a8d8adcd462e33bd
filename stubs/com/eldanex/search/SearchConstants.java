/*
 * Stand-in for the DAM server's SDK (not the real server): search plugin ids, relational operator
 * ids, the folder-root placeholders of container filters and the search context types.
 */
package com.eldanex.search;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

public class SearchConstants {

    public static final TeamsIdentifier SOLR_SEARCH_PLUGIN_ID = new TeamsIdentifier("ELDANEX.PLUGIN.SOLR");

    public static final TeamsIdentifier DATABASE_SEARCH_PLUGIN_ID =
        new TeamsIdentifier("ELDANEX.PLUGIN.DATABASE");

    public static final TeamsIdentifier OPERATOR_ID__CHAR_CONTAINS =
        new TeamsIdentifier("ELDANEX.OPERATOR.CHAR.CONTAINS");

    public static final TeamsIdentifier OPERATOR_ID__CHAR_IS =
        new TeamsIdentifier("ELDANEX.OPERATOR.CHAR.IS");

    public static final TeamsIdentifier OPERATOR_ID__CHAR_IS_NOT =
        new TeamsIdentifier("ELDANEX.OPERATOR.CHAR.IS NOT");

    public static final TeamsIdentifier OPERATOR_ID__CHAR_BEGINS_WITH =
        new TeamsIdentifier("ELDANEX.OPERATOR.CHAR.BEGINS WITH");

    public static final TeamsIdentifier OPERATOR_ID__CHAR_DOES_NOT_BEGIN_WITH =
        new TeamsIdentifier("ELDANEX.OPERATOR.CHAR.DOES NOT BEGIN WITH");

    public static final TeamsIdentifier OPERATOR_ID__CHAR_IS_EMPTY =
        new TeamsIdentifier("ELDANEX.OPERATOR.CHAR.IS EMPTY");

    public static final TeamsIdentifier OPERATOR_ID__CHAR_IS_NOT_EMPTY =
        new TeamsIdentifier("ELDANEX.OPERATOR.CHAR.IS NOT EMPTY");

    public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS =
        new TeamsIdentifier("ELDANEX.OPERATOR.NUMBER.IS");

    public static final TeamsIdentifier OPERATOR_ID__DATE_IS =
        new TeamsIdentifier("ELDANEX.OPERATOR.DATE.IS");

    // Placeholders a container filter may name instead of a root folder's own id.
    public static final AssetIdentifier PUBLIC_CONTAINER_ROOT = new AssetIdentifier("PUBLIC_CONTAINER_ROOT");

    public static final AssetIdentifier PUBLIC_ORPHANS_ROOT = new AssetIdentifier("PUBLIC_ORPHANS_ROOT");

    public static final AssetIdentifier PRIVATE_CONTAINER_ROOT =
        new AssetIdentifier("PRIVATE_CONTAINER_ROOT");

    public static final AssetIdentifier PRIVATE_ORPHANS_ROOT = new AssetIdentifier("PRIVATE_ORPHANS_ROOT");

    /** Where a search configuration may be run from. */
    public enum CONTEXT_TYPE {
        FOLDER(1);

        private final int _typeValue;

        CONTEXT_TYPE(int typeValue) {
            _typeValue = typeValue;
        }

        public int getTypeValue() {
            return _typeValue;
        }
    }
}
