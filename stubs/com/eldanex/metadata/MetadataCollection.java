/*
 * Stand-in for the DAM server's SDK (not the real server): the metadata values of an asset or
 * folder: its fields (each carrying its MetadataValue) and the fields of its tables, each known
 * by its field id.
 */
package com.eldanex.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.services.MetadataServices;

public class MetadataCollection implements Serializable {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _id;

    /** Fields and table fields; a table is kept as its fields, each pointing to its table. */
    private List<MetadataElement> _elements = new ArrayList<MetadataElement>();

    public MetadataCollection() {
    }

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    /** The live element list (callers may add to it). */
    public List<MetadataElement> getMetadataElementList() {
        attachTableFields();
        return _elements;
    }

    public void setMetadataElementList(List<MetadataElement> elements) {
        _elements = elements == null ? new ArrayList<MetadataElement>() : elements;
    }

    /**
     * Adds a field, replacing the element with the same id; a table is added as its fields.
     */
    public void addMetadataElement(MetadataElement element) {
        if (element instanceof MetadataTable) {
            for (MetadataTableField field : ((MetadataTable) element).getTableFields()) {
                addMetadataElement(field);
            }
            return;
        }
        for (int i = 0; i < _elements.size(); i++) {
            if (_elements.get(i).getId().equals(element.getId())) {
                _elements.set(i, element);
                return;
            }
        }
        _elements.add(element);
    }

    /** Removes the element with this id; true when there was one. */
    public boolean removeMetadataElement(TeamsIdentifier id) {
        return _elements.remove(findElementById(id));
    }

    /** The field or table field with this id, else the table with this id, else null. */
    public MetadataElement findElementById(TeamsIdentifier id) {
        for (MetadataElement element : getMetadataElementList()) {
            if (element.getId().equals(id)) {
                return element;
            }
        }
        for (MetadataElement element : _elements) {
            if (element instanceof MetadataTableField) {
                MetadataTable table = ((MetadataTableField) element).getParentTable();
                if (table != null && table.getId().equals(id)) {
                    return table;
                }
            }
        }
        return null;
    }

    /**
     * Table fields added without their table (e.g. straight into the element list) join the
     * table the model defines them in, one table object per table id within this collection.
     */
    private void attachTableFields() {
        for (MetadataElement element : _elements) {
            if (element instanceof MetadataTableField && ((MetadataTableField) element).getParentTable() == null) {
                MetadataTableField field = (MetadataTableField) element;
                MetadataTable definition = MetadataServices.getInstance().findTableOfField(field.getId());
                if (definition == null) {
                    continue;
                }
                MetadataTable table = null;
                for (MetadataElement other : _elements) {
                    if (other instanceof MetadataTableField && ((MetadataTableField) other).getParentTable() != null
                        && ((MetadataTableField) other).getParentTable().getId().equals(definition.getId())) {
                        table = ((MetadataTableField) other).getParentTable();
                        break;
                    }
                }
                if (table == null) {
                    table = new MetadataTable(definition.getId(), definition.getName());
                }
                table.addMetadataElement(field);
            }
        }
    }
}
