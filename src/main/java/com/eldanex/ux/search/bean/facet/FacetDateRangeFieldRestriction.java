/*
 * Restricts one facet field to date ranges held in two separate lists, DateRange values and
 * TextDateRange values. The two-argument constructor fills only the first list; the text list
 * stays empty until setTextValueList is called, and nothing keeps the two lists in step.
 */
package com.eldanex.ux.search.bean.facet;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.facet.DateRange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FacetDateRangeFieldRestriction", namespace = "com.eldanex.ux.search.bean.facet")
public class FacetDateRangeFieldRestriction extends FacetFieldRestriction implements Serializable {

	private List<DateRange> _valueList = new ArrayList<DateRange>();
	private List<TextDateRange> _textValueList = new ArrayList<TextDateRange>();

	public FacetDateRangeFieldRestriction() {
		super();
	}

	public FacetDateRangeFieldRestriction(TeamsIdentifier fieldId, List<DateRange> valueList) {
		super(fieldId);
		// Keeps the given list reference rather than copying it.
		_valueList = valueList;
	}

	public List<DateRange> getValueList() {
		return _valueList;
	}

	public void setValueList(List<DateRange> valueList) {
		_valueList = valueList;
	}


	public List<TextDateRange> getTextValueList() 
	{
		return _textValueList;
	}

	public void setTextValueList(List<TextDateRange> textValueList) 
	{
		this._textValueList = textValueList;
	}

}
