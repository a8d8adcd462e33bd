/*
 * Stand-in for the DAM server's SDK (not the real server): the properties a search for transformer
 * instances asks for.
 */
package com.eldanex.transformer;

import java.io.Serializable;

public class TransformerProperties implements Serializable {

    private static final long serialVersionUID = 1L;

    private TransformerConstants.TRANSFORMER_TYPE _transformerType;

    /** The content types the transformer must accept; null for any. */
    private String[] _contentTypes;

    private boolean _exportTransformerOnly;

    public TransformerConstants.TRANSFORMER_TYPE getTransformerType() {
        return _transformerType;
    }

    public void setTransformerType(TransformerConstants.TRANSFORMER_TYPE transformerType) {
        _transformerType = transformerType;
    }

    public String[] getContentTypes() {
        return _contentTypes;
    }

    public void setContentTypes(String[] contentTypes) {
        _contentTypes = contentTypes;
    }

    public boolean isExportTransformerOnly() {
        return _exportTransformerOnly;
    }

    public void setExportTransformerOnly(boolean exportTransformerOnly) {
        _exportTransformerOnly = exportTransformerOnly;
    }
}
