/*
 * Stand-in for the DAM server's SDK (not the real server): one argument of a process step's form.
 */
package com.eldanex.bpm;

import java.io.Serializable;
import java.util.List;

import com.eldanex.metadata.DomainValue;
import com.eldanex.metadata.MetadataField;

public class ProcessFormArgument implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;

    private int _argumentNumber;

    private String _dataType;

    private MetadataField _field;

    private String _value;

    private List<DomainValue> _domainValues;

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public int getArgumentNumber() {
        return _argumentNumber;
    }

    public void setArgumentNumber(int argumentNumber) {
        _argumentNumber = argumentNumber;
    }

    public String getDataType() {
        return _dataType;
    }

    public void setDataType(String dataType) {
        _dataType = dataType;
    }

    public MetadataField getField() {
        return _field;
    }

    public void setField(MetadataField field) {
        _field = field;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }

    public List<DomainValue> getDomainValues() {
        return _domainValues;
    }

    public void setDomainValues(List<DomainValue> domainValues) {
        _domainValues = domainValues;
    }
}
