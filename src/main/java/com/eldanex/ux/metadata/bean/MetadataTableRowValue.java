/*
 * One row of a table value: its cells are the inherited element list, and a sequence number places
 * the row within the table.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

import java.util.List;

public class MetadataTableRowValue extends MetadataCollection
{
    /**
     * Stays 0 when the no-argument constructor is used, until setSequenceId is called.
     */
    protected int _sequenceId;
	/**
	 * CT.
	 */
	public MetadataTableRowValue()
	{
		super();
	}
	

	/**
	 * CT.
	 */
	
	public MetadataTableRowValue( MetadataIdentifier id, String name, int sequenceId, List<MetadataElement> elementList)
	{
		super( id, name, elementList );
		// Set after the parent stores the id, name and cell list.
		_sequenceId = sequenceId;
	}

    
    /**
     * @return the sequenceId
     */
    public int getSequenceId()
    {
        return _sequenceId;
    }

    
    /**
     * @param sequenceId the sequenceId to set
     */
    public void setSequenceId( int sequenceId )
    {
        _sequenceId = sequenceId;
    }
}
