/*
 * Restricts one facet field to a list of hierarchical value paths, on top of the field identifier
 * kept by the abstract restriction base. The no-argument constructor starts with an empty, mutable
 * list.
 */
package com.eldanex.ux.search.bean.facet;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.facet.HierarchicalFacetValuePath;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FacetCascadingFieldRestriction", namespace = "com.eldanex.ux.search.bean.facet")
public class FacetCascadingFieldRestriction extends FacetFieldRestriction implements Serializable {

	private List<HierarchicalFacetValuePath> _valueList = new ArrayList<HierarchicalFacetValuePath>();

	public FacetCascadingFieldRestriction() {
		super();
	}

	public FacetCascadingFieldRestriction(TeamsIdentifier fieldId, List<HierarchicalFacetValuePath> valueList) {
		super(fieldId);
		// Stores the caller's list reference, not a copy, so later changes the caller makes to
		// that list show through getValueList.
		_valueList = valueList;
	}

	public List<HierarchicalFacetValuePath> getValueList() {
		return _valueList;
	}

	public void setValueList(List<HierarchicalFacetValuePath> valueList) {
		_valueList = valueList;
	}

}
