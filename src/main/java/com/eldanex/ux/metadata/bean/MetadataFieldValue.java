package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataIdentifier;

public class MetadataFieldValue extends MetadataElement
{
	protected Object _value;
	protected boolean _locked;
	/**
	 * Null until setDisplayvalue is called; note the lowercase "v" in the accessor names.
	 */
	protected String _displayValue = null;
    
    /**
     * Constructor
     */
    public MetadataFieldValue()
    {
        
    }

    /**
     * CT.
     */
    public MetadataFieldValue( MetadataIdentifier id, String name, String value )
    {
       super( id, name);
       // The constructor takes a String, but setValue accepts any Object.
       _value = value;
    }

    /**
     * @return the value
     */
    public Object getValue() {
        return _value;
    }

    /**
     * @param value the value to set
     */
    public void setValue( Object value ) {
        this._value = value;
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

    /**
     * @return the _displayValue
     */
    public String getDisplayvalue() {
        return _displayValue;
    }
    
    
    /**
     * @param displayValue the _displayValue to set
     */
    public void setDisplayvalue( String displayValue ) {
        this._displayValue = displayValue;
    }
}
