/*
 * Holds one set of DAMObject results with the identifier of the collection they came from, integer
 * indices of selected objects and the collection's properties. All four fields start null, are set
 * only through setters and are never derived from each other.
 */
package com.eldanex.ux.object.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a collection of objects, typically retrieved by a secondary service
 * (such as a search or condense service).
 *
 */
public class DAMObjectCollection implements Serializable{
	
	private DAMObjectCollectionIdentifier _parentCollection;
	private List<DAMObject> _damObjects;
	private List<Integer> _selectedObjectIndices;
	private DAMObjectCollectionProperties _properties;
	
	public DAMObjectCollection(){
		
	}
	
	
	public List<DAMObject> getDAMObjects() {
		return _damObjects;
	}
	
	/**
	 * Stores the caller's list itself, so later changes to it show through getDAMObjects.
	 */
	public void setDAMObjects(List<DAMObject> damObjects) {
		_damObjects = damObjects;
	}
	
	public void setProperties(DAMObjectCollectionProperties properties){
		_properties = properties;
	}
	
	public DAMObjectCollectionProperties getProperties(){
		return _properties;
	}

	public void setParentCollection(DAMObjectCollectionIdentifier _parentCollection) {
		this._parentCollection = _parentCollection;
	}
	public DAMObjectCollectionIdentifier getParentCollection() {
		return _parentCollection;
	}

	public List<Integer> getSelectedObjectIndices() {
		return _selectedObjectIndices;
	}

	public void setSelectedObjectIndices(List<Integer> selectedObjectIndices) {
		_selectedObjectIndices = selectedObjectIndices;
	}
}
