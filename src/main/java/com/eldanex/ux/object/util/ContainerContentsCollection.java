/*
 * Holds a snapshot of one container's contents, keeping the parent container's identifier and an
 * optional list of extra containers. Each instance's id carries a ContainerContentsCollection
 * prefix with an integer suffix from the inherited sequence, the same prefix
 * CacheHelper.cacheContainerContentsCollection prunes by integer suffix.
 */
package com.eldanex.ux.object.util;

import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerContentsCollectionIdentifier;

import java.util.List;

public class ContainerContentsCollection extends SnapshotCollection{

	protected ObjectIdentifier _parentContainer;

	protected List<Container> _additionalContainerList;
	
	
    public ContainerContentsCollection(String rootSdkClass)
    {
    	super(rootSdkClass);
    }


	public ObjectIdentifier getParentContainer() {
		return _parentContainer;
	}
	
	/**
	 * Narrows the inherited id to the container-specific type; if the superclass held another
	 * identifier type, this cast would throw ClassCastException.
	 */
	public com.eldanex.ux.object.bean.ContainerContentsCollectionIdentifier getId()
	{
		return (com.eldanex.ux.object.bean.ContainerContentsCollectionIdentifier)super.getId();
	}


  public void setParentContainer(ObjectIdentifier parentContainer) {
		_parentContainer = parentContainer;
	}

	public List<Container> getAdditionalContainerList() {
		return _additionalContainerList;
	}

	public void setAdditionalContainerList(List<Container> additionalContainerList) {
		_additionalContainerList = additionalContainerList;
	}

	

	/**
	* Creates a DAMObjectCollectionIdentifier that is used to identify the newly created collection
	*/
	protected ContainerContentsCollectionIdentifier createCollectionIdentifier()
	{
		// Builds the identifier from this collection's id string together with its contents tag.
		return new ContainerContentsCollectionIdentifier(getIdString(), getCollectionContentsTag());
	}

	

	/**
	 * Generates the next String key of this collection type from the id sequence
	 */
	protected String getNextId()
	{
		// Post-increment uses the current sequence value, then advances it: a value of 3 yields
		// ContainerContentsCollection-3 and leaves 4 for the next call.
		StringBuilder sb = new StringBuilder();
		sb.append(ContainerContentsCollection.class.getSimpleName()).append('-')
		.append(_idSequence++);
		return sb.toString();
	}
}
