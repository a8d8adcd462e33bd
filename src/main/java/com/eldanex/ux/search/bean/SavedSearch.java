/*
 * Base record for a stored search: identifier, name, description, favorite and community flags,
 * and the creating user. Subclasses add the keyword, preconfigured or database criteria they save.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.ux.common.bean.SearchIdentifier;
import com.eldanex.ux.common.bean.UserIdentifier;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Names the three subclasses so JAXB binds them when only SavedSearch is referenced; a new
 * subclass needs adding here too.
 */
@XmlSeeAlso({SavedKeywordSearch.class, SavedPreconfiguredSearch.class, SavedDatabaseSearch.class})
public class SavedSearch implements Serializable {
	
	protected SearchIdentifier _id;
	
	protected String _name;

	protected String _description;
	
	// Primitive, so it reads false until set.
	protected boolean _isFavorite;
	
	protected boolean _isCommunity;

	protected UserIdentifier _creatorUserId;
	
	public SearchIdentifier getId() {
		return _id;
	}

	public void setId(SearchIdentifier id) {
		_id = id;
	}

	public String getName() {
		return _name;
	}
	
	public void setName(String name) {
		_name = name;
	}
	
	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public boolean isFavorite() {
		return _isFavorite;
	}
	
	public void setFavorite(boolean isFavorite) {
		_isFavorite = isFavorite;
	}

	public boolean isCommunity() {
		return _isCommunity;
	}

	public void setCommunity(boolean isCommunity) {
		_isCommunity = isCommunity;
	}

	public UserIdentifier getCreatorUserId() {
		return _creatorUserId;
	}

	public void setCreatorUserId(UserIdentifier creatorUserId) {
		_creatorUserId = creatorUserId;
	}

}
