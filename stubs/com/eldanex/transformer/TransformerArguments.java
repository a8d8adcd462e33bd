/*
 * Stand-in for the DAM server's SDK (not the real server): a transformer chosen for an export, with the
 * argument values to run it with (in argument order).
 */
package com.eldanex.transformer;

import java.io.Serializable;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class TransformerArguments implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _transformerId;

    private String _name;

    private List<String> _arguments;

    public TransformerArguments() {
    }

    public TransformerArguments(TeamsIdentifier transformerId, String name, List<String> arguments) {
        _transformerId = transformerId;
        _name = name;
        _arguments = arguments;
    }

    public TeamsIdentifier getTransformerId() {
        return _transformerId;
    }

    public void setTransformerId(TeamsIdentifier transformerId) {
        _transformerId = transformerId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public List<String> getArguments() {
        return _arguments;
    }

    public void setArguments(List<String> arguments) {
        _arguments = arguments;
    }
}
