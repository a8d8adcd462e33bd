/*
 * Holds the same identity, text, flag and creator fields as SavedSearch without any criteria, plus
 * editable and deleteable flags and a plugin id. It does not extend SavedSearch, so fields added
 * there are not carried over here automatically. Every boolean is a primitive that starts false.
 */
package com.eldanex.ux.search.bean;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.common.bean.SearchIdentifier;
import com.eldanex.ux.common.bean.UserIdentifier;

import java.io.Serializable;

public class SavedSearchSummary implements Serializable {
	
	protected SearchIdentifier _id;
	
	protected String _name;

	protected String _description;
	
	protected boolean _isFavorite;
	
	protected boolean _isCommunity;

	protected UserIdentifier _creatorUserId;
	
	/**
	 * Starts false, so a summary is neither editable nor deleteable until a caller sets these
	 * flags explicitly.
	 */
	protected boolean _editable;
	
	protected boolean _deleteable;
	
	/**
	 * Not present on SavedSearch; null until set.
	 */
	protected TeamsIdentifier _pluginId;
	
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

	public void setCreatorUserId(UserIdentifier _creatorLoginUserId) {
		this._creatorUserId = _creatorLoginUserId;
	}

	public boolean isDeleteable() {
		return _deleteable;
	}

	public void setDeleteable(boolean deleteable) {
		this._deleteable = deleteable;
	}

	public boolean isEditable() {
		return _editable;
	}

	public void setEditable(boolean editable) {
		this._editable = editable;
	}
	
	public TeamsIdentifier getPluginId() {
		return _pluginId;
	}

	public void setPluginId(TeamsIdentifier _pluginId) {
		this._pluginId = _pluginId;
	}

}
