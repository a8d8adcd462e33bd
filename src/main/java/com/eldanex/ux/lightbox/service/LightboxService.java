/*
 * Declares the lightbox operations, each tied to a session: read the stored item list as a
 * snapshot collection id or as objects, and insert, remove, replace or clear items by position.
 */
package com.eldanex.ux.lightbox.service;

import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.lightbox.exception.LightboxException;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;

import java.util.List;

/**
 * Service Interface Class used for managing Lightbox
 */
public interface LightboxService {
	public DAMObjectCollectionIdentifier getLightboxContentsCollectionId(SessionIdentifier sessionID) throws LightboxException, LoginException;			
	public List<DAMObject> getLightboxObjects(ObjectDataTemplateIdentifier objectDataTemplateId, SessionIdentifier sessionID) throws LightboxException, LoginException;
	/**
	 * Positions at or past the end append, and negative positions insert at the front; with three
	 * items, position 5 lands at index 3.
	 */
	public DAMObjectCollectionIdentifier addItemToLightbox(ObjectIdentifier objectId, int position, SessionIdentifier sessionID) throws LightboxException, LoginException;
	/**
	 * Positions outside the list leave it unchanged.
	 */
	public void removeItemFromLightbox(int position, SessionIdentifier sessionID) throws LightboxException, LoginException;	
	/**
	 * Out-of-range positions are clamped to the last index or to zero before the item is replaced.
	 */
	public DAMObjectCollectionIdentifier replaceItemAndReturnContents(int position, ObjectIdentifier objectId, SessionIdentifier sessionID) throws LightboxException, LoginException;
	public void emptyLightbox(SessionIdentifier sessionID) throws LightboxException, LoginException;		
}
