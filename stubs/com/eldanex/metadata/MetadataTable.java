/*
 * Stand-in for the DAM server's SDK (not the real server): a metadata table, a group of fields
 * (columns) whose values come in rows.
 */
package com.eldanex.metadata;

import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class MetadataTable extends MetadataElement {

    private static final long serialVersionUID = 1L;

    private List<MetadataTableField> _tableFields = new ArrayList<MetadataTableField>();

    public MetadataTable() {
    }

    public MetadataTable(TeamsIdentifier id, String name) {
        setId(id);
        setName(name);
    }

    public MetadataTableField[] getTableFields() {
        return _tableFields.toArray(new MetadataTableField[_tableFields.size()]);
    }

    /** Adds a column, or replaces the column with the same id; the field's parent becomes this table. */
    public void addMetadataElement(MetadataTableField field) {
        field.setParentTable(this);
        for (int i = 0; i < _tableFields.size(); i++) {
            if (_tableFields.get(i).getId().equals(field.getId())) {
                _tableFields.set(i, field);
                return;
            }
        }
        _tableFields.add(field);
    }

    /** The column with this id, or null. */
    public MetadataElement findElementById(TeamsIdentifier id) {
        for (MetadataTableField field : _tableFields) {
            if (field.getId().equals(id)) {
                return field;
            }
        }
        return null;
    }

    /** The number of rows: the most values any column holds. */
    public int getRowCount() {
        int rows = 0;
        for (MetadataTableField field : _tableFields) {
            if (field.getValues() != null) {
                rows = Math.max(rows, field.getValues().length);
            }
        }
        return rows;
    }
}
