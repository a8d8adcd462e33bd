/*
 * Stand-in for the DAM server's SDK (not the real server): what a transformer is: its type, the
 * content types it accepts and the definitions of its arguments.
 */
package com.eldanex.transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class TransformerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    private TransformerConstants.TRANSFORMER_TYPE _transformerType;

    /** The content types it accepts; empty for any. */
    private List<String> _contentTypes = new ArrayList<String>();

    private boolean _exportTransformer;

    private List<TransformerArgument> _arguments = new ArrayList<TransformerArgument>();

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public TransformerConstants.TRANSFORMER_TYPE getTransformerType() {
        return _transformerType;
    }

    public void setTransformerType(TransformerConstants.TRANSFORMER_TYPE transformerType) {
        _transformerType = transformerType;
    }

    public List<String> getContentTypes() {
        return _contentTypes;
    }

    public void setContentTypes(List<String> contentTypes) {
        _contentTypes = contentTypes;
    }

    public boolean isExportTransformer() {
        return _exportTransformer;
    }

    public void setExportTransformer(boolean exportTransformer) {
        _exportTransformer = exportTransformer;
    }

    public List<TransformerArgument> getArguments() {
        return _arguments;
    }

    public void setArguments(List<TransformerArgument> arguments) {
        _arguments = arguments;
    }
}
