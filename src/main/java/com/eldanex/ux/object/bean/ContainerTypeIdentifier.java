/*
 * Identifies a container type by the id string inherited from ObjectIdentifier and can carry a
 * model identifier beside it, which plays no part in equality or hashing.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;

/**
 * Subclass of the ObjectIdentifier that indicates this is a ContainerType. 
 */
public class ContainerTypeIdentifier extends ObjectIdentifier {
	
    protected MetadataIdentifier _modelId;
	
	public ContainerTypeIdentifier(){
		super();
	}
	
	public ContainerTypeIdentifier(String id){
		super(id);
	}


	public MetadataIdentifier getModelId() {
		return _modelId;
	}

	public void setModelId(MetadataIdentifier _modelId) {
		this._modelId = _modelId;
	}

	/**
	 * Equal only to itself or to a ContainerTypeIdentifier, or subclass, with the same non-null id
	 * string; with a null id string it equals nothing but itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if( obj == this )
			return true;
		if( obj != null && obj instanceof ContainerTypeIdentifier) {
			return (((getIdString() != null) && (this.getIdString().equals(((ContainerTypeIdentifier)obj).getIdString()))));
		}
		return false;
	}
	
	/**
	 * Objects that equals matches share a non-null id string, so they hash alike; the superclass
	 * hash is used only when the id string is null.
	 */
	@Override
	public int hashCode() {

		if (getIdString() != null) {
			return getIdString().hashCode();
		} else {
			return super.hashCode();
		}
	}
}
