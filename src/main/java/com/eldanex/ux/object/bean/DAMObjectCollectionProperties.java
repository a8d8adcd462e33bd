/*
 * Describes a DAMObjectCollection as a whole: its source and data template identifiers, object,
 * asset, container, user and selection counts, display limits for metadata fields, security and
 * copy flags, header field list and a map of custom properties. Values are set one by one through
 * setters or copied in bulk from another instance by the copy constructor. The XmlSeeAlso list
 * makes JAXB aware of the search and process result subclasses.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.search.bean.SearchResultsCollectionProperties;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso({SearchResultsCollectionProperties.class, ProcessResultCollectionProperties.class})  
public class DAMObjectCollectionProperties implements Serializable {
	private DAMObjectCollectionIdentifier _sourceId;
	private ObjectDataTemplateIdentifier _sourceTemplateId;
	
	// Every count starts at -1 so a count never set can be told apart from a real zero; only the
	// object count is a long, the others are int.
	private long _objectCount = -1;
	private int _selectedObjectCount = -1;
	private int _containerCount = -1;
	private int _assetCount = -1;
	private int _userCount = -1;
	private int _rootContainerCount = -1;   //Number of root containers within the result set.
	
	private int _maxMetadataFields = -1;     //Maximum number of metadata fields (cells) used in any given row.
	private int _maxMetadataFieldLines = -1; //Maximum number of lines used when displaying a metadata field. Typically longer strings require multiple lines when displayed.
	
	// These flags start false and stay so until their setters are called.
	private boolean _hasInheritedMetadata = false;
	private boolean _securityEditable = false;
	private boolean _childSecurityEditable = false;

	private boolean _usesFieldGroups = false;
	
	private boolean _copiable = false;
	
	private List<MetadataIdentifier> headerFieldList;
	// Unlike the other flags this starts true, so it reads true unless
	// setAllSecurityPoliciesEditable(false) is called.
	private boolean _allSecurityPoliciesEditable = true;
	
	private Map<String, Object> _customPropertyMap;

	// Leaves every field at its declared default; JAXB needs a no-argument constructor when
	// unmarshalling.
	public DAMObjectCollectionProperties(){}
	
	// Shallow copy: identifiers, the header field list and the custom property map are shared by
	// reference with the source, so changing one list or map changes both. Because
	// getCustomPropertyMap creates a map when none exists, copying a source whose map is null
	// first gives the source a new empty map and then hands that same map to the copy. A null
	// source throws NullPointerException.
	public DAMObjectCollectionProperties(DAMObjectCollectionProperties source){
		_sourceId = source.getSourceId();
		_sourceTemplateId = source.getSourceTemplateId();
		_objectCount = source.getObjectCount();
		_selectedObjectCount = source.getSelectedObjectCount();
		_containerCount = source.getContainerCount();
		_assetCount = source.getAssetCount();
		_userCount = source.getUserCount();
		_rootContainerCount = source.getRootContainerCount();
		_maxMetadataFields = source.getMaxMetadataFields();
		_maxMetadataFieldLines = source.getMaxMetadataFieldLines();
		_hasInheritedMetadata = source.getHasInheritedMetadata();
		_securityEditable = source.isSecurityEditable();
		_childSecurityEditable = source.isChildSecurityEditable();
		_allSecurityPoliciesEditable = source.getAllSecurityPoliciesEditable();
		_usesFieldGroups = source.getUsesFieldGroups();
		headerFieldList = source.getHeaderFieldList();
		_customPropertyMap = source.getCustomPropertyMap();
	}
	// Takes a long, matching getObjectCount, while the other count setters take int.
	public void setObjectCount(long objectCount) {
		_objectCount = objectCount;
	}
	public long getObjectCount() {
		return _objectCount;
	}
	public void setSelectedObjectCount(int selectedObjectCount) {
		_selectedObjectCount = selectedObjectCount;
	}
	public int getSelectedObjectCount() {
		return _selectedObjectCount;
	}
	public void setContainerCount(int containerCount) {
		_containerCount = containerCount;
	}
	public int getContainerCount() {
		return _containerCount;
	}
	public void setAssetCount(int assetCount) {
		_assetCount = assetCount;
	}
	public int getAssetCount() {
		return _assetCount;
	}
	public void setUserCount(int userCount) {
		_userCount = userCount;
	}
	public int getUserCount() {
		return _userCount;
	}
	
	public int getRootContainerCount() {
		return _rootContainerCount;
	}
	public void setRootContainerCount(int rootContainerCount) {
		_rootContainerCount = rootContainerCount;
	}
	
	public void setMaxMetadataFields(int maxMetadataFields){
		_maxMetadataFields = maxMetadataFields;
	}
	public int getMaxMetadataFields(){
		return _maxMetadataFields;
	}
	
	public void setMaxMetadataFieldLines(int maxMetadataFieldLines){
		_maxMetadataFieldLines = maxMetadataFieldLines;
	}
	public int getMaxMetadataFieldLines(){
		return _maxMetadataFieldLines;
	}
	
	public void setHasInheritedMetadata(boolean hasInheritedMetadata){
		_hasInheritedMetadata = hasInheritedMetadata;
	}
	
	public boolean getHasInheritedMetadata(){
		return _hasInheritedMetadata;
	}
	
	public void setUsesFieldGroups(boolean usesFieldGroups){
		_usesFieldGroups = usesFieldGroups;
	}
	
	public boolean getUsesFieldGroups(){
		return _usesFieldGroups;
	}
	
	public boolean isSecurityEditable() {
		return _securityEditable;
	}

	public void setSecurityEditable(boolean securityEditable) {
		_securityEditable = securityEditable;
	}

	public boolean isChildSecurityEditable() {
		return _childSecurityEditable;
	}

	public boolean getAllSecurityPoliciesEditable() {
		return _allSecurityPoliciesEditable;
	}

	public void setAllSecurityPoliciesEditable(boolean allSecurityPoliciesEditable) {
		this._allSecurityPoliciesEditable = allSecurityPoliciesEditable;
	}	
	
	
	public void setChildSecurityEditable(boolean childSecurityEditable) {
		_childSecurityEditable = childSecurityEditable;
	}
	
	public DAMObjectCollectionIdentifier getSourceId() {
		return _sourceId;
	}

	public void setSourceId(DAMObjectCollectionIdentifier sourceId) {
		_sourceId = sourceId;
	}
	
	public List<MetadataIdentifier> getHeaderFieldList() {
		return headerFieldList;
	}
	public void setHeaderFieldList(List<MetadataIdentifier> headerFieldList) {
		this.headerFieldList = headerFieldList;
	}
	public ObjectDataTemplateIdentifier getSourceTemplateId() {
		return _sourceTemplateId;
	}

	public void setSourceTemplateId(ObjectDataTemplateIdentifier sourceTemplateId) {
		_sourceTemplateId = sourceTemplateId;
	}
	
	public boolean isCopiable() {
		return _copiable;
	}
	public void setCopiable(boolean copyable) {
		this._copiable = copyable;
	}	
	// Lazily creates an empty HashMap, so it never returns null; after setCustomPropertyMap(null),
	// the next call builds a fresh empty map and keeps it.
	public Map<String, Object> getCustomPropertyMap() {
		if (_customPropertyMap == null) {
			_customPropertyMap = new HashMap<>();
		}
		return _customPropertyMap;
	}
	public void setCustomPropertyMap(Map<String, Object> customPropertyMap) {
		this._customPropertyMap = customPropertyMap;
	}	
}
