/*
 * Restricts one facet field to a list of numeric intervals, on top of the field identifier kept by
 * the abstract restriction base.
 */
package com.eldanex.ux.search.bean.facet;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.intervalprofile.NumericInterval;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FacetNumericIntervalFieldRestriction", namespace = "com.eldanex.ux.search.bean.facet")
public class FacetNumericIntervalFieldRestriction extends FacetFieldRestriction implements Serializable {

	/**
	 * Empty by default for the no-argument constructor; the two-argument constructor and the
	 * setter store the passed reference as is, null included.
	 */
	private List<NumericInterval> _valueList = new ArrayList<NumericInterval>();

	public FacetNumericIntervalFieldRestriction() {
		super();
	}

	public FacetNumericIntervalFieldRestriction(TeamsIdentifier fieldId, List<NumericInterval> valueList) {
		super(fieldId);
		_valueList = valueList;
	}

	public List<NumericInterval> getValueList() {
		return _valueList;
	}

	public void setValueList(List<NumericInterval> valueList) {
		_valueList = valueList;
	}

}
