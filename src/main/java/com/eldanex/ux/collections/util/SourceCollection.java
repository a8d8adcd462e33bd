package com.eldanex.ux.collections.util;

import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;

/**
 * An object collection. Represents a logical grouping of objects in the data
 * model.
 * 
 */
public abstract class SourceCollection
{
    private DAMObjectCollectionIdentifier _id;

    private String _collectionContentsTag;

    private DAMObjectCollectionProperties _properties;

    private String _idString;

    /**
     * Shared across all subclasses and incremented without locking.
     */
    protected static int _idSequence = 0;


    /**
     * Create a collection whose contents are tagged with the given root class.
     * 
     */
    public SourceCollection(String rootSdkClass)
    {
        // The order matters: subclasses build the identifier from getIdString() and the tag, so
        // both must be set first. These overridden methods run before subclass field initializers.
        setIdString(getNextId());
        setCollectionContentsTag(rootSdkClass);
        setId(createCollectionIdentifier());
    }


    /**
     * Retrieve the identifier for the object collection.
     * 
     * @return The collection object identifier.
     */
    public DAMObjectCollectionIdentifier getId()
    {
        return _id;
    }


    /**
     * Set the collection identifier.
     * 
     * @param id
     *            New collection identifier.
     */
    public void setId(DAMObjectCollectionIdentifier id)
    {
        _id = id;
    }


    /**
     * Retrieve the object collection properties.
     * 
     * @return the object collection properties.
     */
    public synchronized DAMObjectCollectionProperties getProperties()
    {
        return _properties;
    }


    /**
     * Set the object collection properties.
     * 
     * @param properties
     *            New object collection properties.
     */
    public synchronized void setProperties(DAMObjectCollectionProperties properties)
    {
        _properties = properties;
    }


    /**
     * The Tag of the contents of this collection.
     * 
     * @return The collection object Tag.
     */
    public String getCollectionContentsTag()
    {
        return _collectionContentsTag;
    }


    /**
     * Sets the Tag of the contents of this collection.
     * 
     */
    protected void setCollectionContentsTag(String collectionContentsTag)
    {
        this._collectionContentsTag = collectionContentsTag;
    }


    protected String getIdString()
    {
        return _idString;
    }


    protected void setIdString(String idString)
    {
        this._idString = idString;
    }


    /**
     * Called from the constructor, so overrides must not depend on subclass instance fields.
     */
    protected abstract String getNextId();


    protected abstract DAMObjectCollectionIdentifier createCollectionIdentifier();

}
