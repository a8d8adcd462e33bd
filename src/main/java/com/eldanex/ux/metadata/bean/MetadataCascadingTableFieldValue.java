/*
 * Cascading table cell value that adds a list of values on top of the single inherited value and
 * its locked and display fields.
 */
package com.eldanex.ux.metadata.bean;

import java.util.List;

public class MetadataCascadingTableFieldValue extends MetadataTableFieldValue
{
	/**
	 * Held apart from the inherited single value and null until set; the setter keeps the caller's
	 * list itself, so later changes to that list show here.
	 */
	protected List<Object> _fieldValueList;
    
    /**
     * Constructor
     */
    public MetadataCascadingTableFieldValue()
    {

    }

    /**
     * @return the fieldValueList
     */
    public List<Object> getFieldValueList() {
        return _fieldValueList;
    }

    /**
     * @param fieldValueList the fieldValueList to set
     */
    public void setFieldValueList( List<Object> fieldValueList ) {
        _fieldValueList = fieldValueList;
    }
}
