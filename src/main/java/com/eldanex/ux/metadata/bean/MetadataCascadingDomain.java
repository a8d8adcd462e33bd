package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataCascadingDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataDomainIdentifier;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Links a cascading domain id and name to its member domain ids and a map from domain id string to
 * display name.
 */
public class MetadataCascadingDomain implements Serializable {
	
	/* members */
	protected MetadataCascadingDomainIdentifier _id;
	protected String _name;
	/**
	 * No default is set, so this list is null until setDomainIdList is called.
	 */
	protected List<MetadataDomainIdentifier> _domainIdList;
	protected Map<String,String> _domainIdToDisplayNameMap;
	
	public MetadataCascadingDomain(){
		// Created empty so getDomainIdToDisplayNameMap is non-null on a new instance; the setter
		// can still replace it with null.
		_domainIdToDisplayNameMap = new HashMap<String, String>();
	}
	/**
	 * @return the id
	 */
	public MetadataCascadingDomainIdentifier getId() {
		return _id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(MetadataCascadingDomainIdentifier id) {
		this._id = id;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return _name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this._name = name;
	}
	/**
	 * @return the domainIdList
	 */
	public List<MetadataDomainIdentifier> getDomainIdList() {
		return _domainIdList;
	}
	/**
	 * @param domainIdList the domainIdList to set
	 */
	public void setDomainIdList(List<MetadataDomainIdentifier> domainIdList) {
		this._domainIdList = domainIdList;
	}
	
	/**
	* @return the domainIdToDisplayName
	*/
	public Map<String, String> getDomainIdToDisplayNameMap() {
		return _domainIdToDisplayNameMap;
	}
	/**
	 * @param domainIdToDisplayName the domainIdToDisplayName to set
	 */
	public void setDomainIdToDisplayNameMap(Map<String, String> domainIdToDisplayName) {
		this._domainIdToDisplayNameMap = domainIdToDisplayName;
	}	
	
	
}
