package com.eldanex.ux.object.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Super class to represent a structure that requests other objects.
 * The client defines the id of the object collection to query (such as
 * a search id ), and a request containing additional details to retrieve
 * (such as retrieving only a subset of objects.)
 */

@XmlSeeAlso({PagedDAMObjectRequest.class, RangedDAMObjectRequest.class})  
public abstract class DAMObjectRequest implements Serializable {
	
	// The collection to read from; the constructor that takes an id fills in only this field.
	private DAMObjectCollectionIdentifier _sourceCollectionId;
	private ObjectDataTemplateIdentifier _dataTemplateId;
	private DAMObjectCollectionPropertyRequest _propertyRequest;
	private ObjectSelectionIdentifier _objectSelectionId;
	// The page size starts at 1, not 0, so a request that never sets it returns one object per
	// page.
	private int _pageSize = 1;
	
	// Null unless set; the request carries these options but does not check them.
	private CondensingOptions _condensingOptions;

	public DAMObjectRequest(){}
	
	public DAMObjectRequest(DAMObjectCollectionIdentifier id){
		_sourceCollectionId = id;
	}

	public DAMObjectCollectionIdentifier getSourceCollectionId() {
		return _sourceCollectionId;
	}

	public void setSourceCollectionId(DAMObjectCollectionIdentifier id) {
		_sourceCollectionId = id;
	}
	
	
	public void setDataTemplateId(
			ObjectDataTemplateIdentifier dataTemplateId) {
		_dataTemplateId = dataTemplateId;
	}

	public ObjectDataTemplateIdentifier getDataTemplateId() {
		return _dataTemplateId;
	}


	public void setPropertyRequest(
			DAMObjectCollectionPropertyRequest propertyRequest) {
		_propertyRequest = propertyRequest;
	}
	
	public DAMObjectCollectionPropertyRequest getPropertyRequest() {
		return _propertyRequest;
	}
	
	// Any int is accepted here; zero or negative values are not rejected.
	public void setPageSize(int pageSize){
		_pageSize = pageSize;
	}
	
	public int getPageSize(){
		return _pageSize;
	}

	public ObjectSelectionIdentifier getObjectSelectionId() {
		return _objectSelectionId;
	}

	public void setObjectSelectionId(ObjectSelectionIdentifier objectSelectionId) {
		_objectSelectionId = objectSelectionId;
	}

	public CondensingOptions getCondensingOptions() {
		return _condensingOptions;
	}

	public void setCondensingOptions(CondensingOptions condensingOptions) {
		_condensingOptions = condensingOptions;
	}
}
