/*
 * Abstract holder of a plugin id and a criteria object. The setter takes any SearchCriteria, while
 * each subclass's getter decides which subtype it accepts.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.search.exception.SearchException;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso(DatabaseSearch.class)
public abstract class Search  implements Serializable
{
 
	
	protected TeamsIdentifier _pluginId;

	protected SearchCriteria _searchCriteria;
	
	
	/**
	 * Declared to throw so that a subclass can reject criteria of the wrong type, as
	 * DatabaseSearch does.
	 */
	public abstract SearchCriteria getSearchCriteria() throws SearchException;

	public void setSearchCriteria(SearchCriteria searchCriteria)
	{
		this._searchCriteria = searchCriteria;
	}

	public TeamsIdentifier getPluginId() {
		return _pluginId;
	}

	public void setPluginId(TeamsIdentifier _pluginId) {
		this._pluginId = _pluginId;
	}	
	
}
