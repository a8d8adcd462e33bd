/*
 * Single cell value inside a table row, holding the raw value, a locked flag and an optional
 * display text. It extends the base element directly rather than the plain field value, so code
 * that tests for the field value type will not match it.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

public class MetadataTableFieldValue extends MetadataElement {
    protected Object _value;
    protected boolean _locked;
    /**
     * Stays null until set; neither constructor takes a display text.
     */
    protected String _displayValue = null;

    public MetadataTableFieldValue() {

    }

    /**
     * The string given is stored in the Object value, so setValue can later replace it with any
     * type.
     */
    public MetadataTableFieldValue(MetadataIdentifier id, String name, String value) {
        super(id, name);
        _value = value;
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object value) {
        this._value = value;
    }

    public boolean isLocked() {
        return _locked;
    }

    public void setLocked(boolean isLocked) {
        this._locked = isLocked;
    }

    public String getDisplayvalue() {
        return _displayValue;
    }

    public void setDisplayvalue(String displayValue) {
        this._displayValue = displayValue;
    }
}
