/*
 * Restricts one facet field to a list of numeric ranges, extending the abstract base that holds
 * the field identifier.
 */
package com.eldanex.ux.search.bean.facet;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.facet.NumericRange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FacetNumericRangeFieldRestriction", namespace = "com.eldanex.ux.search.bean.facet")
public class FacetNumericRangeFieldRestriction extends FacetFieldRestriction implements Serializable {
	private List<NumericRange> _valueList = new ArrayList<NumericRange>();

	public FacetNumericRangeFieldRestriction() {
		super();
	}

	public FacetNumericRangeFieldRestriction(TeamsIdentifier fieldId, List<NumericRange> valueList) {
		super(fieldId);
		// Keeps the caller's list itself, not a copy, so edits to it after construction are
		// visible through getValueList.
		_valueList = valueList;
	}

	public List<NumericRange> getValueList() {
		return _valueList;
	}

	public void setValueList(List<NumericRange> valueList) {
		_valueList = valueList;
	}

}
