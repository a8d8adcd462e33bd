/*
 * Base for the typed identifiers: it holds one id string, exposes it through a getter and a
 * setter, and bases equals and hashCode on it, while most subclasses narrow equals to their own
 * type. XmlSeeAlso names the subclasses that JAXB also binds when it binds this class.
 */
package com.eldanex.ux.common.bean;

import com.eldanex.ux.video.bean.ClipTypeIdentifier;
import com.eldanex.ux.video.bean.KeyFrameIdentifier;
import com.eldanex.ux.video.bean.VideoAssetIdentifier;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Base class for all object identifiers
 * 
 */

@XmlSeeAlso(value={AssetIdentifier.class, VideoAssetIdentifier.class, ContainerIdentifier.class, 
		UserIdentifier.class, ImportJobIdentifier.class, ClipTypeIdentifier.class, KeyFrameIdentifier.class})
public class ObjectIdentifier implements Serializable {
	// Null until the constructor or setIdString sets it; several subclasses read it directly.
	protected String _idString = null;

	public ObjectIdentifier() {

	}

	/**
	 * Constructor
	 * 
	 * @param idString
	 *            id string
	 */
	public ObjectIdentifier(String idString) {
		_idString = idString;
	}

	/**
	 * Get the id string
	 */
	public String getIdString() {
		return _idString;
	}

	/**
	 * Set the id string
	 */
	public void setIdString(String idString) {
		// A new id changes hashCode, so an identifier must not get a new id while it is a key in a
		// hash-based collection.
		_idString = idString;
	}

	/**
	 * Equality test between ObjectIdentifiers.
	 */
	public boolean equals(Object other) {
		// Admits an instance of any subclass that has the same non-null id.
		return ((this == other) || ((other != null)
				&& (other instanceof ObjectIdentifier)
				&& (this.getIdString() != null) && this.getIdString().equals(
				((ObjectIdentifier) other).getIdString())));
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// A null id falls back to the identity hash, which agrees with equals treating a null-id
		// identifier as equal only to itself.
		if (_idString != null)
			return _idString.hashCode();

		return super.hashCode();
	}
}
