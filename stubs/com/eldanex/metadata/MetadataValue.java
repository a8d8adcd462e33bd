/*
 * Stand-in for the DAM server's SDK (not the real server): one value of a metadata field (a
 * String, Number, Date or DomainValue), with its lock flag.
 */
package com.eldanex.metadata;

import java.io.Serializable;

public class MetadataValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object _value;

    private boolean _locked;

    private boolean _cascadingDomainValue;

    public MetadataValue() {
    }

    public MetadataValue(Object value) {
        _value = value;
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object value) {
        _value = value;
    }

    /** The value as text; a domain value gives its field value. */
    public String getStringValue() {
        if (_value instanceof DomainValue) {
            Object fieldValue = ((DomainValue) _value).getFieldValue();
            return fieldValue == null ? null : fieldValue.toString();
        }
        return _value == null ? null : _value.toString();
    }

    public int getIntValue() {
        return _value instanceof Number ? ((Number) _value).intValue() : Integer.parseInt(getStringValue().trim());
    }

    public float getFloatValue() {
        return _value instanceof Number ? ((Number) _value).floatValue() : Float.parseFloat(getStringValue().trim());
    }

    public boolean isLocked() {
        return _locked;
    }

    public void setIsLocked(boolean locked) {
        _locked = locked;
    }

    /** True when the value is a cascading domain value ("level1^level2^..."). */
    public boolean isCascadingDomainValue() {
        return _cascadingDomainValue;
    }

    public void setCascadingDomainValue(boolean cascadingDomainValue) {
        _cascadingDomainValue = cascadingDomainValue;
    }

    @Override
    public String toString() {
        return getStringValue();
    }
}
