package com.eldanex.ux.collections.util;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.Search;
import com.eldanex.search.SearchPagedResult;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.asset.transform.AssetServiceTransformer;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.SearchCollectionIdentifier;
import com.eldanex.ux.object.util.CacheHelper;
import com.eldanex.ux.search.bean.facet.SearchCollectionFacetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search collection. Represents a collection of assets tied to the results of a
 * search. Blocks of results are retrieved from the Search API and kept as
 * lists of asset identifiers.
 * 
 */
public class SearchCollection extends SourceCollection {

	private HashMap<Long, SearchCollectionBlock> _blockMap = new HashMap<Long, SearchCollectionBlock>();

	private Search _search;

	/**
	 * Number of search hits cached per block; blocks are keyed by index, so block 3 with size 200
	 * holds hits 600 to 799.
	 */
	private int _blockSize = 200;
	private long _currentPageSize = 10;
	private boolean _ranFullSearch = false;
	private SearchCollectionFacetData _searchCollectionFacetData = new SearchCollectionFacetData();

	/**
	 * Create an Object Collection with default properties
	 * 
	 * @param rootSdkClass
	 */
	public SearchCollection(String rootSdkClass) {
		super(rootSdkClass);
	}

	/**
	 * Retrieve the search collection identifier.
	 * 
	 * @return The search collection identifier.
	 */
	@Override
	public SearchCollectionIdentifier getId() {
		return (SearchCollectionIdentifier) super.getId();
	}

	public synchronized long getCurrentPageSize() {
		return _currentPageSize;
	}

	/**
	 * Not synchronized, unlike the getter.
	 */
	public void setCurrentPageSize(long currentPageSize) {
		_currentPageSize = currentPageSize;
	}

	public SearchCollectionFacetData getSearchCollectionFacetData() {
		return _searchCollectionFacetData;
	}

	/**
	 * Run a search. Retrieve the specified number of assets at the specified
	 * offset. Only blocks not yet cached are requested from the server.
	 * 
	 * @param search
	 *            Search to execute, the previously set search is used if
	 *            null.
	 * @param offset
	 *            Offset into the search results to begin the block.
	 * @param numAssets
	 *            Number of assets to retrieve; 0 retrieves the full result set.
	 * @param recacheCollectionOnChange
	 *            if TRUE, recache the collection if we retrieve any new (i.e.
	 *            blocks not yet in the cache) data for the collection.
	 * @throws BaseTeamsException
	 */
	public SearchPagedResult runSearch(Search search,
			long offset,
			long numAssets,
			boolean recacheCollectionOnChange,
			SdkServiceFactory serviceFactory,
			SecuritySession securitySession,
			SessionIdentifier sessionId) throws BaseTeamsException {
		SearchPagedResult results = null;
		boolean newBlocksRetrieved = false;

		// Replace the search if a new one was given.
		if (search != null) {
			_search = search;
		}

		// Determine the block(s) to retrieve based on the offset and number of
		// assets.
		ArrayList<Long> blocks = getRequiredBlocksToFill(offset, numAssets);

		// A num assets of 0 is a full result set request. If the caller only
		// needs the identifier of the full
		// result list, then we MUST cache the entire thing. Make a call to run
		// it for real and fill
		// all of the cache blocks
		if (numAssets == 0) {
			// The full search runs only once until clearBlockList resets the flag; later calls
			// with numAssets 0 return null results.
			if (_ranFullSearch == false) {
				results = serviceFactory.getSdkAssetSearchServices().runPagedAssetSearch(_search, 0, 0, securitySession);
				fillAllBlocks(results);
				_ranFullSearch = true;
				newBlocksRetrieved = true;
			}
		}
		// Else if some blocks are missing, make a request to the SERVER for
		// them and fill
		// the appropriate blocks in this collection
		else if (blocks.size() > 0) {
			// Fetches from the first to the last missing block as one range, which also refetches
			// any cached blocks in between. For missing blocks 2 and 5 at size 200, this gives
			// offset 400 and 800 assets.
			long offsetForBlocks = blocks.get(0) * _blockSize;
			long numAssetsForBlocks = (blocks.get(blocks.size() - 1) - blocks.get(0) + 1) * _blockSize;
			results = serviceFactory.getSdkAssetSearchServices().runPagedAssetSearch(_search, 
					offsetForBlocks, 
					numAssetsForBlocks, 
					securitySession);
			fillBlocks(results, blocks);
			newBlocksRetrieved = true;
		}

		// Update the cache if we're supposed to and we got new
		// information
		if (recacheCollectionOnChange && newBlocksRetrieved) {
			CacheHelper.cacheSourceCollection(this, sessionId);
		}

		return results;
	}

