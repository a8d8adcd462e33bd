/*
 * Stand-in for the DAM server's SDK (not the real server): asks for the facet counts of one field:
 * its facet type, whether more than one value may be picked, the gap of numeric ranges and the
 * intervals of interval facets.
 */
package com.eldanex.search.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.intervalprofile.DateInterval;
import com.eldanex.search.intervalprofile.NumericInterval;
import com.eldanex.solr.SolrConstants;

public class FacetFieldRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _fieldId;

    private boolean _multiSelect;

    private SolrConstants.FACET_FIELD_TYPE _fieldType;

    private double _rangeGap;

    private List<NumericInterval> _numericIntervalList = new ArrayList<NumericInterval>();

    private List<DateInterval> _dateIntervalList = new ArrayList<DateInterval>();

    public TeamsIdentifier getFieldId() {
        return _fieldId;
    }

    public void setFieldId(TeamsIdentifier fieldId) {
        _fieldId = fieldId;
    }

    public boolean isMultiSelect() {
        return _multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        _multiSelect = multiSelect;
    }

    public SolrConstants.FACET_FIELD_TYPE getFieldType() {
        return _fieldType;
    }

    public void setFieldType(SolrConstants.FACET_FIELD_TYPE fieldType) {
        _fieldType = fieldType;
    }

    public double getRangeGap() {
        return _rangeGap;
    }

    public void setRangeGap(double rangeGap) {
        _rangeGap = rangeGap;
    }

    public List<NumericInterval> getNumericIntervalList() {
        return _numericIntervalList;
    }

    public void setNumericIntervalList(List<NumericInterval> numericIntervalList) {
        _numericIntervalList = numericIntervalList;
    }

    public List<DateInterval> getDateIntervalList() {
        return _dateIntervalList;
    }

    public void setDateIntervalList(List<DateInterval> dateIntervalList) {
        _dateIntervalList = dateIntervalList;
    }
}
