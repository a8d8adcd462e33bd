/*
 * Stand-in for the DAM server's SDK (not the real server): a metadata model, the categories of
 * fields and tables an asset of that model carries.
 */
package com.eldanex.metadata;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public class MetadataModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The kinds of object a model is meant for. */
    public enum MODEL_OBJECT_TYPES {
        ASSET, CLIP
    }

    private TeamsIdentifier _id;

    private String _name;

    private int _legacyId;

    private String _objectType;

    private MetadataCategory[] _categories = new MetadataCategory[0];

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

    public int getLegacyId() {
        return _legacyId;
    }

    public void setLegacyId(int legacyId) {
        _legacyId = legacyId;
    }

    /** A MODEL_OBJECT_TYPES name, or null for any object. */
    public String getObjectType() {
        return _objectType;
    }

    public void setObjectType(String objectType) {
        _objectType = objectType;
    }

    public MetadataCategory[] getCategories() {
        return _categories;
    }

    public void setCategories(MetadataCategory[] categories) {
        _categories = categories;
    }

    /** The field, table or table field with this id in any category, or null. */
    public MetadataElement findElementById(TeamsIdentifier id) {
        for (MetadataCategory category : _categories) {
            MetadataElement element = category.findElementById(id);
            if (element != null) {
                return element;
            }
        }
        return null;
    }
}
