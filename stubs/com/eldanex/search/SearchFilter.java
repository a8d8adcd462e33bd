/*
 * Stand-in for the DAM server's SDK (not the real server): a stored search filter, a condition that
 * can be added to every search (mandatory ones always are).
 */
package com.eldanex.search;

import java.io.Serializable;

public class SearchFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;

    private String _fieldId;

    private String _operatorId;

    private String _value;

    private String _descr;

    private boolean _mandatory;

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getFieldId() {
        return _fieldId;
    }

    public void setFieldId(String fieldId) {
        _fieldId = fieldId;
    }

    public String getOperatorId() {
        return _operatorId;
    }

    public void setOperatorId(String operatorId) {
        _operatorId = operatorId;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }

    public String getDescr() {
        return _descr;
    }

    public void setDescr(String descr) {
        _descr = descr;
    }

    public boolean isMandatory() {
        return _mandatory;
    }

    public void setMandatory(boolean mandatory) {
        _mandatory = mandatory;
    }
}
