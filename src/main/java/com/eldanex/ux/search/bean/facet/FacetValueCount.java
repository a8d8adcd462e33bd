/*
 * Carries one facet value and the number of hits counted for it, plus optional detail for the
 * kinds of facet it may describe: untyped start and end bounds with inclusiveness flags, text date
 * bounds, fixed or relative dates for each end, a hierarchical path with a leaf flag, and a list
 * of token expansions. Each field is set and read on its own through its accessors; the class does
 * not check which ones are filled or that they agree. It is bound as the XML root element
 * FacetValueCount.
 */
package com.eldanex.ux.search.bean.facet;

import com.eldanex.search.facet.HierarchicalFacetValuePath;
import com.eldanex.search.intervalprofile.RelativeDateIntervalValue;
import com.eldanex.ux.common.bean.TextDateValue;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FacetValueCount")
public class FacetValueCount implements Serializable {

	private String _fieldValue = null;

	/**
	 * A long, so counts above the int range fit; zero until set by the two-argument constructor or
	 * setCount.
	 */
	private long _count = 0;

	/**
	 * Declared as Object so any bound type can be stored; callers must cast what getStart and
	 * getEnd return to the type they put in.
	 */
	private Object _start = null;

	private Object _end = null;

	private TextDateValue _textStart = null;

	private TextDateValue _textEnd = null;

	private HierarchicalFacetValuePath _facetValuePath = null;

	private boolean _leafNode = false;

	/**
	 * Both bounds count as inclusive unless a setter turns them off.
	 */
	private boolean _startInclusive = true;

	private boolean _endInclusive = true;

	/**
	 * A fixed Date and a relative value are held for each end; nothing here stops both being set
	 * at once.
	 */
	private Date _fixedStartDate = null;

	private RelativeDateIntervalValue _relativeStartDate = null;

	private Date _fixedEndDate = null;

	private RelativeDateIntervalValue _relativeEndDate = null;

	/**
	 * Null until set, so callers should expect null rather than an empty list.
	 */
	private List<String> _tokenExpansionList = null;

	public FacetValueCount() {
		super();
	}

	public FacetValueCount(String fieldValue, long count) {
		super();
		this._fieldValue = fieldValue;
		this._count = count;
	}

	public String getFieldValue() {
		return _fieldValue;
	}

	public void setFieldValue(String _fieldValue) {
		this._fieldValue = _fieldValue;
	}

	public long getCount() {
		return _count;
	}

	public void setCount(long _count) {
		this._count = _count;
	}

	public Object getStart() {
		return _start;
	}

	public void setStart(Object start) {
		_start = start;
	}

	public Object getEnd() {
		return _end;
	}

	public void setEnd(Object end) {
		_end = end;
	}

	public TextDateValue getTextStart() {
		return _textStart;
	}

	public void setTextStart(TextDateValue textStart) {
		_textStart = textStart;
	}

	public TextDateValue getTextEnd() {
		return _textEnd;
	}

	public void setTextEnd(TextDateValue textEnd) {
		_textEnd = textEnd;
	}

	public HierarchicalFacetValuePath getFacetValuePath() {
		return _facetValuePath;
	}

	public void setFacetValuePath(HierarchicalFacetValuePath facetValuePath) {
		_facetValuePath = facetValuePath;
	}

	public boolean isLeafNode() {
		return _leafNode;
	}

	public void setLeafNode(boolean leafNode) {
		_leafNode = leafNode;
	}

	public boolean isStartInclusive() {
		return _startInclusive;
	}

	public void setStartInclusive(boolean startInclusive) {
		_startInclusive = startInclusive;
	}

	public boolean isEndInclusive() {
		return _endInclusive;
	}

	public void setEndInclusive(boolean endInclusive) {
		_endInclusive = endInclusive;
	}

	public Date getFixedStartDate() {
		return _fixedStartDate;
	}

	public void setFixedStartDate(Date fixedStartDate) {
		_fixedStartDate = fixedStartDate;
	}

	public RelativeDateIntervalValue getRelativeStartDate() {
		return _relativeStartDate;
	}

	public void setRelativeStartDate(RelativeDateIntervalValue relativeStartDate) {
		_relativeStartDate = relativeStartDate;
	}

	public Date getFixedEndDate() {
		return _fixedEndDate;
	}

	public void setFixedEndDate(Date fixedEndDate) {
		_fixedEndDate = fixedEndDate;
	}

	public RelativeDateIntervalValue getRelativeEndDate() {
		return _relativeEndDate;
	}

	public void setRelativeEndDate(RelativeDateIntervalValue relativeEndDate) {
		_relativeEndDate = relativeEndDate;
	}

	public List<String> getTokenExpansionList() {
		return _tokenExpansionList;
	}

	public void setTokenExpansionList(List<String> tokenExpansionList) {
		_tokenExpansionList = tokenExpansionList;
	}

}
