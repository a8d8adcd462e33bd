/*
 * Table definition holding its columns as the inherited element list, plus a flag saying whether
 * the table must be filled in.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataTableIdentifier;

import java.util.List;

public class MetadataTable extends MetadataCollection
{
    /**
     * Starts false, including after either constructor.
     */
    protected boolean _isRequired;
	/**
	 * CT.
	 */
	public MetadataTable()
	{
		super();
	}
	
	/**
	 * CT.
	 */
	
	public MetadataTable( MetadataTableIdentifier id, String name, List<MetadataElement> elementList) 
	{
		// A table identifier is accepted here and passed up as a general metadata identifier, so
		// getId later returns the wider type.
		super( id, name, elementList );
	}

    
    /**
     * @return the required
     */
    public boolean isRequired()
    {
        return _isRequired;
    }

    
    /**
     * @param required the required to set
     */
    public void setRequired( boolean required )
    {
        _isRequired = required;
    }	
}
