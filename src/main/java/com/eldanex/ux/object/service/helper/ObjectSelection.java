package com.eldanex.ux.object.service.helper;

import com.eldanex.ux.object.bean.CondensingOptions;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DiscreteObjectSelectionEvent;
import com.eldanex.ux.object.bean.ObjectSelectionEvent;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.bean.PagedObjectSelectionEvent;
import com.eldanex.ux.object.bean.RangedObjectSelectionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectSelection {
		
	private static final Log LOG = LogFactory.getLog(ObjectSelection.class);

	/**
	 * ctor
	 * 
	 * @param sourceCollectionId
	 * @param collectionSize
	 */
	public ObjectSelection(DAMObjectCollectionIdentifier sourceCollectionId, int collectionSize) {
		this();
		setId(new ObjectSelectionIdentifier(getNextId()));
		setCollectionSize(collectionSize);
		setSourceCollectionId(sourceCollectionId);
		
	}


	/**
	 * Default ctor.
	 */
	public ObjectSelection() {
		super();
		Set<Integer> set = new HashSet<Integer>();
		// The set is wrapped as synchronized so single add, remove and contains calls are thread
		// safe. _negativeSelection and compound updates are not guarded.
		_selectedIndicesSet = Collections.synchronizedSet(set);
	}
	
	/**
	 * @return the _id
	 */
	public ObjectSelectionIdentifier getId() {
		return _id;
	}

	/**
	 * @return the sourceCollectionId
	 */
	public DAMObjectCollectionIdentifier getSourceCollectionId() {
		return sourceCollectionId;
	}

	/**
	 * @return the _collectionSize
	 */
	public int getCollectionSize() {
		return _collectionSize;
	}

	/**
	 * Update the current state based on the specified object selection
	 * event.
	 * 
	 * @param selectionEvent
	 */
	public void updateSelection(ObjectSelectionEvent selectionEvent) {
		
		// Flushing happens first, so this event's indices apply to an empty selection and negative
		// mode is reset.
		if(selectionEvent.isFlushSelection()){
			flush();
		}
		
		CondensingOptions condensingOptions = selectionEvent.getCondensingOptions();
		// A missing options object defaults to skip mode with frequency 1, meaning no condensing.
		// It is stored back on the event, so later reads see it too.
		if(condensingOptions == null){
			// can't be null from this point
			condensingOptions = new CondensingOptions();
			condensingOptions.setMode(CondensingOptions.MODE_SKIP);
			condensingOptions.setFrequency(1);
			selectionEvent.setCondensingOptions(condensingOptions);
		}

		// Any mode other than MODE_DROP, including an unknown one, takes the skip path.
		if(selectionEvent.getCondensingOptions().getMode().equals(CondensingOptions.MODE_DROP)){
			updateSelectionUsingDropFrequency(selectionEvent);
		}else{
			updateSelectionUsingSkipFrequency(selectionEvent);
		}

	}
	
	/**
	 * Return the set of unique selected indices between the specified
	 * start and end positions in this collection.
	 * 
	 * @param startPos
	 * @param endPos
	 * @param makeRelative
	 * @return
	 */
	public List<Integer> getSelectedIndices(int startPos, int endPos, boolean makeRelative) {
		
		// sanity check params
		if(startPos < 0){
			startPos = 0;
		}
		// endPos is capped at the last collection index. With a size of 0 it becomes -1, the range
		// is empty and the result is an empty list.
		endPos = Math.min(_collectionSize - 1, endPos);
		
		// calculate range size
		int rangeSize = endPos - startPos + 1;
		
		// Walking the set is only cheaper when it is smaller than the range. In negative mode the
		// set holds exclusions, so the range must always be walked.
		if(!_negativeSelection && rangeSize > _selectedIndicesSet.size()){
			return getSelectedIndicesIterateSet(startPos, endPos, makeRelative);
		}
		
		return getSelectedIndicesIterateRange(startPos, endPos, makeRelative);
		
	}

	/**
	 * Iterate the range specified and return the results.
	 * 
	 * @param startPos
	 * @param endPos
	 * @param makeRelative
	 * @return
	 */
	private List<Integer> getSelectedIndicesIterateRange(int startPos, int endPos, boolean makeRelative) {
		
		ArrayList<Integer> selectedIndicesList = new ArrayList<Integer>();
		
		// With makeRelative, the results are offsets from startPos, which has already been clamped
		// to 0 or more.
		int offset = makeRelative ? Math.max(startPos, 0) : 0;
		for(Integer i = startPos; i <= endPos; ++i){
			if(_negativeSelection){
				if(!_selectedIndicesSet.contains(i)){
					selectedIndicesList.add(i - offset);
				}
			}else{
				if(_selectedIndicesSet.contains(i)){
					selectedIndicesList.add(i - offset);
				}
			}
		}
		
		return selectedIndicesList;
	}

	/**
	 * Iterate the set of selected indices and return results only
	 * that fall within the specified range.
	 * 
	 * @param startPos
	 * @param endPos
	 * @param makeRelative
	 * @return
	 */
	private List<Integer> getSelectedIndicesIterateSet(int startPos, int endPos, boolean makeRelative) {
		
		ArrayList<Integer> selectedIndicesList = new ArrayList<Integer>();

		int offset = makeRelative ? Math.max(startPos, 0) : 0;	
		// sync on set
		synchronized(_selectedIndicesSet){
			
			// iterate all in list
			for(Integer index : _selectedIndicesSet){
				if(index >= startPos && index <= endPos){
					selectedIndicesList.add(index - offset);
				}
			}
		}
		
		// resort
		Collections.sort(selectedIndicesList);
		
		return selectedIndicesList;
	}
	
	/**
	 * Return the number of selected indices in this collection.
	 * Note that the total selected (as far as the client is concerned)
	 * may be different than the number of actual objects in the set
	 * due to condensing.
	 * 
	 * @return
	 */
	public int getSelectedIndicesSize() {
		
		if(_negativeSelection){
			// In negative mode the count is the collection size minus the exclusions. Exclusions
			// beyond the size would make this undercount.
			return _collectionSize - _selectedIndicesSet.size();
		}
		
		return _selectedIndicesSet.size();
	}

	/**
	 * Flush the internal collection of selected indices.
	 */
	public void flush() {
		_selectedIndicesSet.clear();
		// Resetting to positive mode is required, otherwise an empty set would still read as
		// everything selected.
		_negativeSelection = false;
	}

	/**
	 * Update the selection using the skip strategy
	 * 
	 * @param selectionEvent
	 */
	protected void updateSelectionUsingSkipFrequency(ObjectSelectionEvent selectionEvent) {
		
		int startPosition, maxPosition = _collectionSize - 1;
		// The frequency is floored at 1 so that skip mode never multiplies by zero or a negative
		// value.
		int frequency = Math.max(selectionEvent.getCondensingOptions().getFrequency(), 1);
		
		// if we're working with a discrete group of events
		if(selectionEvent instanceof DiscreteObjectSelectionEvent){
			
			startPosition = 0;

			// if we're working with a paged event we need to get the page number
			// and page size info to determine where in the collection things are set
			if(selectionEvent instanceof PagedObjectSelectionEvent){
				PagedObjectSelectionEvent pagedSelectionEvent = (PagedObjectSelectionEvent)selectionEvent;
				// Paged positions are scaled by frequency because in skip mode each visible item
				// stands for frequency source items. For example, page 2, size 25, frequency 4
				// starts at 200.
				startPosition = pagedSelectionEvent.getPageNumber() * pagedSelectionEvent.getPageSize() * frequency;
				// Within a page the offset is capped at the last scaled slot of that page. It is
				// not capped at the collection size, so the stored indices can exceed it.
				maxPosition = pagedSelectionEvent.getPageSize() * frequency - 1;
				
				if(selectionEvent.isAssetDeselected()){
					for(int i = 0;  i < pagedSelectionEvent.getPageSize(); ++i){
						int index = Math.min(Math.max( (i * frequency), 0), maxPosition);
						// In negative mode the set records deselections. Deselecting a page
						// therefore adds its indices, and selecting one removes them.
						if(_negativeSelection){
							_selectedIndicesSet.add(index + startPosition);
						}else{
							_selectedIndicesSet.remove(index + startPosition);
						}
					}
				}
			}
			
			// handle the indices set accordingly
			for(Integer selectedIndex : ((DiscreteObjectSelectionEvent)selectionEvent).getSelectedIndicesList()){
				int index = Math.min(Math.max((selectedIndex * frequency), 0), maxPosition);
				if(_negativeSelection){
					_selectedIndicesSet.remove(index + startPosition);
				}else{
					_selectedIndicesSet.add(index + startPosition);
				}
			}
			
		// if we're working with a range of events
		}else if(selectionEvent instanceof RangedObjectSelectionEvent){
			
			// downcast
			RangedObjectSelectionEvent rangedObjectSelectionEvent =
				(RangedObjectSelectionEvent)selectionEvent;
			
			// correct for swapped start / end position to save time up front
			// note: skips generating warnings/logs in the loop
			int start, end;
			if(rangedObjectSelectionEvent.getStartIndex() > rangedObjectSelectionEvent.getEndIndex()){
				start = rangedObjectSelectionEvent.getEndIndex();
				end = rangedObjectSelectionEvent.getStartIndex();
				LOG.warn("Start range specified after end range for RangedObjectSelectionEvent.  Repairing request by swapping parameters.");
			}else{
				start = rangedObjectSelectionEvent.getStartIndex();
				end = rangedObjectSelectionEvent.getEndIndex();
			}

			// A full, uncondensed range becomes a negative selection: the set now holds exclusions
			// and starts empty. This keeps storage small. Other methods invert their meaning while
			// _negativeSelection is true.
			if(frequency == 1 && start == 0 && end >= maxPosition){
				_selectedIndicesSet.clear();
				_negativeSelection = true;
				return;
			}
			
			for(int i = start; i <= end; ++i){
				// The index is clamped after scaling, so several range entries past the end
				// collapse onto maxPosition. The set ignores the duplicates.
				int index = Math.min(Math.max(i , 0) * frequency, maxPosition);
				if(_negativeSelection){
					_selectedIndicesSet.remove(index);
				}else{
					_selectedIndicesSet.add(index);
				}
			}

		}
		
	}
	
	/**
	 * Update the selection using the drop strategy
	 * 
	 * @param selectionEvent
	 */
	protected void updateSelectionUsingDropFrequency(ObjectSelectionEvent selectionEvent) {
		
		int startPosition, maxPosition;
		// The floor is 0, not 1, because frequency 0 means no condensing in drop mode. A value of
		// 1 returns early and leaves the selection unchanged. Any other frequency below 2 leaves
		// sourcePosition null, so nothing is applied.
		int frequency = Math.max(selectionEvent.getCondensingOptions().getFrequency(), 0);
		if(frequency == 1){
			return;
		}
		
		// if we're working with a discrete group of events
		if(selectionEvent instanceof DiscreteObjectSelectionEvent){
			
			startPosition = 0;
			
			// if we're working with a paged event we need to get the page number
			// and page size info to determine where in the collection things are set
			if(selectionEvent instanceof PagedObjectSelectionEvent){
				PagedObjectSelectionEvent pagedSelectionEvent = (PagedObjectSelectionEvent)selectionEvent;
				startPosition = pagedSelectionEvent.getPageNumber() * pagedSelectionEvent.getPageSize();
				maxPosition = pagedSelectionEvent.getPageSize() - 1;
				
				if(selectionEvent.isAssetDeselected()){
					for(int i = 0;  i < pagedSelectionEvent.getPageSize(); ++i){
						Integer sourcePosition = null;
						// Drop mode maps a condensed position back to a source index by scaling
						// with frequency/(frequency-1), e.g. frequency 3, page start 4, index 2:
						// (4+2)*1.5 = 9. The cast truncates toward zero.
						int index = Math.min(Math.max(i, 0), maxPosition);
						// compute the source page / index for the desired page / index accounting for frequency
						if(frequency > 1){	
							sourcePosition = (int)((startPosition + index) * ( (double)frequency / (frequency-1) ));
						}else if(frequency == 0){
							sourcePosition = index + startPosition;
						}
						if(sourcePosition != null){
							if(_negativeSelection){
								_selectedIndicesSet.add(sourcePosition);
							}else{
								_selectedIndicesSet.remove(sourcePosition);
							}
						}
					}
				}
			}else{
				// if we don't explicitly have page number info, we have to settle for the position within
				// the collection itself
				maxPosition = (frequency == 0 ? _collectionSize : _collectionSize - (_collectionSize / frequency)) - 1;
			}
			
			// handle the indices set accordingly
			for(Integer selectedIndex : ((DiscreteObjectSelectionEvent)selectionEvent).getSelectedIndicesList()){
				Integer sourcePosition = null;
				int index = Math.min(Math.max(selectedIndex, 0), maxPosition);
				// compute the source page / index for the desired page / index accounting for frequency
				if(frequency > 1){
					sourcePosition = (int)((startPosition + index) * ( (double)frequency / (frequency-1) ));
				}else if(frequency == 0){
					sourcePosition = index + startPosition;
				}
				if(sourcePosition != null){
					if(_negativeSelection){
						_selectedIndicesSet.remove(sourcePosition);
					}else{
						_selectedIndicesSet.add(sourcePosition);
					}
				}
			}
			
		// if we're working with a range of events
		}else if(selectionEvent instanceof RangedObjectSelectionEvent){
			
			// downcast
			RangedObjectSelectionEvent rangedObjectSelectionEvent =
				(RangedObjectSelectionEvent)selectionEvent;

			// This is the highest condensed position for the whole collection when every
			// frequency-th item is dropped. For example, size 10, frequency 3 gives 10 - 3 - 1 = 6.
			// Frequency 0 means no condensing, so the highest position is the last source index.
			maxPosition = (frequency == 0 ? _collectionSize : _collectionSize - (_collectionSize / frequency)) - 1;
			
			// correct for swapped start / end position to save time up front
			// note: skips generating warnings/logs in the loop
			int start, end;
			if(rangedObjectSelectionEvent.getStartIndex() > rangedObjectSelectionEvent.getEndIndex()){
				start = rangedObjectSelectionEvent.getEndIndex();
				end = rangedObjectSelectionEvent.getStartIndex();
				LOG.warn("Start range specified after end range for RangedObjectSelectionEvent.  Repairing request by swapping parameters.");
			}else{
				start = rangedObjectSelectionEvent.getStartIndex();
				end = rangedObjectSelectionEvent.getEndIndex();
			}
			
			for(int i = start; i <= end; ++i){
				Integer sourcePosition = null;
				int index = Math.min(Math.max(i, 0), maxPosition);
				if(frequency > 1){
					// This is the integer form of the drop mapping: every (frequency-1) condensed
					// positions skip one source index. For example, frequency 3, index 5 gives 5 +
					// 5/2 = 7.
					sourcePosition = index + (index / (frequency -1) );
				}else if(frequency == 0){
					sourcePosition = index;
				}
				if(sourcePosition != null){
					if(_negativeSelection){
						_selectedIndicesSet.remove(sourcePosition);
					}else{
						_selectedIndicesSet.add(sourcePosition);
					}
				}
			}

		}
		
	}
	


	/**
	 * @param id the _id to set
	 */
	private void setId(ObjectSelectionIdentifier id) {
		this._id = id;
	}


	/**
	 * @param collectionSize the _collectionSize to set
	 */
	private void setCollectionSize(int collectionSize) {
		this._collectionSize = collectionSize;
	}

	
	/**
	 * @param sourceCollectionId the sourceCollectionId to set
	 */
	private void setSourceCollectionId(DAMObjectCollectionIdentifier sourceCollectionId) {
		this.sourceCollectionId = sourceCollectionId;
	}
	
	private ObjectSelectionIdentifier _id;
	
	private DAMObjectCollectionIdentifier sourceCollectionId;
	
	private int _collectionSize;
	
	private Set<Integer> _selectedIndicesSet;
	
	private boolean _negativeSelection = false;
	
	private static String getNextId(){
		StringBuilder sb = new StringBuilder();
		// The static counter is not synchronized, so concurrent constructors may produce duplicate
		// ids.
		sb.append("ObjectSelection").append('-').append(_idSequence++);
		return sb.toString();
	}
	
	private static int _idSequence = 0;

}
