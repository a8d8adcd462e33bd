package com.eldanex.ux.audio.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.object.bean.Asset;

/**
 * An audio {@link Asset} carrying the URL of its proxy.
 */
public class AudioAsset extends Asset {


	/**
	 * Null when the asset has no proxy location or the stored value is empty.
	 */
	protected String audioProxyUrl;

	/**
	 * Constructs a <code>AudioAsset</code>.
	 */
	public AudioAsset() {
    	super();
	}	
	
	/**
	 * Constructs a <code>AudioAsset</code> with a given <code>ObjectIdentifier</code>.
	 */
	public AudioAsset(ObjectIdentifier id) {
		super(id);
	}	

	
	public String getAudioProxyUrl() {
		return audioProxyUrl;
	}
	public void setAudioProxyUrl(String audioProxyUrl) {
		this.audioProxyUrl = audioProxyUrl;
	}

	
}
