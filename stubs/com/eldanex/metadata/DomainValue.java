/*
 * Stand-in for the DAM server's SDK (not the real server): one value of a lookup domain: the
 * stored field value and the text shown for it. Equal when the field values are equal.
 */
package com.eldanex.metadata;

import java.io.Serializable;

public class DomainValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object _fieldValue;

    private String _displayValue;

    public DomainValue() {
    }

    public DomainValue(Object fieldValue, String displayValue) {
        _fieldValue = fieldValue;
        _displayValue = displayValue;
    }

    public Object getFieldValue() {
        return _fieldValue;
    }

    public void setFieldValue(Object fieldValue) {
        _fieldValue = fieldValue;
    }

    public String getDisplayValue() {
        return _displayValue;
    }

    public void setDisplayValue(String displayValue) {
        _displayValue = displayValue;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DomainValue && _fieldValue != null
            && _fieldValue.equals(((DomainValue) other)._fieldValue);
    }

    @Override
    public int hashCode() {
        return _fieldValue == null ? 0 : _fieldValue.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(_fieldValue);
    }
}
