/*
 * Accumulates counts, maxima and flags gathered while building objects, so results from several
 * partial builds can be folded into one instance. combineProperties merges another instance into
 * this one. Counts are added and maxima take the larger value. The inherited-metadata and
 * field-group flags turn true if either side is true, while the security-policy and copiable flags
 * stay true only if both sides are. Containers are appended, and the remaining members are plain
 * accessors.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.ux.object.bean.Container;

import java.util.ArrayList;
import java.util.List;

/**
 * Property values obtained while building DAMObjects.
 * 
 * Does not need to be thread safe
 *
 */
public class ObjectBuilderProperties {
	
	/**
	 * Held as a long, while the other counts are ints.
	 */
	private long _objectCount;
	private int _assetCount;
	private int _containerCount;
	private int _userCount;
	private int _otherCount;
	
	private int _maxMetadataFields;
	/**
	 * Set to 3 by the constructor rather than 0. Because merging takes the maximum, merging with a
	 * freshly constructed instance lifts any lower value to 3.
	 */
	private int _maxMetadataFieldLines;
	
	private boolean _hasInheritedMetadata = false;
	private boolean _usesFieldGroups = false;
	/**
	 * These two start true because they are "for each object" claims. An instance that has seen no
	 * objects holds them trivially, and merging with AND keeps them true only while every merged
	 * part also holds them.
	 */
	private boolean _hasApplicabeSecurityPolicyOnEachObject = true;
	private boolean _isEachObjectCopiable = true;
	
	/**
	 * Left out of combineProperties, so the receiving instance keeps its own value.
	 */
	private String _nullReplacementString = null;
	
	private List<Container> _containerList = new ArrayList<Container>();

	public ObjectBuilderProperties() {
		_maxMetadataFieldLines = 3;
	}
	
	/**
	 * Reads the argument without changing it. Its containers are added to this list, so both
	 * instances end up referring to the same Container objects. Counts are summed with plain int
	 * and long addition, so two int counts whose sum exceeds Integer.MAX_VALUE wrap to a negative
	 * number.
	 */
	public void combineProperties(ObjectBuilderProperties objectPropeties){
		_objectCount += objectPropeties._objectCount;
		_assetCount += objectPropeties._assetCount;
		_containerCount += objectPropeties._containerCount;
		_userCount += objectPropeties._userCount;
		_otherCount += objectPropeties._otherCount;
		
		// Example: field maxima 5 and 8 merge to 8, and field-line maxima 3 and 2 merge to 3.
		_maxMetadataFields = Math.max(_maxMetadataFields, objectPropeties._maxMetadataFields);
		_maxMetadataFieldLines = Math.max(_maxMetadataFieldLines, objectPropeties._maxMetadataFieldLines);
		
		if(objectPropeties._hasInheritedMetadata) 
			_hasInheritedMetadata = true;
		
		if(objectPropeties._usesFieldGroups)  
			_usesFieldGroups = true;
		
		// Example: true merged with false gives false. No later merge can make it true again; only
		// the setter can.
		_hasApplicabeSecurityPolicyOnEachObject = _hasApplicabeSecurityPolicyOnEachObject &&
			objectPropeties._hasApplicabeSecurityPolicyOnEachObject;
		
		_isEachObjectCopiable = _isEachObjectCopiable && objectPropeties._isEachObjectCopiable;
		
		_containerList.addAll(objectPropeties.getContainerList());
	}

	public int getAssetCount() {
		return _assetCount;
	}

	public void setAssetCount(int assetCount) {
		this._assetCount = assetCount;
	}

	public int getContainerCount() {
		return _containerCount;
	}

	public void setContainerCount(int containerCount) {
		this._containerCount = containerCount;
	}

	public int getUserCount() {
		return _userCount;
	}

	public void setUserCount(int userCount) {
		this._userCount = userCount;
	}

	public long getObjectCount() {
		return _objectCount;
	}

	public void setObjectCount(int objectCount) {
		this._objectCount = objectCount;
	}

	public int getOtherCount() {
		return _otherCount;
	}

	public void setOtherCount(int otherCount) {
		this._otherCount = otherCount;
	}

	public int getMaximumMetadataFieldCount() {
		return _maxMetadataFields;
	}

	public void setMaximumMetadataFieldCount(int maxMetadataFields) {
		this._maxMetadataFields = maxMetadataFields;
	}

	public int getMaximumMetadataFieldLines() {
		return _maxMetadataFieldLines;
	}

	public void setMaximumMetadataFieldLines(int maxMetadataFieldLines) {
		this._maxMetadataFieldLines = maxMetadataFieldLines;
	}

	public boolean getHasInheritedMetadata() {
		return _hasInheritedMetadata;
	}

	public void setHasInheritedMetadata(boolean hasInheritedMetadata) {
		this._hasInheritedMetadata = hasInheritedMetadata;
	}

	public boolean getUsesFieldGroups() {
		return _usesFieldGroups;
	}

	public void setUsesFieldGroups(boolean usesFieldGroups) {
		this._usesFieldGroups = usesFieldGroups;
	}

	public boolean isHasApplicabeSecurityPolicyOnEachObject() {
		return _hasApplicabeSecurityPolicyOnEachObject;
	}

	public void setHasApplicabeSecurityPolicyOnEachObject(
			boolean hasApplicabeSecurityPolicyOnEachObject) {
		this._hasApplicabeSecurityPolicyOnEachObject = hasApplicabeSecurityPolicyOnEachObject;
	}

	public boolean isEachObjectCopiable() {
		return _isEachObjectCopiable;
	}

	public void setEachObjectCopiable(boolean isEachObjectCopiable) {
		this._isEachObjectCopiable = isEachObjectCopiable;
	}

	public String getNullReplacementString() {
		return _nullReplacementString;
	}

	public void setNullReplacementString(String nullReplacementString) {
		this._nullReplacementString = nullReplacementString;
	}

	public List<Container> getContainerList() {
		return _containerList;
	}

	/**
	 * Replaces the list reference, so later merges append into the caller's list.
	 */
	public void setContainerList(List<Container> containerList) {
		this._containerList = containerList;
	}

}
