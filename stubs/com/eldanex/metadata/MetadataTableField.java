/*
 * Stand-in for the DAM server's SDK (not the real server): a field (column) of a metadata table;
 * in an asset's metadata it holds one value per table row.
 */
package com.eldanex.metadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class MetadataTableField extends MetadataField {

    private static final long serialVersionUID = 1L;

    private MetadataTable _parentTable;

    private MetadataValue[] _values;

    private int _savedValuesBehaviorMode;

    public MetadataTableField() {
    }

    public MetadataTableField(TeamsIdentifier id) {
        super(id);
    }

    public MetadataTable getParentTable() {
        return _parentTable;
    }

    public void setParentTable(MetadataTable parentTable) {
        _parentTable = parentTable;
    }

    /** The values by row, or null when none are set. */
    public MetadataValue[] getValues() {
        return _values;
    }

    public void setValues(MetadataValue[] values) {
        _values = values;
    }

    public List<MetadataValue> getListOfValues() {
        return _values == null ? new ArrayList<MetadataValue>() : new ArrayList<MetadataValue>(Arrays.asList(_values));
    }

    public MetadataValue getValueAt(int row) {
        return _values == null || row >= _values.length ? null : _values[row];
    }

    /** The first row's value. */
    @Override
    public MetadataValue getValue() {
        return _values == null || _values.length == 0 ? null : _values[0];
    }

    /** Makes the column hold this one value. */
    @Override
    public void setValue(MetadataValue value) {
        _values = new MetadataValue[] {value};
        markCascading(value);
    }

    /** Adds a value as a new last row. */
    public void addValue(MetadataValue value) {
        List<MetadataValue> values = getListOfValues();
        values.add(value);
        _values = values.toArray(new MetadataValue[values.size()]);
    }

    @Override
    public boolean hasNullValue() {
        if (_values != null) {
            for (MetadataValue value : _values) {
                if (value != null && value.getValue() != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /** 0 replaces the stored rows when saved, 1 appends these rows to them. */
    public int getSavedValuesBehaviorMode() {
        return _savedValuesBehaviorMode;
    }

    public void setSavedValuesBehaviorMode(int savedValuesBehaviorMode) {
        _savedValuesBehaviorMode = savedValuesBehaviorMode;
    }

    /** A copy with its own values and no parent table (the collection it joins sets one). */
    @Override
    protected MetadataField copy() {
        MetadataTableField copy = (MetadataTableField) super.copy();
        copy._parentTable = null;
        if (_values != null) {
            copy._values = new MetadataValue[_values.length];
            for (int i = 0; i < _values.length; i++) {
                if (_values[i] != null) {
                    copy._values[i] = new MetadataValue(_values[i].getValue());
                    copy._values[i].setIsLocked(_values[i].isLocked());
                }
            }
        }
        return copy;
    }
}
