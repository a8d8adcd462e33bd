package com.eldanex.ux.collections.util;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.exception.CollectionException;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a collection. Represents a logical chunk (page) of search results.
 * 
 */
public class SearchCollectionPage {
	/**
	 * The page identifier and page size default to 0 until set; the constructor sets only the
	 * elements.
	 */
	private long _pageIdentifier;

	private long _pageSize;

	/**
	 * Holds the caller's list as given, without copying it.
	 */
	private List<TeamsIdentifier> _elementList;

	private List<TeamsIdentifier> _modelIdList = new ArrayList<TeamsIdentifier>();

	/**
	 * Create a page holding the given elements.
	 * 
	 */
	public SearchCollectionPage(List<TeamsIdentifier> elementList) {
		this._elementList = elementList;
	}

	/**
	 * Retrieve the identifier for the collection page.
	 * 
	 * @return The page identifier.
	 */
	public long getPageIdentifier() {
		return _pageIdentifier;
	}

	/**
	 * Set the collection page identifier.
	 * 
	 * @param pageNumber
	 *            New page identifier.
	 */
	public void setPageIdentifier(long pageNumber) {
		this._pageIdentifier = pageNumber;
	}

	/**
	 * Retrieve the collection page size.
	 * 
	 * @return Collection page size.
	 */
	public long getPageSize() {
		return _pageSize;
	}

	/**
	 * Set the collection page size.
	 * 
	 * @param pageSize
	 *            New collection page size.
	 */
	public void setPageSize(long pageSize) {
		this._pageSize = pageSize;
	}

	/**
	 * Retrieve the identifiers of the elements in this page of the collection.
	 * 
	 * @return List of element identifiers.
	 */
	public synchronized List<TeamsIdentifier> getElementList() {
		return this._elementList;
	}

	/**
	 * Set the identifiers of elements that comprise this page of the
	 * collection.
	 * 
	 * @param contentList
	 *            List of identifiers.
	 * @throws CollectionException
	 *             An exception occurred setting the collection contents.
	 */
	public synchronized void setElementList(List<TeamsIdentifier> contentList) throws CollectionException {
		this._elementList = contentList;
	}

	/**
	 * Not synchronized, unlike the element list accessors.
	 */
	public List<TeamsIdentifier> getModelIdList() {
		return this._modelIdList;
	}

	public void setModelIdList(List<TeamsIdentifier> modelIdList)
	{
		this._modelIdList = modelIdList;
	}

}
