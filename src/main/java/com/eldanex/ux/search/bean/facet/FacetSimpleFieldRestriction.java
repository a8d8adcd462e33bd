package com.eldanex.ux.search.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * Restriction on a simple facet field, holding the selected field values.
 */
@XmlType(name = "FacetSimpleFieldRestriction", namespace = "com.eldanex.ux.search.bean.facet")
public class FacetSimpleFieldRestriction extends FacetFieldRestriction implements Serializable {
	/**
	 * Starts empty, but the setter keeps the given list as is, null included.
	 */
	private List<String> _valueList = new ArrayList<String>();

	public FacetSimpleFieldRestriction() {
		super();
	}

	/**
	 * Returns the live list, so values added to it become part of this restriction.
	 */
	public List<String> getValueList() {
		return _valueList;
	}

	/**
	 * Replaces the list without copying it.
	 */
	public void setValueList(List<String> valueList) {
		_valueList = valueList;
	}

}
