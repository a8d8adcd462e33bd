/*
 * Stand-in for the DAM server's SDK (not the real server): one complete combination of a
 * cascading domain: its field value ("level1^level2^...") and the domain value of each level,
 * keyed by level sequence from 1.
 */
package com.eldanex.metadata;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class CascadingDomainValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object _fieldValue;

    private Map<Integer, DomainValue> _elementValues = new LinkedHashMap<Integer, DomainValue>();

    public Object getFieldValue() {
        return _fieldValue;
    }

    public void setFieldValue(Object fieldValue) {
        _fieldValue = fieldValue;
    }

    public Map<Integer, DomainValue> getElementValues() {
        return _elementValues;
    }

    public void setElementValues(Map<Integer, DomainValue> elementValues) {
        _elementValues = elementValues;
    }
}
