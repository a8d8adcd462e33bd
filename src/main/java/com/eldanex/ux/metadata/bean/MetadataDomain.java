package com.eldanex.ux.metadata.bean;

import com.eldanex.ux.common.bean.MetadataDomainIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * Groups a domain id and name with its current and expired values; there is no constructor, so
 * every field starts as null.
 */
public class MetadataDomain implements Serializable {

	/* members */
	protected MetadataDomainIdentifier _id;
	/**
	 * Both value lists are null until set; current values and expired values are kept apart.
	 */
	protected List<MetadataDomainValue> _domainValueList;
	protected List<MetadataDomainValue> _expiredValueList;
	protected String _name;

	/**
	 * @return the id
	 */
	public MetadataDomainIdentifier getId() {
		return _id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(MetadataDomainIdentifier id) {
		this._id = id;
	}

	/**
	 * @return the domainValueList
	 */
	public List<MetadataDomainValue> getDomainValueList() {
		return _domainValueList;
	}

	/**
	 * @param domainValueList
	 *            the domainValueList to set
	 */
	public void setDomainValueList(List<MetadataDomainValue> domainValueList) {
		this._domainValueList = domainValueList;
	}

	/**
	 * @return the expiredValueList
	 */
	public List<MetadataDomainValue> getExpiredValueList() {
		return _expiredValueList;
	}
    
    /**
     * @param expiredValueList the expiredValueList to set
     */
    public void setExpiredValueList( List<MetadataDomainValue> expiredValueList )
    {
        _expiredValueList = expiredValueList;
    }

	/**
	 * @return the name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this._name = name;
	}
}