	/**
	 * Retrieve a list of object identifiers from the collection blocks for this
	 * collection. Gathers the identifiers from all retrieved collection blocks.
	 * 
	 * @param offset
	 *            Offset into the data to begin retrieving from.
	 * @param numAssets
	 *            The number of assets to retrieve.
	 */
	public List<TeamsIdentifier> getAssetIdsFromBlocks(long offset, 
			long numAssets, 
			SdkServiceFactory serviceFactory,
			SecuritySession securitySession, 
			SessionIdentifier sessionId) throws BaseTeamsException, CollectionException {
		List<TeamsIdentifier> assetIdList = new ArrayList<TeamsIdentifier>();

		//
		// Run the search to get the latest data in the asset cache
		//
		runSearch(null,
				offset,
				numAssets,
				true, // regenerate the data in the cache if necessary
				serviceFactory,
				securitySession,
				sessionId);

		//
		// Add the asset identifiers from the search results to the collection
		// 
		if (offset == 0 && numAssets == 0) {
			// With no range given, reads everything cached, assuming all blocks are full; the size
			// clipping below trims a short last block.
			numAssets = _blockMap.size() * _blockSize;
		}
		// Compute the GLOBAL START and END asset indexes based on the pass in
		// range (offset + numAssets)
		long startGlobalIndex = offset;
		long endGlobalIndex = offset + numAssets - 1;

		// Compute which blocks are needed to get all the data
		long startBlockIndex = startGlobalIndex / _blockSize;
		long endBlockIndex = endGlobalIndex / _blockSize;

		// For each block that has data and is one of the requested blocks,
		// compute the start/end indexes
		// to grab those values and add them to the ID list
		for (long blockIndex = startBlockIndex; blockIndex <= endBlockIndex; blockIndex++) {
			// Retrieve the block
			SearchCollectionBlock block = _blockMap.get(blockIndex);

			// If we didn't get a valid block, stop trying to get data.
			if (block == null) {
				// Stops at the first gap, so ids after a missing block are not returned even if
				// later blocks are cached.
				break;
			}

			// Grab the data
			List<TeamsIdentifier> blockIdList = block.getElementList();

			// Determine the GLOBAL start/end index for this block AND convert
			// them into LOCAL indexes
			long blockGlobalStartIndex = blockIndex * _blockSize;
			long blockGlobalEndIndex = blockIndex * _blockSize + _blockSize;
			long blockLocalStartIndex = 0;
			long blockLocalEndIndex = _blockSize;

			// Check to see if we need to apply a local offset and end if the
			// local block is
			// outside our global range
			if (blockGlobalStartIndex < startGlobalIndex) {
				blockLocalStartIndex = startGlobalIndex - blockGlobalStartIndex;
			}
			// Trims the last block so it ends at endGlobalIndex. For example, offset 150 and 100
			// assets at size 200 give local indexes 150 to 200 in block 0 and 0 to 50 in block 1.
			if (blockGlobalEndIndex > (endGlobalIndex + 1)) {
				blockLocalEndIndex = endGlobalIndex - blockGlobalStartIndex + 1;
			}

			// Make sure LOCAL end index is valid! This is required for partial
			// block fills.
			if (blockLocalEndIndex > blockIdList.size()) {
				blockLocalEndIndex = blockIdList.size();
			}
			if (blockLocalStartIndex > blockLocalEndIndex) {
				blockLocalStartIndex = blockLocalEndIndex;
			}

			// Add the data to the list
			assetIdList.addAll(blockIdList.subList((int) blockLocalStartIndex, (int) blockLocalEndIndex));
		}

		return assetIdList;
	}

	/**
	 * Retrieve the asset identifiers for a collection page. Uses the page
	 * information to determine what assets to retrieve. The pageNumber
	 * specifies the current page to retrieve. 0 is accepted and will begin
	 * retrieval from the start of the list.
	 * 
	 * @param pageNumber
	 *            Page to retrieve.
	 * @param numAssets
	 *            Number of assets to retrieve.
	 * @param pageSize
	 *            Number of assets per page.
	 * @return List of asset identifiers contained in this collection page.
	 * @throws BaseTeamsException
	 * @throws CollectionException
	 */
	public List<TeamsIdentifier> getAssetIds(long pageNumber, 
			long numAssets, 
			long pageSize, 
			SdkServiceFactory serviceFactory,
			SecuritySession securitySession,
			SessionIdentifier sessionId) throws BaseTeamsException, CollectionException {
		// Page 0 starts at offset 0; page 3 of size 10 starts at offset 30.
		long offset = pageNumber * pageSize;

		return getAssetIdsFromBlocks(offset, numAssets, serviceFactory, securitySession, sessionId);
	}

