package com.eldanex.ux.object.util;

import com.eldanex.ux.collections.util.SourceCollection;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.service.helper.ObjectSelection;

//-------------------------------------------------------------------------------------------------------------------------//
/**
 * Implementing classes whose methods return DAMObjectCollectionIdentifiers based on an existing source collection and 
 * a selection from it.
 * 
 *
 */
//-------------------------------------------------------------------------------------------------------------------------//
public interface CollectionBuilder {
	
	/**
	 * 
	 * @param selection The selection of objects from the source collection to include in the new collection
	 * @param sourceCollection The source collection from which the selection is being generated
	 * @param context
	 * @throws SelectionException 
	 */
	public DAMObjectCollectionIdentifier createCollectionFromSelection(ObjectSelection selection, 
			SourceCollection sourceCollection, ServiceHelperContext context) 
	throws SelectionException;


}
