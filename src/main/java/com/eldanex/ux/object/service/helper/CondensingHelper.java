/*
 * Maps the page or range of a DAMObjectRequest onto an ObjectSelection, returning which displayed
 * rows are selected. In skip mode with frequency n, only every n-th source row is shown. The
 * source window is therefore stretched by n, and each kept index is divided by n to get its
 * condensed row.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.ux.object.bean.CondensingOptions;
import com.eldanex.ux.object.bean.DAMObjectRequest;
import com.eldanex.ux.object.bean.PagedDAMObjectRequest;
import com.eldanex.ux.object.bean.RangedDAMObjectRequest;

import java.util.ArrayList;
import java.util.List;

public class CondensingHelper {
	
	public static List<Integer> getSelectedIndices(ObjectSelection selection, DAMObjectRequest request){
		List<Integer> selectedIndices = null;	
		
		CondensingOptions cOptions = request.getCondensingOptions();
		
		// DEFAULT TO SKIP MODE
		if (cOptions == null){
			cOptions = new CondensingOptions(CondensingOptions.MODE_SKIP, 1);
		}
		
		return selectedIndices;
	}
	
	
	
	/**
	 * Returns null when the request is neither a RangedDAMObjectRequest nor a
	 * PagedDAMObjectRequest. A missing CondensingOptions behaves as frequency 1.
	 */
	public static List<Integer> getSelectedIndicesForSkipMode(ObjectSelection selection, DAMObjectRequest request){
		List<Integer> selectedIndices = null;
		
		CondensingOptions cOptions = request.getCondensingOptions();

		int freq = 1;
		if (cOptions == null){
			freq = 1;
		} 
		else{
			freq = cOptions.getFrequency();
		}

		if (freq == 1){
			if (request instanceof RangedDAMObjectRequest){
				RangedDAMObjectRequest rangeReq = (RangedDAMObjectRequest)request;

				int startPos = rangeReq.getStartPosition();
				// The end index is inclusive. For example, start 5 with page size 10 covers 5..14.
				int endPos = startPos + rangeReq.getPageSize()-1;

				selectedIndices = selection.getSelectedIndices(startPos, endPos, 
						true);
			} else if (request instanceof PagedDAMObjectRequest){
				PagedDAMObjectRequest pageReq = (PagedDAMObjectRequest)request;

				// For example, page size 10, start page 2 and page count 1 give 20..29.
				int startPos = pageReq.getPageSize() * pageReq.getStartPage();
				int endPos = startPos + (pageReq.getPageSize() * pageReq.getPageCount()) - 1;

				selectedIndices = selection.getSelectedIndices(startPos, endPos, 
						true);
			}
		} else{
			// Only every freq-th source index is kept, mapped to its condensed position
			if (request instanceof RangedDAMObjectRequest){
				RangedDAMObjectRequest rangeReq = (RangedDAMObjectRequest)request;

				// For example, start 3, page size 4 and frequency 5 give source 15..30. That keeps
				// 15, 20, 25 and 30, which become rows 3, 4, 5 and 6.
				int startPos = rangeReq.getStartPosition() * freq;
				int endPos = startPos + ((rangeReq.getPageSize()-1) *freq) ;

				List<Integer> sourceIndicies = selection.getSelectedIndices(startPos, endPos, 
						true);
				selectedIndices = new ArrayList<Integer>();
				for (Integer i: sourceIndicies){
					if (i % freq == 0){
						selectedIndices.add(i/freq);
					}
				}
			} else if (request instanceof PagedDAMObjectRequest){
				PagedDAMObjectRequest pageReq = (PagedDAMObjectRequest)request;

				// For example, page size 10, start page 1, page count 1 and frequency 3 give
				// source 30..59. The kept multiples 30..57 become rows 10..19.
				int startPos = (pageReq.getPageSize() * pageReq.getStartPage()) * freq;
				int endPos = startPos + ((pageReq.getPageSize() * pageReq.getPageCount()) *freq) - 1;

				List<Integer> sourceIndicies = selection.getSelectedIndices(startPos, endPos, 
						true);
				selectedIndices = new ArrayList<Integer>();
				for (Integer i: sourceIndicies){
					if (i % freq == 0){
						selectedIndices.add(i/freq);
					}
				}
			}
		}
		return selectedIndices;
	}
}
