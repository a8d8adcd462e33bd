/*
 * Marks a metadata model as ad hoc, reusing the parent identifier's constructors and overriding
 * equality so that it compares id strings only among instances of this class.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataModelIdentifier;

/**
 * This class identifies an ad-hoc metadata model.
 */
public class AdHocMetadataModelIdentifier extends MetadataModelIdentifier {

	/**
	 * CT.
	 */
	public AdHocMetadataModelIdentifier() {
		super();
	}
	 
	/**
	 * CT.
	 */
	public AdHocMetadataModelIdentifier(String id){
		super(id);
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( Object obj ){
		// Same instance wins; otherwise the other object must be of this class or a subclass and
		// both id strings equal, with a null id here making the result false.
		return ((this ==obj) || (obj != null) && (obj instanceof AdHocMetadataModelIdentifier) && ((getIdString() != null) && (getIdString().equals(((AdHocMetadataModelIdentifier)obj).getIdString()))));
	}
}
