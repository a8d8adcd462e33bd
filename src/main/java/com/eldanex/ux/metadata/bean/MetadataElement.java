package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Root JAXB element for the metadata beans; the classes listed below are made known to JAXB so
 * subclass instances can be bound through this base type.
 */
@XmlRootElement( name = "MetadataElement", namespace = "http://www.eldanex.com/ws/api" )
@XmlType( name = "MetadataElement", namespace = "http://www.eldanex.com/ws/api" )
@XmlSeeAlso( {
	// metadata field classes
	MetadataFieldValue.class,
	MetadataTableFieldValue.class,
	MetadataTableValue.class,
	MetadataCascadingFieldValue.class,
    MetadataCascadingTableFieldValue.class,
    MetadataDateFieldValue.class,
    MetadataDateTableFieldValue.class,

	// metadata collection classes
	MetadataField.class,
	MetadataFieldGroup.class,
	MetadataModel.class,
	MetadataTable.class,
	MetadataTableRowValue.class,
	MetadataTableValue.class,
	
	// generic metadata collection
	MetadataCollection.class,
} )
public class MetadataElement implements Serializable 
{
	// Id, name and lookup info all stay null with the no-argument constructor.
	protected MetadataIdentifier _id;
	protected String _name;
	protected ExternalLookupInfo _externalLookupInfo;
	
	// JAXB needs a no-argument constructor to create instances.
	public MetadataElement()
	{
		
	}
	
	/**
	 * Constructor
	 * @param id
	 * @param name
	 */
	public MetadataElement( MetadataIdentifier id, String name )
	{
		_id = id;
		_name = name;
	}

	/**
	 * @return the id
	 */
	public MetadataIdentifier getId()
	{
		return _id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId( MetadataIdentifier id )
	{
		_id = id;
	}	
	/**
	 * @return the name
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName( String name )
	{
		_name = name;
	}
    /**
     * @return the externalLookupInfo
     */
    public ExternalLookupInfo getExternalLookupInfo()
    {
        return _externalLookupInfo;
    }
    /**
     * @param externalLookupInfo the externalLookupInfo to set
     */
    public void setExternalLookupInfo( ExternalLookupInfo externalLookupInfo )
    {
        _externalLookupInfo = externalLookupInfo;
    }
}
