/*
 * Restricts one facet field to a list of date intervals, extending the abstract restriction base
 * that holds the field identifier.
 */
package com.eldanex.ux.search.bean.facet;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.intervalprofile.DateInterval;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FacetDateIntervalFieldRestriction", namespace = "com.eldanex.ux.search.bean.facet")
public class FacetDateIntervalFieldRestriction extends FacetFieldRestriction implements Serializable {

	/**
	 * Starts empty, so an instance built with the no-argument constructor never returns null here
	 * unless setValueList is given null.
	 */
	private List<DateInterval> _valueList = new ArrayList<DateInterval>();

	public FacetDateIntervalFieldRestriction() {
		super();
	}

	public FacetDateIntervalFieldRestriction(TeamsIdentifier fieldId, List<DateInterval> valueList) {
		super(fieldId);
		_valueList = valueList;
	}

	public List<DateInterval> getValueList() {
		return _valueList;
	}

	public void setValueList(List<DateInterval> valueList) {
		_valueList = valueList;
	}

}
