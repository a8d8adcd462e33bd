package com.eldanex.ux.object.bean;

/**
 * Subclass of the ObjectRelationshipTypeIdentifier that indicates the relationship is between
 * two container objects. Designed to be used when retrieving relationship information.
 *
 */
public class ContainerRelationshipTypeIdentifier
	extends ObjectRelationshipTypeIdentifier {

	/**
	 * No-argument form, which bean and XML binding tools need to create an instance.
	 */
	public ContainerRelationshipTypeIdentifier(){
		super();
	}
	
	/**
	 * The string is passed to the superclass unchanged.
	 */
	public ContainerRelationshipTypeIdentifier(String stringId){
		super(stringId);
	}
}
