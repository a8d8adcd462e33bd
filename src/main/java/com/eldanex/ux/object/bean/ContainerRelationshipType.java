package com.eldanex.ux.object.bean;

/**
 * Subclass of ObjectRelationship type that indicates the relationship is between two
 * container objects. Designed to be used when retrieving relationship information.
 */
public class ContainerRelationshipType extends ObjectRelationshipType {

	/**
	 * Leaves the type identifier to whatever the superclass no-argument constructor sets.
	 */
	public ContainerRelationshipType(){
		super();
	}
	
	/**
	 * The parameter type narrows the accepted identifier to the container form of the relationship
	 * type.
	 */
	public ContainerRelationshipType(ContainerRelationshipTypeIdentifier typeId) {
		super(typeId);
	}
}
