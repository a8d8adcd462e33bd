/*
 * Generic metadata container that holds an ordered list of child elements, which may themselves be
 * collections, so groups, models, tables, rows and table values share this list handling. It also
 * keeps a flag that callers can set to ask for the displayable check to be ignored.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

import java.util.List;

public class MetadataCollection extends MetadataElement
{
	private List<MetadataElement> _elementList;
	/**
	 * Only stored here; it stays false unless set.
	 */
	private boolean _ignoreIsDisplayable;

	/**
	 * CT.
	 */
	public MetadataCollection()
	{
		// Leaves the element list null, so readers must check for null before iterating.
		super();
	}

	/**
	 * CT.
	 */
	public MetadataCollection( MetadataIdentifier id, String name, List<MetadataElement> elementList )
	{
		super( id, name );
		// Keeps the given list itself, so changes the caller makes to it afterwards show in this
		// collection.
		_elementList = elementList;
	}

	/**
	 * @return the elementList
	 */
	public List<MetadataElement> getElementList()
	{
		return _elementList;
	}

	/**
	 * @param elementList
	 *            the elementList to set
	 */
	public void setElementList( List<MetadataElement> elementList )
	{
		_elementList = elementList;
	}

    /**
     * @return the ignoreIsDisplayable
     */
    public boolean isIgnoreIsDisplayable()
    {
        return _ignoreIsDisplayable;
    }

    /**
     * @param ignoreIsDisplayable the ignoreIsDisplayable to set
     */
    public void setIgnoreIsDisplayable( boolean ignoreIsDisplayable )
    {
        _ignoreIsDisplayable = ignoreIsDisplayable;
    }
}
