/*
 * Stand-in for the DAM server's SDK (not the real server): a lookup domain, the named list of
 * values a domained field may take.
 */
package com.eldanex.metadata.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.DomainValue;

public class LookupDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    private List<DomainValue> _values = new ArrayList<DomainValue>();

    private List<DomainValue> _expiredValues = new ArrayList<DomainValue>();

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

    /** Every value, the expired ones included. */
    public List<DomainValue> getValues() {
        return _values;
    }

    public void setValues(List<DomainValue> values) {
        _values = values;
    }

    /** The values no longer offered for new entries. */
    public List<DomainValue> getExpiredValues() {
        return _expiredValues;
    }

    public void setExpiredValues(List<DomainValue> expiredValues) {
        _expiredValues = expiredValues;
    }
}
