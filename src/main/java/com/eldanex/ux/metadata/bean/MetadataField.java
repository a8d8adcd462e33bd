package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataCascadingDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataDomainIdentifier;
import com.eldanex.ux.common.bean.SearchScopeIdentifier;

/**
 * Definition of a single metadata field: its types, its flags, and an optional plain or cascading
 * domain.
 */
public class MetadataField extends MetadataElement
{
    protected String _description;
    protected String _editType;
    protected String _dataType;
    /**
     * Defaults to 0 when unset; no range is enforced.
     */
    protected int _dataLength;
    protected String _defaultValue;
    protected String _validationRule;
    /**
     * All boolean flags default to false until they are set.
     */
    protected boolean _isEnabled;
    protected boolean _isDisplayable;
    protected boolean _isRequired;
	protected boolean _isEditable;
	protected boolean _isSortable;
	protected boolean _isSearchable;
	/**
	 * Null unless set; it is stored separately from the searchable flag.
	 */
	protected SearchScopeIdentifier _keywordSearchScopeId;
    /**
     * Each domain flag and its domain id are set independently; nothing here keeps a flag and its
     * id consistent.
     */
    protected boolean _isDomained;
    protected MetadataDomainIdentifier _domainId;
    protected boolean _isCascadingDomained;
    protected MetadataCascadingDomainIdentifier _cascadingDomainId;
    
	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return _description;
	}
	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription( String description )
	{
		_description = description;
	}
	/**
	 * @return the editType
	 */
	public String getEditType()
	{
		return _editType;
	}
	/**
	 * @param editType
	 *            the editType to set
	 */
	public void setEditType( String editType ) 
	{
		_editType = editType;
	}
	/**
	 * @return the dataType
	 */
	public String getDataType()
	{
		return _dataType;
	}
	/**
	 * @param dataType
	 *            the dataType to set
	 */
	public void setDataType( String dataType )
	{
		_dataType= dataType;
	}

	/**
	 * @return the dataLength
	 */
	public int getDataLength()
	{
		return _dataLength;
	}
	/**
	 * @param dataLength
	 *            the dataLength to set
	 */
	public void setDataLength( int dataLength )
	{
		_dataLength = dataLength;
	}
	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue()
	{
		return _defaultValue;
	}
	/**
	 * @param defaultValue
	 *            the defaultValue to set
	 */
	public void setDefaultValue( String defaultValue )
	{
		_defaultValue = defaultValue;
	}
	/**
	 * @return the validationRule
	 */
	public String getValidationRule()
	{
		return _validationRule;
	}
	/**
	 * @param validationRule
	 *            the validationRule to set
	 */
	public void setValidationRule( String validationRule )
	{
		_validationRule = validationRule;
	}
	/**
	 * @return the isEnabled
	 */
	public boolean isEnabled()
	{
		return _isEnabled;
	}
	/**
	 * @param enabled
	 *            the isEnabled to set
	 */
	public void setEnabled( boolean enabled )
	{
		_isEnabled = enabled;
	}
	/**
	 * @return the isDisplayable
	 */
	public boolean isDisplayable()
	{
		return _isDisplayable;
	}
	/**
	 * @param displayable
	 *            the isDisplayable to set
	 */
	public void setDisplayable( boolean displayable )
	{
		_isDisplayable = displayable;
	}
	/**
	 * @return the isRequired
	 */
	public boolean isRequired()
	{
		return _isRequired;
	}
	/**
	 * @param required
	 *            the isRequired to set
	 */
	public void setRequired( boolean required )
	{
		_isRequired = required;
	}

    
    /**
     * @return the isEditable
     */
    public boolean isEditable()
    {
        return _isEditable;
    }
    
    
    /**
     * @param editable the isEditable to set
     */
    public void setEditable( boolean editable )
    {
        _isEditable = editable;
    }
    /**
     * @return the isSortable
     */
    public boolean isSortable()
    {
        return _isSortable;
    }
    
    
    /**
     * @param sortable the isSortable to set
     */
    public void setSortable( boolean sortable )
    {
        _isSortable = sortable;
    }

    
    /**
     * @return the isSearchable
     */
    public boolean isSearchable()
    {
        return _isSearchable;
    }

    
    /**
     * @param searchable the isSearchable to set
     */
    public void setSearchable( boolean searchable )
    {
        _isSearchable = searchable;
    }

    
    /**
     * @return the keywordSearchScopeId
     */
    public SearchScopeIdentifier getKeywordSearchScopeId()
    {
        return _keywordSearchScopeId;
    }

    
    /**
     * @param keywordSearchScopeId the keywordSearchScopeId to set
     */
    public void setKeywordSearchScopeId( SearchScopeIdentifier keywordSearchScopeId )
    {
        _keywordSearchScopeId = keywordSearchScopeId;
    }
	/**
	 * @return the isDomained
	 */
	public boolean isDomained()
	{
		return _isDomained;
	}

	/**
	 * @param domained the isDomained to set
	 */
	public void setDomained( boolean domained )
	{
		_isDomained = domained;
	}

	/**
	 * @return the domainId
	 */
	public MetadataDomainIdentifier getDomainId()
	{
		return _domainId;
	}

	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId( MetadataDomainIdentifier domainId )
	{
		_domainId = domainId;
	}

    /**
     * @return the isCascadingDomained
     */
    public boolean isCascadingDomained()
    {
        return _isCascadingDomained;
    }

    /**
     * @param cascadingDomained the isCascadingDomained to set
     */
    public void setCascadingDomained( boolean cascadingDomained )
    {
        _isCascadingDomained = cascadingDomained;
    }

    /**
     * @return the cascadingDomainId
     */
    public MetadataCascadingDomainIdentifier getCascadingDomainId()
    {
        return _cascadingDomainId;
    }

    /**
     * @param cascadingDomainId the cascadingDomainId to set
     */
    public void setCascadingDomainId( MetadataCascadingDomainIdentifier cascadingDomainId )
    {
        _cascadingDomainId = cascadingDomainId;
    }
}
