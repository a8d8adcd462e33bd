/*
 * Filled-in table holding its rows as the inherited element list, along with two header lists for
 * the column identifiers and the column elements. Neither the constructors nor the setters keep
 * the header lists aligned with each other or with the rows, so callers must keep them consistent.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

import java.util.List;

public class MetadataTableValue extends MetadataCollection
{
    /**
     * Null until set; nothing here ties its order or length to the header field list.
     */
    protected List<MetadataIdentifier> _headerFieldIdList;
    /**
     * Null until set; the setter keeps the caller's list itself, not a copy.
     */
    protected List<MetadataElement> _headerFieldList;
	/**
	 * CT.
	 */
	public MetadataTableValue()
	{
		super();
	}
	
	/**
	 * CT.
	 */

	public MetadataTableValue( MetadataIdentifier id, String name, List<MetadataElement> elementList)
	{
		// Leaves both header lists null, so they need their own setter calls.
		super( id, name, elementList );
	}

    
    /**
     * @return the headerFieldIdList
     */
    public List<MetadataIdentifier> getHeaderFieldIdList()
    {
        return _headerFieldIdList;
    }
    
    /**
     * @param headerFieldIdList the headerFieldIdList to set
     */
    public void setHeaderFieldIdList( List<MetadataIdentifier> headerFieldIdList )
    {
        _headerFieldIdList = headerFieldIdList;
    }

    
    /**
     * @return the headerFieldList
     */
    public List<MetadataElement> getHeaderFieldList()
    {
        return _headerFieldList;
    }

    /**
     * @param _headerFieldList the headerFieldList to set
     */
    public void setHeaderFieldList( List<MetadataElement> _headerFieldList )
    {
        this._headerFieldList = _headerFieldList;
    }
}
