/*
 * Named group of metadata elements whose list handling comes entirely from the collection base
 * class.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

import java.util.List;

public class MetadataFieldGroup extends MetadataCollection
{

	/**
	 * CT.
	 */
	public MetadataFieldGroup()
	{
		super();
	}


	/**
	 * CT.
	 */
	
	public MetadataFieldGroup( MetadataIdentifier id, String name, List<MetadataElement> elementList) 
	{
		super( id, name, elementList );
	}
}
