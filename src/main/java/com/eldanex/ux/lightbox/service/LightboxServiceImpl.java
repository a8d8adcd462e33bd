package com.eldanex.ux.lightbox.service;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.preference.UserPreferenceValue;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.collections.util.SnapshotCollection;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.RootContainerIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.lightbox.exception.LightboxException;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceHelper;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCE;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEELEMENT;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEVALUE;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service Implementation Class used for managing Lightbox
 */
public class LightboxServiceImpl extends ServiceImpl {
	
	/**
	 * For logging data to the container log. Use this. Not printStackTrace
	 */
	protected static Log log = LogFactory.getLog(LightboxServiceImpl.class);
	
	protected LightboxServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
		super(implFactory, sdkServiceFactory);
	}
	
	
	/**
	 * Builds a snapshot asset collection from the stored ids; an empty preference gives an empty
	 * collection.
	 */
	public DAMObjectCollectionIdentifier getLightboxContentsCollectionId(SessionIdentifier sessionID) 
			throws LightboxException {
		SnapshotCollection lightboxContentsCollection = null;
		// get the contents (get the pref, parse and extract ids). Then build a snapshot collection of the contents
		// and return the collection id
		try {			
			// *** extract the ids and build the snapshot collection. ***						
			List<TeamsIdentifier> lightboxContentList = getLightboxContentsIdList(sessionID);
			
			// build the collection data
			lightboxContentsCollection = ObjectCollectionHelper.createSnapshotCollection("com.eldanex.asset.Asset", 
							lightboxContentList, true, true, this.createServiceHelperContext(sessionID));		
			
		} catch (Exception ex) {
			// Any failure, including a missing session, surfaces only as this message key, and the
			// cause is not attached.
			throw new LightboxException("error-accessing-lightbox");
		} 
		
		return (lightboxContentsCollection != null ? lightboxContentsCollection.getId() : null);		
	}
	
		
	
	/**
	 * Reads ids, converts them to UI identifiers, then fetches the objects in that order.
	 */
	public List<DAMObject> getLightboxObjects(ObjectDataTemplateIdentifier objectDataTemplateId, SessionIdentifier sessionID)
			throws LightboxException {
		DAMObjectCollection lightboxObjects;	
		try {			
			List<TeamsIdentifier> lightboxContentList = getLightboxContentsIdList(sessionID);
			
			// Create a list of ux ids that are needed for retrieveObjects
			List<ObjectIdentifier> lightboxObjectIdList 
				= ObjectIdentifierBuilder.buildObjectIdentifiers(lightboxContentList, this.createServiceHelperContext(sessionID));

			// retrieve the objects and return the object list. 
			lightboxObjects = getImplFactory().getObjectServiceImpl().retrieveObjects(lightboxObjectIdList, null, objectDataTemplateId, sessionID);
			
		} catch (Exception ex) {
			throw new LightboxException("error-accessing-lightbox");
		} 
		
		return lightboxObjects.getDAMObjects();
	}
	
	
	/**
	 * Only non-root containers are accepted; anything else throws error-invalid-object-type before
	 * the store is read.
	 */
	public DAMObjectCollectionIdentifier addItemToLightbox(ObjectIdentifier objectId, int position,	SessionIdentifier sessionID) throws LightboxException {
		DAMObjectCollectionIdentifier collectionId = null;		
		// If the item passed in is a "Container" then we support.
		if (isValidLightboxItem(objectId)) {
			try {
				
				List<TeamsIdentifier> lightboxContentList = getLightboxContentsIdList(sessionID);
				TeamsIdentifier itemToAddId = new TeamsIdentifier( objectId.getIdString() );
				// A position at or past the end appends, e.g. size 3 and position 7 gives index 3.
				if(position >= lightboxContentList.size())
				{
					lightboxContentList.add(itemToAddId);
				}
				else
				{
					// A negative position inserts at the front. Duplicates are not checked, so the
					// same container can appear twice.
					if(position<0){position=0;}
					lightboxContentList.add(position, itemToAddId);
				}
				log.debug("Saving new lightbox preference list");
				saveLightboxContentsIdList(lightboxContentList, sessionID);
				//get the collection id of the added item and return it
				collectionId = getImplFactory().getContainerServiceImpl().getContainerContentsCollectionId((ContainerIdentifier)objectId, null, null,  sessionID);
			} catch (Exception ex) {
				throw new LightboxException("error-add-failed");
			} 					
		}else{
			throw new LightboxException("error-invalid-object-type");
		}	
		
		return collectionId;
	}
	
	
	public void removeItemFromLightbox(int position, SessionIdentifier sessionID)
			throws LightboxException {		
		try {
			//get the current list
			List<TeamsIdentifier> lightboxContentList = getLightboxContentsIdList(sessionID);
			// Removing from an empty list or at an out-of-range position changes nothing and saves
			// nothing.
			if(lightboxContentList.size()>0){
				//if the position to delete is within range, remove it. 
				if( position < lightboxContentList.size() && position >=0){
					// remove the item at the position and save the new pref list
					lightboxContentList.remove(position);	
					log.debug("Removed container at position " + position);
					saveLightboxContentsIdList(lightboxContentList, sessionID);
				}				
			}			
		} catch (Exception ex) {
			throw new LightboxException("error-remove-failed");
		} 		
	}
	
	
	/**
	 * Unlike add, an invalid item returns null instead of throwing.
	 */
	public DAMObjectCollectionIdentifier replaceItemAndReturnContents(int position, ObjectIdentifier objectId,
			SessionIdentifier sessionID) throws LightboxException {
		DAMObjectCollectionIdentifier collectionId = null;
		// If the item passed in is a "Container" then we support.
		if (isValidLightboxItem(objectId)) {
			try {
				
				List<TeamsIdentifier> lightboxContentList = getLightboxContentsIdList(sessionID);
				TeamsIdentifier itemToAddId = new TeamsIdentifier( objectId.getIdString() );
				// A position past the end replaces the last item, e.g. size 3 and position 9
				// replaces index 2.
				if(position >= lightboxContentList.size())
				{
					position = lightboxContentList.size()-1;
				}					
				if(position<0){position=0;}
				// On an empty list, index 0 does not exist, so remove throws and the call ends as
				// error-remove-failed with nothing saved.
				lightboxContentList.remove(position);
				lightboxContentList.add(position, itemToAddId);
				log.debug("Saving new lightbox preference list");
				saveLightboxContentsIdList(lightboxContentList, sessionID);
				//get the collection id of the added item and return it
				collectionId = getImplFactory().getContainerServiceImpl().getContainerContentsCollectionId((ContainerIdentifier)objectId, null, null,  sessionID);
			} catch (Exception ex) {
				throw new LightboxException("error-remove-failed");
			} 					
		}
		return collectionId;
	}
	
	
	public void emptyLightbox(SessionIdentifier sessionID) throws LightboxException {
		try {
			// Saving an empty list writes a preference with no elements, which reads back as an
			// empty list.
			List<TeamsIdentifier> lightboxContentList = new ArrayList<TeamsIdentifier>();
			saveLightboxContentsIdList(lightboxContentList, sessionID);
		} catch (Exception ex) {
			throw new LightboxException("error-remove-failed");
		} 		
	}
	
	
	/**
	 * Reads the contents preference and returns its ids in stored order; a missing preference or
	 * element gives an empty list. The list returned is always new, so callers may change it
	 * before saving.
	 */
	protected List<TeamsIdentifier> getLightboxContentsIdList(SessionIdentifier sessionID) throws Exception {
		List<TeamsIdentifier> lightboxContentsSdkIdList = new ArrayList<TeamsIdentifier>();					

		// retrieve the preference based on the id. The preference is for contents only.
		SecuritySession sdkSession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionID);
		List<TeamsIdentifier> preferenceIdList = new ArrayList<TeamsIdentifier>();
		TeamsIdentifier contentPreferenceTeamsId = new TeamsIdentifier(LightboxServiceConstants.LIGHTBOX_CONTENTS_PREFERENCE_ID);
		preferenceIdList.add(contentPreferenceTeamsId);
		Map<TeamsIdentifier, UserPreferenceValue> preferenceMap = getSdkServiceFactory().getSdkUserPreferencesServices().
						retrieveUserPreferencesById(sdkSession.getUserId(), preferenceIdList, sdkSession);
		UserPreferenceValue lightboxContainerContentsPreference = preferenceMap.get(contentPreferenceTeamsId);
		
		// It's possible the preference doesn't exist. In such cases, we will return an empty list
		if (lightboxContainerContentsPreference != null) {
			// deserialize the preference and extract ids. Place the ids in the lightboxContentsSdkIdList
			PREFERENCE preference = UserPreferenceHelper.deserializePreference(lightboxContainerContentsPreference.getValue());
			if (preference.getPREFERENCEELEMENT() != null) {
				for (PREFERENCEELEMENT preferenceElement : preference.getPREFERENCEELEMENT()) {					
					// Only elements of type CONTAINER contribute ids; other elements are skipped.
					if (LightboxServiceConstants.LIGHTBOX_CONTAINER_PREFERENCE_TYPE.equals(preferenceElement.getTYPE())) {
						if (preferenceElement.getPREFERENCEVALUE() != null) {
							for (PREFERENCEVALUE preferenceValue : preferenceElement.getPREFERENCEVALUE()) {
								// Every stored value is rebuilt as an AssetIdentifier, whatever
								// the kind of object it was saved from.
								lightboxContentsSdkIdList.add(new AssetIdentifier(preferenceValue.getVALUE()));
							}
						}
					}
				}
			}
		}	
		
		return lightboxContentsSdkIdList;
	}
	
	
	/**
	 * Overwrites the whole contents preference with the given list; there is no merge with the
	 * stored value.
	 */
	protected void saveLightboxContentsIdList(List<TeamsIdentifier> lightboxIdList, SessionIdentifier sessionID) throws Exception {
		
		// Save the list in a preference.
		Map<TeamsIdentifier, UserPreferenceValue> preferenceMap;
		
		// retrieve the session from the custom session struct.
		SecuritySession sdkSession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionID);
		// Sort indexes start at 1 and follow list order, e.g. three items get 1, 2 and 3.
		int order = 1;
		// build the preference. This is a single preference, with one type (Container).
		PREFERENCE preference = new PREFERENCE();
		preference.setPREFERENCEID(LightboxServiceConstants.LIGHTBOX_CONTENTS_PREFERENCE_ID);
		// An empty list stores a preference with only its id and no element.
		if (lightboxIdList.size() > 0) {
			PREFERENCEELEMENT preferenceElement = new PREFERENCEELEMENT();
			preferenceElement.setTYPE(LightboxServiceConstants.LIGHTBOX_CONTAINER_PREFERENCE_TYPE);
			preferenceElement.setSORTINDEX(new BigInteger("1"));
			preference.getPREFERENCEELEMENT().add(preferenceElement);
				for (TeamsIdentifier lightboxItemId : lightboxIdList) {
					PREFERENCEVALUE preferenceValue = new PREFERENCEVALUE();
					preferenceValue.setVALUE(lightboxItemId.asString());
					preferenceValue.setSORTINDEX(new BigInteger("" + order++));
					preferenceElement.getPREFERENCEVALUE().add(preferenceValue);
				}
		}
		
		// serialize the preference and store it for the user
		preferenceMap = new HashMap<TeamsIdentifier, UserPreferenceValue>();
		// The key must match the id used when reading, or later reads see no preference.
		preferenceMap.put(new TeamsIdentifier(LightboxServiceConstants.LIGHTBOX_CONTENTS_PREFERENCE_ID), 
				new UserPreferenceValue(UserPreferenceHelper.serializePreference(preference)));
		getSdkServiceFactory().getSdkUserPreferencesServices().
			setUserPreferences(sdkSession.getUserId(), preferenceMap, sdkSession);
	}
	
	
	/**
	 * Check item to determine if it is a valid lightbox object. Right now we only support Containers in the Lightbox, don't support root
	 * @param objectId - item to check
	 * @return true if the item id of a container and not the root oid
	 */
	protected boolean isValidLightboxItem(ObjectIdentifier objectId) {
		// Root containers are rejected even though they are containers.
		return ( (objectId instanceof ContainerIdentifier) && (!(objectId instanceof RootContainerIdentifier)) );
	}
}
