/*
 * Holds the flags a caller sets to say which collection properties it wants computed, plus an
 * optional selection identifier. Every retrieve flag starts false and the selection id starts
 * null, so a new request asks for nothing until setters switch items on. The flags have a boolean
 * setter and reader, except the tabular header request, which is kept as a string.
 */
package com.eldanex.ux.object.bean;

import java.io.Serializable;

/**
 * During requests for DAMObjectCollections, callers can thus
 * defined additional metadata they want associated with the collection.
 * These properties can include things such as the number of assets
 * or whether all security policies are editable.
 *
 * Not all collection types are able to provide all properties.
 * This list may be considered a hint to the implementing services
 * as to what information is useful to return.
 *
 */
public class DAMObjectCollectionPropertyRequest implements Serializable {
	
	private boolean _retrieveObjectCount = false;
	private boolean _retrieveSelectedObjectCount = false;
	private boolean _retrieveContainerCount = false;
	private boolean _retrieveAssetCount = false;
	private boolean _retrieveUserCount = false;
	private boolean _retrieveMaxMetadataFields = false;
	private boolean _retrieveMaxMetadataFieldLines = false;
	private boolean _retrieveHasInheritedMetadata = false;
	private boolean _retrieveUsesFieldGroups = false;
	/**
	 * A String rather than a boolean, starting as the text "false"; its setter stores any string,
	 * null included, without checking it.
	 */
	private String _retrieveTabularHeader = "false";
	private boolean _retrieveAllSecurityPoliciesEditable = false;
	private ObjectSelectionIdentifier _selectionId = null;
		
	public DAMObjectCollectionPropertyRequest(){}

	
	public void setRetrieveAllSecurityPoliciesEditable(boolean retrieveAllSecurityPoliciesEditable) {
		this._retrieveAllSecurityPoliciesEditable = retrieveAllSecurityPoliciesEditable;
	}	
	public boolean getRetrieveAllSecurityPoliciesEditable() {
		return _retrieveAllSecurityPoliciesEditable;
	}
	public void setRetrieveObjectCount(boolean retrieveCount) {
		_retrieveObjectCount = retrieveCount;
	}
	
	public boolean isRetrieveObjectCount() {
		return _retrieveObjectCount;
	}
	
	public void setRetrieveSelectedObjectCount(boolean selectedObjectCount) {
		_retrieveSelectedObjectCount = selectedObjectCount;
	}
	
	public boolean isRetrieveSelectedObjectCount() {
		return _retrieveSelectedObjectCount;
	}
	
	public void setRetrieveAssetCount(boolean assetRetrieveCount) {
		_retrieveAssetCount = assetRetrieveCount;
	}
	
	public boolean isRetrieveAssetCount() {
		return _retrieveAssetCount;
	}
	
	public boolean isRetrieveContainerCount() {
		return _retrieveContainerCount;
	}

	public void setRetrieveContainerCount(boolean retrieveContainerCount) {
		_retrieveContainerCount = retrieveContainerCount;
	}

	public void setRetrieveUserCount(boolean retrieveUserCount) {
		_retrieveUserCount = retrieveUserCount;
	}
	
	public boolean isRetrieveUserCount() {
		return _retrieveUserCount;
	}
	
	/**
	 * Although named like a reader, this one-argument method stores the flag;
	 * getRetrieveMaxMetadataFields reads it back.
	 */
	public void isRetrieveMaxMetadataFields(boolean maxMetadataFields){
		_retrieveMaxMetadataFields = maxMetadataFields;
	}
	public boolean getRetrieveMaxMetadataFields(){
		return _retrieveMaxMetadataFields;
	}
	
	/**
	 * This one-argument overload stores the flag and the no-argument
	 * isRetrieveMaxMetadataFieldLines below reads it back, so the argument count decides which
	 * happens.
	 */
	public void isRetrieveMaxMetadataFieldLines(boolean maxMetadataFieldLines){
		_retrieveMaxMetadataFieldLines = maxMetadataFieldLines;
	}
	public boolean isRetrieveMaxMetadataFieldLines(){
		return _retrieveMaxMetadataFieldLines;
	}
	
	public void setRetrieveHasInheritedMetadata(boolean hasInheritedMetadata){
		_retrieveHasInheritedMetadata = hasInheritedMetadata;
	}
	
	public boolean isRetrieveHasInheritedMetadata(){
		return _retrieveHasInheritedMetadata;
	}
	
	public void setRetrieveUsesFieldGroups(boolean usesFieldGroups){
		_retrieveUsesFieldGroups = usesFieldGroups;
	}
	
	/**
	 * Returns the stored string as set, so callers compare text rather than test a boolean.
	 */
	public String getRetrieveTabularHeader() {
		return _retrieveTabularHeader;
	}
	public void setRetrieveTabularHeader(String retrieveHeader) {
		this._retrieveTabularHeader = retrieveHeader;
	}
	public boolean isRetrieveUsesFieldGroups(){
		return _retrieveUsesFieldGroups;
	}


	public ObjectSelectionIdentifier getSelectionId() {
		return _selectionId;
	}


	public void setSelectionId(ObjectSelectionIdentifier selectionId) {
		_selectionId = selectionId;
	}
}
