/*
 * Describes one facet field in a search result: its identifier, display name and type as strings,
 * whether it allows multiple values, its list of value counts and an optional parent path into a
 * hierarchy. It is bound as the XML root element FacetField and only stores what its setters are
 * given.
 */
package com.eldanex.ux.search.bean.facet;

import com.eldanex.search.facet.HierarchicalFacetValuePath;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FacetField")
public class FacetField implements Serializable {

	private String _fieldId = null;

	/**
	 * Null until setValues is called; neither constructor creates a list.
	 */
	private List<FacetValueCount> _values = null;

	private String _fieldName = null;

	/**
	 * A Boolean object autoboxed from false, so getIsMultiple returns false rather than null
	 * unless a setter passes null.
	 */
	private Boolean _isMultiple = false;

	private String _fieldType = null;

	private HierarchicalFacetValuePath _parentPath = null;

	public FacetField() {

	}

	public FacetField(String fieldId) {
		super();
		this._fieldId = fieldId;
	}

	public String getFieldId() {
		return _fieldId;
	}

	public void setFieldId(String fieldId) {
		this._fieldId = fieldId;
	}

	public List<FacetValueCount> getValues() {
		return _values;
	}

	public void setValues(List<FacetValueCount> values) {
		this._values = values;
	}

	public String getFieldName() {
		return _fieldName;
	}

	public void setFieldName(String fieldName) {
		_fieldName = fieldName;
	}

	public Boolean getIsMultiple() {
		return _isMultiple;
	}

	public void setIsMultiple(Boolean isMultiple) {
		_isMultiple = isMultiple;
	}

	public String getFieldType() {
		return _fieldType;
	}

	public void setFieldType(String fieldType) {
		_fieldType = fieldType;
	}

	/**
	 * @return the parentPath
	 */
	public HierarchicalFacetValuePath getParentPath() {
		return _parentPath;
	}

	/**
	 * @param parentPath
	 *            the parentPath to set
	 */
	public void setParentPath(HierarchicalFacetValuePath parentPath) {
		this._parentPath = parentPath;
	}

}
