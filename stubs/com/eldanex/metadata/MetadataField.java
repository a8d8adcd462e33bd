/*
 * Stand-in for the DAM server's SDK (not the real server): a scalar metadata field, both as a
 * model's field definition and, carrying a value, as an element of an asset's metadata.
 */
package com.eldanex.metadata;

import com.eldanex.entity.TeamsIdentifier;

public class MetadataField extends MetadataElement implements Cloneable {

    private static final long serialVersionUID = 1L;

    private String _dataType;

    private int _dataLength;

    private String _defaultValue;

    private String _description;

    private boolean _displayable = true;

    private boolean _domained;

    private boolean _editable = true;

    private String _editType;

    private boolean _enabled = true;

    private boolean _required;

    private boolean _searchable = true;

    private boolean _sortable = true;

    private String _validationRule;

    private String _searchableScopeId;

    private TeamsIdentifier _domainId;

    private TeamsIdentifier _cascadingGroupId;

    private MetadataValue _value;

    public MetadataField() {
    }

    public MetadataField(TeamsIdentifier id) {
        setId(id);
    }

    public String getDataType() {
        return _dataType;
    }

    public void setDataType(String dataType) {
        _dataType = dataType;
    }

    public int getDataLength() {
        return _dataLength;
    }

    public void setDataLength(int dataLength) {
        _dataLength = dataLength;
    }

    public String getDefaultValue() {
        return _defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        _defaultValue = defaultValue;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public boolean isDisplayable() {
        return _displayable;
    }

    public void setDisplayable(boolean displayable) {
        _displayable = displayable;
    }

    public boolean isDomained() {
        return _domained;
    }

    public void setDomained(boolean domained) {
        _domained = domained;
    }

    public boolean isEditable() {
        return _editable;
    }

    public void setEditable(boolean editable) {
        _editable = editable;
    }

    public String getEditType() {
        return _editType;
    }

    public void setEditType(String editType) {
        _editType = editType;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    public boolean isRequired() {
        return _required;
    }

    public void setRequired(boolean required) {
        _required = required;
    }

    public boolean isSearchable() {
        return _searchable;
    }

    public void setSearchable(boolean searchable) {
        _searchable = searchable;
    }

    public boolean isSortable() {
        return _sortable;
    }

    public void setSortable(boolean sortable) {
        _sortable = sortable;
    }

    public String getValidationRule() {
        return _validationRule;
    }

    public void setValidationRule(String validationRule) {
        _validationRule = validationRule;
    }

    public String getSearchableScopeId() {
        return _searchableScopeId;
    }

    public void setSearchableScopeId(String searchableScopeId) {
        _searchableScopeId = searchableScopeId;
    }

    public TeamsIdentifier getDomainId() {
        return _domainId;
    }

    public void setDomainId(TeamsIdentifier domainId) {
        _domainId = domainId;
    }

    public TeamsIdentifier getCascadingGroupId() {
        return _cascadingGroupId;
    }

    public void setCascadingGroupId(TeamsIdentifier cascadingGroupId) {
        _cascadingGroupId = cascadingGroupId;
        markCascading(getValue());
    }

    public MetadataValue getValue() {
        return _value;
    }

    public void setValue(MetadataValue value) {
        _value = value;
        markCascading(value);
    }

    /** A value of a field with a cascading domain is a cascading domain value. */
    protected void markCascading(MetadataValue value) {
        if (value != null && _cascadingGroupId != null) {
            value.setCascadingDomainValue(true);
        }
    }

    /** Sets a plain value, wrapping it in a MetadataValue unless it already is one. */
    public void setValue(Object value) {
        setValue(value instanceof MetadataValue ? (MetadataValue) value : new MetadataValue(value));
    }

    public boolean hasNullValue() {
        return getValue() == null || getValue().getValue() == null;
    }

    /** A copy of this field with its own value (see MetadataUtils.createCloneForField). */
    protected MetadataField copy() {
        try {
            MetadataField copy = (MetadataField) super.clone();
            if (_value != null) {
                copy._value = new MetadataValue(_value.getValue());
                copy._value.setIsLocked(_value.isLocked());
                copy._value.setCascadingDomainValue(_value.isCascadingDomainValue());
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
