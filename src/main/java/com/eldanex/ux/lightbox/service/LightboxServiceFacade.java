package com.eldanex.ux.lightbox.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.lightbox.exception.LightboxException;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Facade Class used for managing Lightbox Service
 */
public class LightboxServiceFacade extends ServiceFacade implements LightboxService{
	
	/**
	 * For logging data to the container log. Use this. Not printStackTrace
	 */
	protected static Log log = LogFactory.getLog(LightboxServiceFacade.class);
	
	/**
	 * Every public method validates the session first and only then delegates to the lightbox
	 * implementation, so an invalid session never reaches the preference store.
	 */
	protected LightboxServiceFacade(ImplFactory implFactory) {
		super(implFactory);
	}

	
	/**
	 * An invalid session fails in validateSession with the login service's exceptions; everything
	 * after it fails as a LightboxException.
	 */
	@Override
	public DAMObjectCollectionIdentifier getLightboxContentsCollectionId(SessionIdentifier sessionID)
			throws LightboxException, LoginException {
		log.trace(">>getLightboxContentsCollectionId");

		// validate the session. Throws exceptions if sessionID has invalid user or session
		getImplFactory().getLoginServiceImpl().validateSession(sessionID);
		
		DAMObjectCollectionIdentifier lightboxContentsCollectionId 
			= getImplFactory().getLightboxServiceImpl().getLightboxContentsCollectionId(sessionID);
		
		log.trace("<<getLightboxContentsCollectionId");
		return lightboxContentsCollectionId;	
	}


	/**
	 * Objects come back in lightbox order, filled according to the given data template.
	 */
	@Override
	public List<DAMObject> getLightboxObjects(ObjectDataTemplateIdentifier objectDataTemplateId, SessionIdentifier sessionID)
			throws LightboxException, LoginException {
		log.trace(">>getLightboxObjects");

		// validate the session. Throws exceptions if sessionID has invalid user or session
		getImplFactory().getLoginServiceImpl().validateSession(sessionID);
		
		List<DAMObject> lightboxObjectList = getImplFactory().getLightboxServiceImpl().getLightboxObjects(objectDataTemplateId, sessionID);
		
		log.trace("<<getLightboxObjects");
		return lightboxObjectList;			
	}		
	
	
	/**
	 * Position rules (append, clamp to 0) are applied in the implementation, so the facade passes
	 * them through unchanged.
	 */
	@Override
	public DAMObjectCollectionIdentifier addItemToLightbox(ObjectIdentifier objectId, int position, SessionIdentifier sessionID)
			throws LightboxException, LoginException {
		log.trace(">>addItemToLightbox");

		// validate the session. Throws exceptions if sessionID has invalid user or session
		getImplFactory().getLoginServiceImpl().validateSession(sessionID);
		
		DAMObjectCollectionIdentifier collectionId 
			= getImplFactory().getLightboxServiceImpl().addItemToLightbox(objectId, position, sessionID);
		
		log.trace("<<addItemToLightbox");
		return collectionId;			
	}
	
	
	/**
	 * An out-of-range position is ignored by the implementation rather than reported.
	 */
	@Override
	public void removeItemFromLightbox(int position, SessionIdentifier sessionID)
			throws LightboxException, LoginException {
		log.trace(">>removeItemFromLightbox");

		// validate the session. Throws exceptions if sessionID has invalid user or session
		getImplFactory().getLoginServiceImpl().validateSession(sessionID);
		
		getImplFactory().getLightboxServiceImpl().removeItemFromLightbox(position, sessionID);
		
		log.trace("<<removeItemFromLightbox");			
	}

	
	/**
	 * If objectId is not an accepted container, the implementation returns null without throwing.
	 */
	@Override
	public DAMObjectCollectionIdentifier replaceItemAndReturnContents(int position, ObjectIdentifier objectId, 
			SessionIdentifier sessionID) throws LightboxException, LoginException {
		log.trace(">>replaceItemAndReturnContents");

		// validate the session. Throws exceptions if sessionID has invalid user or session
		getImplFactory().getLoginServiceImpl().validateSession(sessionID);
		
		DAMObjectCollectionIdentifier collectionId 
			= getImplFactory().getLightboxServiceImpl().replaceItemAndReturnContents(position, objectId, sessionID);
		
		log.trace("<<replaceItemAndReturnContents");		
		return collectionId;		
	}
	
	
	/**
	 * Empties the list by saving an empty preference, not by deleting it.
	 */
	@Override
	public void emptyLightbox(SessionIdentifier sessionID)
			throws LightboxException, LoginException {		
		log.trace(">>emptyLightbox");

		// validate the session. Throws exceptions if sessionID has invalid user or session
		getImplFactory().getLoginServiceImpl().validateSession(sessionID);
		
		getImplFactory().getLightboxServiceImpl().emptyLightbox(sessionID);
		
		log.trace("<<emptyLightbox");			
	}		
}
