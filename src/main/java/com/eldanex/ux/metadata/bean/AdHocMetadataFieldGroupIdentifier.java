/*
 * Marks a metadata field group as ad hoc and compares two such markers by their id string, with
 * construction handled by the parent identifier.
 */
package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataFieldGroupIdentifier;

public class AdHocMetadataFieldGroupIdentifier extends MetadataFieldGroupIdentifier {

	/**
	 * CT.
	 */
	public AdHocMetadataFieldGroupIdentifier() {
		super();
	}
	 
	/**
	 * CT.
	 */
	public AdHocMetadataFieldGroupIdentifier(String id){
		super(id);
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals( Object obj ){
		// Equal only to the same instance or to another object of this class (or a subclass) with
		// an equal, non-null id string, so two markers whose ids are both null are never equal.
		return ((this ==obj) || (obj != null) && (obj instanceof AdHocMetadataFieldGroupIdentifier) && ((getIdString() != null) && (getIdString().equals(((AdHocMetadataFieldGroupIdentifier)obj).getIdString()))));
	}

}
