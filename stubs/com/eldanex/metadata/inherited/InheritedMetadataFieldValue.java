/*
 * Stand-in for the DAM server's SDK (not the real server): a metadata field value an asset
 * inherits from a folder.
 */
package com.eldanex.metadata.inherited;

import java.io.Serializable;

import com.eldanex.metadata.MetadataField;

public class InheritedMetadataFieldValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private MetadataField _metadataField;

    public InheritedMetadataFieldValue() {
    }

    public InheritedMetadataFieldValue(MetadataField metadataField) {
        _metadataField = metadataField;
    }

    /** The field, carrying the inherited value. */
    public MetadataField getMetadataField() {
        return _metadataField;
    }

    public void setMetadataField(MetadataField metadataField) {
        _metadataField = metadataField;
    }
}