	/**
	 * Retrieve the identifier of the asset at the given index of the search
	 * results, or null if there is none.
	 * 
	 * @param index
	 * @throws BaseTeamsException
	 */
	public TeamsIdentifier getAssetIdByIndex(int index,
			SdkServiceFactory serviceFactory,
			SecuritySession securitySession,
			SessionIdentifier sessionId) throws BaseTeamsException {
		// Run the search
		runSearch(null,
				index,
				1,
				true,
				serviceFactory,
				securitySession,
				sessionId);

		// Determine which block the asset by this index is currently stored in
		long blockIndex = index / _blockSize;
		int blockOffset = index % _blockSize;

		SearchCollectionBlock block = _blockMap.get(blockIndex);
		if (block == null) {
			return null;
		}

		List<TeamsIdentifier> blockIdList = block.getElementList();
		if (blockOffset >= blockIdList.size()) {
			return null;
		}

		return blockIdList.get(blockOffset);
	}

	public HashMap<Long, SearchCollectionBlock> getBlockMap() {
		return _blockMap;
	}

	private void fillBlocks(SearchPagedResult results, ArrayList<Long> blocks) {
		List<TeamsIdentifier> assetIdList = AssetServiceTransformer.transformSdkAssetIdentifierToTeamsIdentifier(results.getAssetIdList());

		// Spans the first to the last missing block, matching the contiguous range requested in
		// runSearch.
		int numTotalBlocks = (int) (blocks.get(blocks.size() - 1) - blocks.get(0) + 1);

		for (int blockCount = 0; blockCount < numTotalBlocks; blockCount++) {
			int startIndex = blockCount * _blockSize;
			// A short result set leaves the later blocks in the range uncreated.
			if (startIndex >= assetIdList.size()) {
				break;
			}

			int endIndex = (blockCount * _blockSize) + _blockSize;
			if (assetIdList.size() < endIndex) {
				endIndex = assetIdList.size();
			}

			// The results cover a contiguous range of blocks starting at the first missing one
			long blockIndex = blocks.get(0) + blockCount;

			SearchCollectionBlock block = _blockMap.get(blockIndex);

			// If the block did not exist, create a new one with the correct
			// identifier values
			if (block == null) {
				block = new SearchCollectionBlock();
				_blockMap.put(blockIndex, block);
			}

			// Add the data to the block
			block.setElementList(assetIdList.subList(startIndex, endIndex));
		}
	}

	private void fillAllBlocks(SearchPagedResult results) {
		List<TeamsIdentifier> assetIdList = AssetServiceTransformer.transformSdkAssetIdentifierToTeamsIdentifier(results.getAssetIdList());

		// Fill the blocks by chunks
		int startIndex = 0;
		int endIndex = 0;
		long blockIndex = 0;

		while (startIndex < assetIdList.size()) {
			// Compute the end index and clip as necessary.
			endIndex += _blockSize;
			if (endIndex > assetIdList.size()) {
				endIndex = assetIdList.size();
			}

			// Fetch the block from the cache. If it didn't exist, create a
			// new one and add it to the map
			SearchCollectionBlock block = _blockMap.get(blockIndex);
			if (block == null) {
				block = new SearchCollectionBlock();
				_blockMap.put(blockIndex, block);
			}

			// Set the elements in the block
			block.setElementList(assetIdList.subList(startIndex, endIndex));

			// Prepare for next block
			startIndex += _blockSize;
			blockIndex++;
		}
	}

	/**
	 * Returns the missing block indexes covering offset to offset + numAssets - 1. With numAssets
	 * 0, the end block is computed from offset - 1.
	 */
	private ArrayList<Long> getRequiredBlocksToFill(long offset, long numAssets) {
		ArrayList<Long> blocks = new ArrayList<Long>();

		long startBlock = offset / _blockSize;
		long endBlock = (offset + numAssets - 1) / _blockSize;

		// Record the block numbers that still need to be retrieved. Blocks
		// already in the collection are skipped.
		for (long i = startBlock; i <= endBlock; i++) {
			if (_blockMap.get(i) == null) {
				blocks.add(i);
			}
		}

		return blocks;
	}

	/**
	 * Also resets the full-search flag so the next full request queries the server again.
	 */
	public void clearBlockList() {
		_blockMap.clear();
		_ranFullSearch = false;
	}

	@Override
	protected DAMObjectCollectionIdentifier createCollectionIdentifier() {
		return new SearchCollectionIdentifier(getNextId(), getCollectionContentsTag());
	}

	@Override
	protected String getNextId() {
		StringBuilder sb = new StringBuilder();
		sb.append("SearchCollection").append('-').append(_idSequence++);
		return sb.toString();
	}

	/**
	 * Changing this while blocks are cached leaves the existing blocks indexed with the old size.
	 */
	public void setBlockSize(int blockSize) {
		_blockSize = blockSize;
	}

	/**
	 * Always returns an empty list; selectedIndicies is not read.
	 */
	public List<TeamsIdentifier> getIdentifierListForSelection(List<Integer> selectedIndicies) {
		List<TeamsIdentifier> listForSelection = new ArrayList<TeamsIdentifier>();
		return listForSelection;
	}

	/**
	 * @return the search
	 */
	public Search getSearch() {
		return _search;
	}

	/**
	 * @param search
	 *            the search to set
	 */
	public void setSearch(Search search) {
		this._search = search;
	}

}
