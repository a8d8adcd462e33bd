/*
 * Stand-in for the DAM server's SDK (not the real server): a category (field group) of a metadata
 * model: its fields and tables, in order.
 */
package com.eldanex.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class MetadataCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    private String _name;

    /** Scalar fields and tables. */
    private List<MetadataElement> _elements = new ArrayList<MetadataElement>();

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

    public List<MetadataElement> getMetadataElementList() {
        return _elements;
    }

    public void setMetadataElementList(List<MetadataElement> elements) {
        _elements = elements;
    }

    public List<MetadataElement> getScalarFieldsAndMetadataTablesList() {
        return new ArrayList<MetadataElement>(_elements);
    }

    /** Every field: the scalar fields and the fields of the tables. */
    public MetadataField[] getAllMetadataFields() {
        List<MetadataField> fields = new ArrayList<MetadataField>();
        for (MetadataElement element : _elements) {
            if (element instanceof MetadataTable) {
                for (MetadataTableField field : ((MetadataTable) element).getTableFields()) {
                    fields.add(field);
                }
            } else {
                fields.add((MetadataField) element);
            }
        }
        return fields.toArray(new MetadataField[fields.size()]);
    }

    /** The field, table or table field with this id, or null. */
    public MetadataElement findElementById(TeamsIdentifier id) {
        for (MetadataElement element : _elements) {
            if (element.getId().equals(id)) {
                return element;
            }
            if (element instanceof MetadataTable && ((MetadataTable) element).findElementById(id) != null) {
                return ((MetadataTable) element).findElementById(id);
            }
        }
        return null;
    }

    /** The field, table or table field with this name, or null. */
    public MetadataElement findElementByName(String name) {
        for (MetadataElement element : _elements) {
            if (element.getName() != null && element.getName().equals(name)) {
                return element;
            }
            if (element instanceof MetadataTable) {
                for (MetadataTableField field : ((MetadataTable) element).getTableFields()) {
                    if (field.getName() != null && field.getName().equals(name)) {
                        return field;
                    }
                }
            }
        }
        return null;
    }
}
