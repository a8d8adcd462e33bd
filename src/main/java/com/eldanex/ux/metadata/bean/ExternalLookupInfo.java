/*
 * Holds three strings, the method, mode and parameter list, that describe an external lookup; any
 * metadata element can carry one.
 */
package com.eldanex.ux.metadata.bean;

public class ExternalLookupInfo
{
    protected String _method;
    protected String _mode;
    protected String _parameterList;
    
    /**
     * Leaves every field null, so callers must set each value they later read.
     */
    public ExternalLookupInfo()
    {
        
    }
    public String getMethod()
    {
        return _method;
    }
    public void setMethod( String method )
    {
        _method = method;
    }
    public String getMode()
    {
        return _mode;
    }
    public void setMode(String mode)
    {
        _mode = mode;
    }
    public String getParameterList()
    {
        return _parameterList;
    }
    public void setParameterList( String parameterList )
    {
        _parameterList = parameterList;
    }
}
