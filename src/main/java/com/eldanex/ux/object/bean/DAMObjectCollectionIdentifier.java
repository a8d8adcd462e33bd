package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * This class identifies the source of an object collection.
 * Identifier collections are usually encapsulated with
 * "request" objects. A common collection identifier is a
 * search identifier or a container id.
 *
 */

@XmlSeeAlso({SearchCollectionIdentifier.class, SnapshotCollectionIdentifier.class, ContainerContentsCollectionIdentifier.class, SnapshotCollectionIdentifier.class, ProcessResultCollectionIdentifier.class, ExportURLAssetsCollectionIdentifier.class})  
public abstract class DAMObjectCollectionIdentifier extends ObjectIdentifier {

	// Free-form tag stored with the identifier; it is neither checked nor used by any code in this
	// class.
	private String _collectionContentsTag;

	// Null unless set; equality and hashing come from the superclass and do not involve this tag.
	public String getCollectionContentsTag() {
		return _collectionContentsTag;
	}

	public void setCollectionContentsTag(String collectionContentsTag) {
		_collectionContentsTag = collectionContentsTag;
	}

}
