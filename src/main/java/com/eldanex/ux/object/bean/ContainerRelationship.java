package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ContainerIdentifier;

/**
 * Subclass of the ObjectRelationship that indicates the relationship is between
 * two container objects. Designed to be used when retrieving information about the relationship.
 */
public class ContainerRelationship extends ObjectRelationship {
	/**
	 * Both identifiers have package access, so code in this package can set them directly without
	 * going through the setters.
	 */
	ContainerIdentifier _sourceId;
	ContainerIdentifier _destinationId;

	
	/**
	 * Null until set; the default constructor leaves both ends of the relationship empty.
	 */
	public ContainerIdentifier getSourceId() {
		return _sourceId;
	}
	
	public void setSourceId(ContainerIdentifier sourceId) {
		_sourceId = sourceId;
	}

	public ContainerIdentifier getDestinationId() {
		return _destinationId;
	}
	
	public void setDestinationId(ContainerIdentifier destinationId) {
		_destinationId = destinationId;
	}
}
