package com.eldanex.ux.collections.util;

import com.eldanex.entity.TeamsIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of elements that is part of a collection. Represents a "chunk" of an
 * overall collection.
 * 
 * Blocks may not be filled. Filled status and whether the data is the latest
 * must be tracked externally.
 * 
 */
public class SearchCollectionBlock {
	/**
	 * These fields are not set by SearchCollection, which tracks each block's index as its map
	 * key.
	 */
	private long _blockIdentifier;

	private long _blockSize;

	/**
	 * Null until setElementList is called; SearchCollection always sets it when creating a block.
	 */
	private List<TeamsIdentifier> _elementList;

	private List<TeamsIdentifier> _modelIdList = new ArrayList<TeamsIdentifier>();

	/**
	 * Retrieve the identifier for the block.
	 * 
	 * @return The block identifier.
	 */
	public long getBlockIdentifier() {
		return _blockIdentifier;
	}

	/**
	 * Set the block identifier.
	 * 
	 * @param blockNumber
	 *            New block identifier.
	 */
	public void setBlockIdentifier(long blockNumber) {
		this._blockIdentifier = blockNumber;
	}

	/**
	 * Retrieve the block size.
	 * 
	 * @return Block size.
	 */
	public long getBlockSize() {
		return _blockSize;
	}

	/**
	 * Set the block size.
	 * 
	 * @param blockSize
	 *            New block size.
	 */
	public void setBlockSize(long blockSize) {
		this._blockSize = blockSize;
	}

	/**
	 * Retrieve the identifiers of the elements in this block of the collection.
	 * 
	 * @return List of element identifiers.
	 */
	public synchronized List<TeamsIdentifier> getElementList() {
		return this._elementList;
	}

	/**
	 * Set the identifiers of elements that comprise this block of the
	 * collection.
	 * 
	 * @param contentList
	 *            List of identifiers.
	 */
	public synchronized void setElementList(List<TeamsIdentifier> contentList) {
		_elementList = contentList;
	}

	public synchronized List<TeamsIdentifier> getModelIdList() {
		return this._modelIdList;
	}

	public synchronized void setModelIdList(List<TeamsIdentifier> modelIdList)
	{
		this._modelIdList = modelIdList;
	}

}
