/*
 * Asset identifier for audio assets whose equality compares id strings.
 */
package com.eldanex.ux.audio.bean;

import com.eldanex.ux.common.bean.AssetIdentifier;

public class AudioAssetIdentifier extends AssetIdentifier {

	/**
	 * Constructs a <code>AudioAssetIdentifier</code>.
	 */
	public AudioAssetIdentifier() {
	}	
	
	/**
	 * Constructs a <code>AudioAssetIdentifier</code> with a given <code>String</code> id.
	 */
	public AudioAssetIdentifier(String id) {
    	super(id);
	}	

	
	public boolean equals(Object o){
		
		if (this == o){
			return true;
		}
		
		// Only another AudioAssetIdentifier can be equal, and only when this side's id string is
		// non-null and matches the other's.
		if ((o != null) && (o instanceof AudioAssetIdentifier)){
			
			if (getIdString() != null){
				return getIdString().equals(((AudioAssetIdentifier)o).getIdString());
			}
		}
		
		return false;
		
	}
	
}
