package com.eldanex.ux.metadata.bean;

import java.util.List;

/**
 * A cascading field value keeps a list of values rather than a single one, plus a lock flag that
 * defaults to false.
 */
public class MetadataCascadingFieldValue extends MetadataElement
{
	/**
	 * Null until set; the element type is Object, so callers decide what each entry holds.
	 */
	protected List<Object> _fieldValueList;
	protected boolean _locked;
    
    /**
     * Constructor
     */
    public MetadataCascadingFieldValue()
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
    
    /**
     * @return True, if this field is locked.
     */
    public boolean isLocked()
    {
        return _locked;
    }
    
    
    /**
     * @param locked the locked to set
     */
    public void setLocked( boolean locked )
    {
        _locked = locked;
    }
}
