package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

import java.util.List;

public class MetadataModel extends MetadataCollection 
{
    /**
     * Defaults to 0; neither constructor sets this or the object type.
     */
    private int _legacyId;
    private String _objectType;
	/**
	 * CT.
	 */
	public MetadataModel()
	{
		super();
	}


	/**
	 * CT.
	 */
	
	public MetadataModel( MetadataIdentifier id, String name, List<MetadataElement> elementList) 
	{
		super( id, name, elementList );
	}


    /**
     * @return the legacyId
     */
    public int getLegacyId()
    {
        return _legacyId;
    }

    
    /**
     * @param legacyId the legacyId to set
     */
    public void setLegacyId( int legacyId )
    {
        _legacyId = legacyId;
    }

    
    /**
     * @return the objectType
     */
    public String getObjectType()
    {
        return _objectType;
    }

    
    /**
     * @param objectType the objectType to set
     */
    public void setObjectType( String objectType )
    {
        _objectType = objectType;
    }
}
