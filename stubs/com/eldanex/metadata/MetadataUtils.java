/*
 * Stand-in for the DAM server's SDK (not the real server): metadata helper functions.
 */
package com.eldanex.metadata;

public final class MetadataUtils {

    private MetadataUtils() {
    }

    /**
     * A copy of the field (same class, same settings, its own value); a table field's copy has no
     * parent table. Null gives null.
     */
    public static MetadataField createCloneForField(MetadataField field) {
        return field == null ? null : field.copy();
    }
}
