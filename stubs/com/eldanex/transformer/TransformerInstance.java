/*
 * Stand-in for the DAM server's SDK (not the real server): a configured transformer: values for the
 * arguments of the transformer (TransformerInfo) of the same id.
 */
package com.eldanex.transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class TransformerInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    private List<TransformerInstanceValue> _attributeValues = new ArrayList<TransformerInstanceValue>();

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

    public List<TransformerInstanceValue> getAttributeValues() {
        return _attributeValues;
    }

    public void setAttributeValues(List<TransformerInstanceValue> attributeValues) {
        _attributeValues = attributeValues;
    }
}
