/*
 * Adapts UI-layer asset requests to the SDK asset, link-type, link, content and managed-directory
 * services. Each public method resolves the caller's session identifier into an SDK security
 * session through the login service and rebuilds UI asset identifiers as SDK identifiers from
 * their id strings. It then calls the SDK and maps the outcome back into UI result beans or new
 * object collections. Checkout, cancel-checkout, linking and rendition assignment can lock assets
 * before the operation and unlock in a finally block whatever was locked, so the unlock runs even
 * when the operation throws. Most methods wrap SDK, login and object failures in their own
 * exception type with a message key.
 */
package com.eldanex.ux.asset.service;

import com.eldanex.asset.BulkAssetResult;
import com.eldanex.asset.content.services.AssetContentServices;
import com.eldanex.asset.content.services.RenditionLoadRequest;
import com.eldanex.asset.imprt.services.AssetImportServices;
import com.eldanex.asset.links.services.AssetLinksServices;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.content.ContentData;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.Link;
import com.eldanex.links.LinkIdentifier;
import com.eldanex.links.LinkType;
import com.eldanex.links.services.LinkTypeServices;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.asset.bean.AssetLink;
import com.eldanex.ux.asset.bean.AssetLinkOptions;
import com.eldanex.ux.asset.bean.AssetLinkResult;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.asset.bean.AssetLinkTypeIdentifier;
import com.eldanex.ux.asset.bean.AssetVersionRelationshipType;
import com.eldanex.ux.asset.bean.AssignRenditionType;
import com.eldanex.ux.asset.bean.CheckOutInfo;
import com.eldanex.ux.asset.bean.SubscriptionInfo;
import com.eldanex.ux.asset.exception.AssetActionException;
import com.eldanex.ux.asset.exception.AssetLinkException;
import com.eldanex.ux.asset.exception.AssignRenditionException;
import com.eldanex.ux.asset.exception.CheckOutException;
import com.eldanex.ux.asset.exception.SubscribeException;
import com.eldanex.ux.asset.exception.UnSubscribeException;
import com.eldanex.ux.asset.transform.AssetServiceTransformer;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.login.service.LoginServiceImpl;
import com.eldanex.ux.object.bean.Asset;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.ObjectActionResult;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.service.ObjectServiceImpl;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no per-request state in fields: every method works on locals, and the fields only hold
 * collaborators fetched once at construction.
 */
public class AssetServiceImpl 
	extends ServiceImpl {
	
    private static final Log log = LogFactory.getLog(AssetServiceImpl.class);
	
	/**
	 * Resolves session identifiers into SDK security sessions before any SDK call in most methods;
	 * the rendition method reaches the login service through the factory instead.
	 */
	protected LoginServiceImpl _loginServiceImpl;
	/**
	 * Used by retrieveAssetHistory to turn id strings into a collection; the two collection
	 * helpers fetch the object service from the factory again.
	 */
	protected ObjectServiceImpl _objectServiceImpl;

	/**
	 * The SDK asset service handles locking, unlocking, checkout, cancel-checkout, subscription
	 * and history retrieval.
	 */
	protected AssetServices _sdkAssetServices;
	protected AssetImportServices _sdkAssetImportServices;
	protected ManagedDirectoryServices _sdkManagedDirectoryServices;
	protected LinkTypeServices _sdkLinkTypeServices;
	protected AssetLinksServices _sdkAssetLinksServices;
	protected AssetContentServices _sdkAssetContentServices;
	

	/**
	 * Reads every collaborator from the two factories at construction, so both factories must
	 * already be able to supply them; being protected, only subclasses and same-package code can
	 * call it.
	 */
	protected AssetServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
		super(implFactory, sdkServiceFactory);
		
		_loginServiceImpl = implFactory.getLoginServiceImpl();
		_objectServiceImpl = implFactory.getObjectServiceImpl();
	
		_sdkAssetServices = sdkServiceFactory.getSdkAssetServices();
		_sdkAssetImportServices = sdkServiceFactory.getSdkAssetImportServices();
		_sdkManagedDirectoryServices = sdkServiceFactory.getSdkManagedDirectoryServices();
		_sdkLinkTypeServices = sdkServiceFactory.getSdkLinkTypeServices();
		_sdkAssetLinksServices = sdkServiceFactory.getSdkAssetLinksServices();
		_sdkAssetContentServices = sdkServiceFactory.getSdkAssetContentServices();
	}


	/* -----------------------------------------------------------------------------------------------
	 * Public Methods 
	 * ---------------------------------------------------------------------------------------------*/
	
    public ObjectActionResult checkOutAssets(
    		List<AssetIdentifier> assetIdList, 
    		boolean detailedResults,
    		boolean lockAssets,
    		SessionIdentifier sessionId)
    		throws CheckOutException {
        
        // Declared before the try so the finally block can hand the same session to the unlock
        // call.
        SecuritySession sdkSession = null;
        ObjectActionResult objActionResult = new ObjectActionResult();
    	List<com.eldanex.asset.AssetIdentifier> sdkAssetIdList = 
    			new ArrayList<com.eldanex.asset.AssetIdentifier>(assetIdList.size());
    	// Starts as an empty list so that, if the session lookup throws before locking, the
    	// finally block builds an empty array instead of meeting null.
    	List<com.eldanex.asset.AssetIdentifier> sdkLockedSrcAssetIdList = new ArrayList<>(); 
	    // Holds UI identifiers of assets whose lock failed; checkout is never attempted on them,
	    // yet they are counted and listed as failures.
	    List<ObjectIdentifier> failedLockAssetIdList = new ArrayList<ObjectIdentifier>(); 
    	
        com.eldanex.asset.AssetIdentifier[] sdkSrcLockedAssetIds = null;
        
        try {
        	sdkSession = _loginServiceImpl.getSecuritySession(sessionId);
        	
        	// Each UI identifier is rebuilt as an SDK identifier from its id string alone.
        	for(AssetIdentifier id: assetIdList) {
        		sdkAssetIdList.add(new com.eldanex.asset.AssetIdentifier(id.getIdString()));
        	}
        	if(lockAssets) {
	        	/* Lock source assets */
	        	BulkAssetResult sdkLockResult = _sdkAssetServices.lockAssets(
	        			sdkAssetIdList.toArray(new com.eldanex.asset.AssetIdentifier[0]),
	        			sdkSession);
	        	// Only assets that actually locked move on to checkout and to the later unlock, so
	        	// an asset locked elsewhere is neither checked out nor unlocked by this call.
	        	sdkLockedSrcAssetIdList = sdkLockResult.getListOfSuccessfulAssetId();
	        	if (sdkLockResult.getListOfFailedAssetId() != null
		        		&& sdkLockResult.getListOfFailedAssetId().size() > 0) {
		        	List<com.eldanex.asset.AssetIdentifier> sdkFailedLockAssetIdlist = 
		        			sdkLockResult.getListOfFailedAssetId();
		        		
		        	for(com.eldanex.asset.AssetIdentifier sdkFailedAssetId: sdkFailedLockAssetIdlist) {
		        		failedLockAssetIdList.add(new AssetIdentifier(sdkFailedAssetId.getTeamsId()));
	        		}
	        	}
        	}
        	else
        	{
        		// Without locking, every requested asset goes to checkout and the finally block
        		// skips unlocking.
        		sdkLockedSrcAssetIdList = sdkAssetIdList;
        	}
        	
        	/* Perform the operation on locked assets */
	        BulkAssetResult sdkResult = _sdkAssetServices.checkoutAssets(
	                sdkLockedSrcAssetIdList, sdkSession);

	        // Lock failures and checkout failures are added together: 5 requested, 1 fails to
	        // lock, 4 go to checkout and 1 of those fails, giving 2 failed and 3 successful.
	        objActionResult.setFailedCount(
	        		sdkResult.getFailedObjects().size() + failedLockAssetIdList.size());
	        objActionResult.setSuccessfulCount(sdkResult.getSuccessfulObjects().size());
	        
	        // Identifier lists are built only on request; the counts are always set.
	        if(detailedResults) {
	        	objActionResult.setSuccessfulObjectIdList(
	        			ObjectIdentifierBuilder.buildObjectIdentifiers(
	        					sdkResult.getSuccessfulObjects(), createServiceHelperContext(sessionId)));
	        	// Checkout failures are appended after the lock failures, so the failed list holds
	        	// both kinds, lock failures first.
	        	failedLockAssetIdList.addAll(
	        			ObjectIdentifierBuilder.buildObjectIdentifiers(
	        					sdkResult.getFailedObjects(), createServiceHelperContext(sessionId)));
	        	objActionResult.setFailedObjectIdList(failedLockAssetIdList);
	        }
        }
        catch(BaseTeamsException ex) {
        	// The three catch blocks give SDK, object-builder and login failures the same message
        	// key.
        	throw new CheckOutException("error-checkout-error", ex);
        }
        catch(ObjectException ex) {
        	throw new CheckOutException("error-checkout-error", ex);
        }
        catch(LoginException ex) {
        	throw new CheckOutException("error-checkout-error", ex);
        }
    	finally {
    		/* Unlock all */
    		if(lockAssets && sdkLockedSrcAssetIdList != null) {
	    		// The list is copied into an array because unlockAssets takes an array; assets
	    		// that locked are unlocked even when checkout itself threw.
	    		sdkSrcLockedAssetIds = new com.eldanex.asset.AssetIdentifier[sdkLockedSrcAssetIdList.size()];
	    		int j = 0;
	    		for(com.eldanex.asset.AssetIdentifier id: sdkLockedSrcAssetIdList) {
	    			sdkSrcLockedAssetIds[j] = id;
	    			j++;
	    		}
	        	try {
					_sdkAssetServices.unlockAssets(sdkSrcLockedAssetIds, sdkSession);
				} catch (BaseTeamsException ex) {
					// An unlock failure thrown from finally replaces any exception already leaving
					// the try block, and also discards a result that would otherwise be returned.
					throw new CheckOutException("error-checkout-error", ex);
				}
    		}
        } 
        
        return objActionResult;
    }
    
    /**
     * Runs the same lock, act, count and unlock sequence as checkOutAssets, but asks the SDK to
     * cancel the checkout of the assets that went forward.
     */
    public ObjectActionResult cancelCheckoutOfAssets(
    		List<AssetIdentifier> assetIdList, 
    		boolean detailedResults,
    		boolean lockAssets,
    		SessionIdentifier sessionId)
    		throws CheckOutException {
        
        SecuritySession sdkSession = null;
        ObjectActionResult objActionResult = new ObjectActionResult();
    	List<com.eldanex.asset.AssetIdentifier> sdkAssetIdList = 
    			new ArrayList<com.eldanex.asset.AssetIdentifier>(assetIdList.size());
    	List<com.eldanex.asset.AssetIdentifier> sdkLockedSrcAssetIdList = new ArrayList<>(); 
	    List<ObjectIdentifier> failedLockAssetIdList = new ArrayList<ObjectIdentifier>(); 
    	
        com.eldanex.asset.AssetIdentifier[] sdkSrcLockedAssetIds = null;
        
        try {
        	sdkSession = _loginServiceImpl.getSecuritySession(sessionId);
        	
        	for(AssetIdentifier id: assetIdList) {
        		sdkAssetIdList.add(new com.eldanex.asset.AssetIdentifier(id.getIdString()));
        	}
        	if(lockAssets) {
	        	/* Lock source assets */
	        	BulkAssetResult sdkLockResult = _sdkAssetServices.lockAssets(
	        			sdkAssetIdList.toArray(new com.eldanex.asset.AssetIdentifier[0]),
	        			sdkSession);
	        	// As in checkout, only successfully locked assets are acted on and later unlocked.
	        	sdkLockedSrcAssetIdList = sdkLockResult.getListOfSuccessfulAssetId();
	        	if (sdkLockResult.getListOfFailedAssetId() != null
		        		&& sdkLockResult.getListOfFailedAssetId().size() > 0) {
		        	List<com.eldanex.asset.AssetIdentifier> sdkFailedLockAssetIdlist = 
		        			sdkLockResult.getListOfFailedAssetId();
		        		
		        	for(com.eldanex.asset.AssetIdentifier sdkFailedAssetId: sdkFailedLockAssetIdlist) {
		        		failedLockAssetIdList.add(new AssetIdentifier(sdkFailedAssetId.getTeamsId()));
	        		}
	        	}
        	}
        	else
        	{
        		sdkLockedSrcAssetIdList = sdkAssetIdList;
        	}
        	
        	/* Perform the operation on locked assets */
	        BulkAssetResult sdkResult = _sdkAssetServices.cancelCheckoutOfAssets(
	                sdkLockedSrcAssetIdList, sdkSession);

	        // Failed count again adds lock failures to cancel failures; the successful count
	        // covers only the cancel step.
	        objActionResult.setFailedCount(
	        		sdkResult.getFailedObjects().size() + failedLockAssetIdList.size());
	        objActionResult.setSuccessfulCount(sdkResult.getSuccessfulObjects().size());
	        
	        if(detailedResults) {
	        	objActionResult.setSuccessfulObjectIdList(
	        			ObjectIdentifierBuilder.buildObjectIdentifiers(
	        					sdkResult.getSuccessfulObjects(), createServiceHelperContext(sessionId)));
	        	failedLockAssetIdList.addAll(
	        			ObjectIdentifierBuilder.buildObjectIdentifiers(
	        					sdkResult.getFailedObjects(), createServiceHelperContext(sessionId)));
	        	objActionResult.setFailedObjectIdList(failedLockAssetIdList);
	        }
        }
        catch(BaseTeamsException ex) {
        	// The try block's failures carry the cancel-checkout message key.
        	throw new CheckOutException("error-cancel-checkout-error", ex);
        }
        catch(ObjectException ex) {
        	throw new CheckOutException("error-cancel-checkout-error", ex);
        }
        catch(LoginException ex) {
        	throw new CheckOutException("error-cancel-checkout-error", ex);
        }
    	finally {
    		/* Unlock all */
    		if(lockAssets && sdkLockedSrcAssetIdList != null) {
	    		// The locked list is copied into the array form unlockAssets takes, and is
	    		// unlocked whether or not the cancel call succeeded.
	    		sdkSrcLockedAssetIds = new com.eldanex.asset.AssetIdentifier[sdkLockedSrcAssetIdList.size()];
	    		int j = 0;
	    		for(com.eldanex.asset.AssetIdentifier id: sdkLockedSrcAssetIdList) {
	    			sdkSrcLockedAssetIds[j] = id;
	    			j++;
	    		}
	        	try {
					_sdkAssetServices.unlockAssets(sdkSrcLockedAssetIds, sdkSession);
				} catch (BaseTeamsException ex) {
					throw new CheckOutException("error-checkout-error", ex);
				}
    		}
        } 
        
        return objActionResult;
    }

	/**
	 * Replaces renditions of one asset using a file found by name in the managed directory of the
	 * given process. It returns true only when the thumbnail/preview branch or the multi-page
	 * preview branch ran, and false when neither option is enabled. The asset is locked once the
	 * directory is resolved and unlocked in finally.
	 */
	public Boolean initiateAssignRenditionProcess(String processId, 
			String objectId, 
			AssignRenditionType ticket, 
			String filename,
			SessionIdentifier loginSessionId) 
			throws AssignRenditionException,LoginException{
		
		 log.trace("<<initiateAssignRenditionProcess");
		 
		 SecuritySession sdkSession = null;
		 com.eldanex.asset.AssetIdentifier assetId = null;
		 // Stays false when neither rendition branch applies, yet the asset is still locked and
		 // unlocked.
		 Boolean isUpdated = false;
		 // Set only after lockAsset returns, so finally unlocks only an asset this call locked; a
		 // failure in session lookup or directory retrieval skips the unlock.
		 Boolean assetLocked = false; 
		
		try {
			
			// These request flags choose the branch below; thumbnail and image preview take
			// priority over the multi-page preview.
			Boolean replaceThumbnail = ticket.getThumbnailEnabled();
			Boolean replacePreview = ticket.getImagePreviewEnabled();
			Boolean replacePdfPreview = ticket.getMultiPageAssetPreviewEnabled();
			Boolean replaceVideoPreview = ticket.getVideoPreviewEnabled();
			
			sdkSession = this.getImplFactory().getLoginServiceImpl()
					.getSecuritySession(loginSessionId);
			// The process id is used as the managed directory identifier; the rendition file is
			// then resolved by filename inside that directory's full path.
			TeamsIdentifier jobId = new TeamsIdentifier(processId);
			ManagedDirectory managedDirectory = _sdkManagedDirectoryServices
					.retrieveManagedDirectory(jobId, sdkSession);
			String localFilePath = managedDirectory.getFullyQualifiedPath();
			assetId = new com.eldanex.asset.AssetIdentifier();
			assetId.setId(objectId);
			//Lock asset
			_sdkAssetServices.lockAsset(assetId, sdkSession);
			// Marked only after the lock succeeds, so a failed lockAsset leads to no unlock
			// attempt.
			assetLocked = true;
			
			// Either flag routes here, and the multi-page preview branch is then skipped even if
			// its flag is also set.
			if (replaceThumbnail || replacePreview) {
				_sdkAssetContentServices.transformContentAndReplaceRenditions(
								localFilePath, assetId, filename, replaceThumbnail,
								replacePreview, false, sdkSession);
				isUpdated = true;
			} else if (replacePdfPreview) { //replace pdf preview
				// Multi-page branch: first tries to reuse the asset's existing rendition info and
				// only points its PDF preview at the new file.
				RenditionContentInfo renditionContent = null;
				RenditionLoadRequest renditionRequest = new RenditionLoadRequest();
				ContentInfo pdfPreviewContent = null;
				// Requests the existing PDF preview as a file, delivered into the same managed
				// directory.
				renditionRequest.setLoadPdfPreview(true);
				renditionRequest
						.setRequestedFormat(ContentData.ContentDataSource.FILE);
				renditionRequest.setDestinationDirectory(new File(localFilePath));
				ContentDataRequest dataRequest = new ContentDataRequest();
				// A retrieval failure is logged, not thrown, and leaves the rendition info null so
				// a new record is built below.
				try {
					//try to retrieve pdf preview rendition content
					renditionContent = _sdkAssetContentServices
							.retrieveRenditionContent(assetId,
									renditionRequest,dataRequest,
									sdkSession);
					// On reuse, the retrieved record is kept and only its PDF preview file is
					// replaced with the new file.
					if(null!=renditionContent){
						pdfPreviewContent = renditionContent.getPdfPreviewContent();
						if(null!=pdfPreviewContent){
							pdfPreviewContent.setFile(new File(localFilePath, filename));
						}
					}
				} catch (BaseTeamsException e) {//could not find pdf preview rendition
						//log and continue with a new rendition					
						log.error("unable to retrieve pdf preview rendition");					
				}
				//now create new rendition content
				if(null==renditionContent || null==pdfPreviewContent){
						// A fresh record is built when nothing was retrieved or the retrieved
						// record had no PDF preview; in the second case the retrieved record is
						// discarded. The new content is a file-based PDF rendition with a fixed
						// kind and content manager id.
						renditionContent =  new RenditionContentInfo();
						pdfPreviewContent = new ContentInfo();
						pdfPreviewContent.setFile(new File(localFilePath, filename));
						pdfPreviewContent.setContentKind("PDFRENDITION");
						pdfPreviewContent.setContentManagerId(new TeamsIdentifier("ELDANEX.CONTENT.FILESYSTEM"));
						renditionContent.setPdfPreviewContent(pdfPreviewContent);
				}
				//now save the rendition content
				_sdkAssetContentServices.saveRenditionContentInfo(assetId, renditionContent, null, sdkSession);
				isUpdated = true;
			}
			

		}catch (BaseTeamsException bte) {
				log.error("Unable to assign renditions to asset",bte);
				// Only SDK failures are wrapped here; a LoginException from the session lookup
				// leaves the method as declared.
				throw new AssignRenditionException("error-assigning-rendition-to-asset", bte);
		}
		finally{//unlock asset
				try{
					if(assetLocked){					
						// Runs after the save or after a failure, so the asset does not stay
						// locked by this call.
						_sdkAssetServices.unlockAsset(assetId, sdkSession);
					}
				}catch(BaseTeamsException ex){
					// An unlock failure thrown from finally replaces any exception raised earlier
					// in the method.
					throw new AssignRenditionException("error-assigning-rendition-to-asset", ex);    	}
			
		}
		log.trace(">>initiateAssignRenditionProcess");
		return isUpdated;
}

    		
    
    
    /**
     * Subscribes the session's user to each asset in list order and stops at the first SDK failure
     * by throwing. When the method returns, the result carries every asset id as successful, an
     * empty failed list, and no counts.
     */
    public ObjectActionResult subscribeToAssets(List<AssetIdentifier> assetIdList, SessionIdentifier sessionId)
		    throws SubscribeException {
	    ObjectActionResult objActionResult = new ObjectActionResult();
	    List<ObjectIdentifier> failedIds = new ArrayList<>();
	    List<ObjectIdentifier> successIds = new ArrayList<>();
	    ObjectIdentifier objectId = null;
	    try {
	        SecuritySession sdkSession = _loginServiceImpl.getSecuritySession(sessionId);
	        for(AssetIdentifier assetId: assetIdList) {
	            // Records the asset being processed so the catch block knows which one failed.
	            objectId = assetId;
	            _sdkAssetServices.subscribeToAsset(new com.eldanex.asset.AssetIdentifier(assetId.getIdString()), sdkSession);
	            successIds.add(assetId);
	            // The guard avoids building the message string when debug logging is off.
	            if(log.isDebugEnabled()) {
		            log.debug("User " + sdkSession.getLoginName() + 
		            		" is now subscribed to asset " + assetId.getIdString());
	            }
	        }
	    }
	    catch(LoginException ex) {
	        // A session lookup failure is wrapped before any subscription is attempted.
	        throw new SubscribeException("error-subscribing-to-asset", ex);    	
	    }
	    catch(BaseTeamsException ex) {
	        if (objectId != null)
	            failedIds.add(objectId);
	        throw new SubscribeException("error-subscribing-to-asset", ex);    	
	    }
	
	    objActionResult.setSuccessfulObjectIdList(successIds);
	    objActionResult.setFailedObjectIdList(failedIds);
	    
	    return objActionResult;
    }
    
    /**
     * Mirrors subscribeToAssets, calling the SDK unsubscribe for each asset in order and stopping
     * at the first SDK failure.
     */
    public ObjectActionResult unSubscribeToAssets(List<AssetIdentifier> assetIdList, SessionIdentifier sessionId)
		    throws UnSubscribeException {
	    ObjectActionResult objActionResult = new ObjectActionResult();
	    List<ObjectIdentifier> failedIds = new ArrayList<>();
	    List<ObjectIdentifier> successIds = new ArrayList<>();
	    ObjectIdentifier objectId = null;
	    try {
	        SecuritySession sdkSession = _loginServiceImpl.getSecuritySession(sessionId);
	        for(AssetIdentifier assetId: assetIdList) {
	            // Tracks the current asset so a failure can be attributed to it.
	            objectId = assetId;
	            _sdkAssetServices.unSubscribeToAsset(new com.eldanex.asset.AssetIdentifier(assetId.getIdString()), sdkSession);
	            successIds.add(assetId);
	            if(log.isDebugEnabled()) {
		            log.debug("User " + sdkSession.getLoginName() + 
			        		" is no longer subscribed to asset " + assetId.getIdString());
	            }
	        }
	    }
	    catch(LoginException ex) {
	        throw new UnSubscribeException("error-unsubscribing-to-asset", ex);    	
	    }
	    catch(BaseTeamsException ex) {
	        if (objectId != null)
	            failedIds.add(objectId);
	        throw new UnSubscribeException("error-unsubscribing-to-asset", ex);    	
	    }
	
	    objActionResult.setSuccessfulObjectIdList(successIds);
	    objActionResult.setFailedObjectIdList(failedIds);
	    
	    return objActionResult;
    }
    
    /**
     * Fetches every version of an asset, ordered by version number ascending or not as requested.
     * It stores the identifiers in a new object collection and returns that collection's
     * identifier rather than the objects themselves.
     */
    public DAMObjectCollectionIdentifier retrieveAssetHistory(AssetIdentifier assetId, 
    		boolean sortAscendingByVersion, SessionIdentifier sessionId)
    		throws AssetActionException {
    	try {
            SecuritySession sdkSession = _loginServiceImpl.getSecuritySession(sessionId);
            com.eldanex.asset.AssetIdentifier sdkAssetId = 
            		new com.eldanex.asset.AssetIdentifier(assetId.getIdString());

	        // Only the successful objects of the bulk result feed the new collection; failed
	        // objects are left out.
	        BulkAssetResult sdkResult = _sdkAssetServices.retrieveAssetHistory(
	        		sdkAssetId, true, sortAscendingByVersion, sdkSession);
	        
        	List<ObjectIdentifier> objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(
        					sdkResult.getSuccessfulObjects(), createServiceHelperContext(sessionId));
        	// The object service builds collections from id strings, so the built identifiers are
        	// reduced to strings first.
        	List<String> objectIdStringList = new ArrayList<String>(objectIdList.size());
        	for(ObjectIdentifier objectId: objectIdList) {
        		objectIdStringList.add(objectId.getIdString());
        	}
        	
        	DAMObjectCollectionIdentifier collectionId = 
        			_objectServiceImpl.createCollectionFromObjectIdentifierStringList(objectIdStringList, sessionId);
 
        	return collectionId;
    	}
        catch(LoginException ex) {
         throw new AssetActionException("error-retrieving-asset-history", ex);    
     } 
    	catch(BaseTeamsException ex) {
            throw new AssetActionException("error-retrieving-asset-history", ex);   
        } catch (ObjectException ex) {
            throw new AssetActionException("error-retrieving-asset-history", ex); 
		}
    }
    
    /**
     * Returns the available link types converted by the transformer into a string-keyed map,
     * optionally leaving out codes listed in a web preference. Login and SDK failures are wrapped
     * with one message key.
     */
    public Map<String, AssetLinkType> getAssetLinkTypeMap(
    		boolean filterExcludedLinkTypes, SessionIdentifier sessionId)
            throws AssetLinkException {
		Map<String, AssetLinkType> assetLinkTypeMap = new HashMap<String, AssetLinkType>();

    	try {
	        SecuritySession sdkSession = _loginServiceImpl.getSecuritySession(sessionId);
	        LinkType[] sdkLinkTypes = _sdkLinkTypeServices.retrieveLinkTypes(sdkSession);
	        
	        // Stays null when filtering is off or the preference is missing, which turns off
	        // exclusion in the loop below.
	        List<String> excludeCodeList = null;
	        if(filterExcludedLinkTypes) {
		        // The preference holds link type codes separated by pipes, e.g. "A|B" excludes A
		        // and B; StringTokenizer skips empty tokens, so "A||B" gives the same two codes.
		        String excludeLinkTypeCodeStr = Preferences.getPreference("WEB", "GENERAL", "EXCLUDE_LINK_TYPES");
		        
		        String[] excludeLinkTypeCodes = null;
		        if (excludeLinkTypeCodeStr != null) {
		            StringTokenizer st = new StringTokenizer(excludeLinkTypeCodeStr, "|");
		            // countTokens sizes the array exactly, so the index never exceeds its length.
		            excludeLinkTypeCodes = new String[st.countTokens()];
		            int index = 0;
		            while (st.hasMoreTokens()) {
		                excludeLinkTypeCodes[index++] = st.nextToken();
		            }
		            
	            }
		        if(excludeLinkTypeCodes != null) {
		        	excludeCodeList = Arrays.asList(excludeLinkTypeCodes);
		        }
	        }
	        
	        // Every link type, excluded or not, goes into the id map handed to the transformer,
	        // while only the non-excluded ones go into the list.
	        Map<TeamsIdentifier, LinkType> sdkLinkTypeMap = new HashMap<TeamsIdentifier, LinkType>();
	        List<LinkType> sdkAssetLinkTypeList = new ArrayList<LinkType>();
	        for(LinkType sdkLinkType: sdkLinkTypes) {
	        	// Exclusion compares each type's id string against the configured codes; a type
	        	// whose code is absent from the list is kept.
	        	if(excludeCodeList == null 
	        			|| !excludeCodeList.contains(sdkLinkType.getId().getTeamsId())) {
		        	sdkAssetLinkTypeList.add(sdkLinkType);
	        	}
	        	sdkLinkTypeMap.put(sdkLinkType.getId(), sdkLinkType);
	        }
 
	        assetLinkTypeMap = AssetServiceTransformer.getAssetLinkTypeMapFromSdkLinkType(
	        		sdkAssetLinkTypeList, sdkLinkTypeMap);
            return assetLinkTypeMap;        
    	}
        catch(LoginException ex) {
         throw new AssetLinkException("error-retrieving-asset-link-ypes", ex);    
     } 
    	catch(BaseTeamsException ex) {
            throw new AssetLinkException("error-retrieving-asset-link-ypes", ex);   
        }
    }
   
	/**
	 * Builds a fresh map of four version relationship types on every call, without calling the
	 * SDK. Each type is keyed by the same i18n key it uses as its name, and each carries its own
	 * break-action key.
	 */
	public Map<String, AssetVersionRelationshipType> getAssetVersionTypeMap(
			SessionIdentifier sessionId) throws AssetLinkException {

		Map<String, AssetVersionRelationshipType> nameToRelationshipMap = new HashMap<String, AssetVersionRelationshipType>();
		AssetVersionRelationshipType type = null;

		type = new AssetVersionRelationshipType();
		type.setTypeId(AssetServiceConstants.LATEST_VERSION_RELATIONSHIP_TYPE_ID);
		type.setName("I18N_ASSET_VERSION__LATEST_VERSION__NAME");
		type.setBreakActionName("I18N_ASSET_VERSION__LATEST_VERSION__BREAK_ACTION");
		nameToRelationshipMap.put("I18N_ASSET_VERSION__LATEST_VERSION__NAME",
				type);

		type = new AssetVersionRelationshipType();
		type.setTypeId(AssetServiceConstants.VERSION_HISTORY_RELATIONSHIP_TYPE_ID);
		type.setName("I18N_ASSET_VERSION__HISTORY__NAME");
		type.setBreakActionName("I18N_ASSET_VERSION__HISTORY__BREAK_ACTION");
		// Only the version history type is flagged with setAll(true); the other three leave it at
		// its default.
		type.setAll(true);
		nameToRelationshipMap.put("I18N_ASSET_VERSION__HISTORY__NAME", type);

		type = new AssetVersionRelationshipType();
		type.setTypeId(AssetServiceConstants.LATER_VERSIONS_RELATIONSHIP_TYPE_ID);
		type.setName("I18N_ASSET_VERSION__LATER_VERSIONS__NAME");
		type.setBreakActionName("I18N_ASSET_VERSION__LATER_VERSIONS__BREAK_ACTION");
		nameToRelationshipMap.put("I18N_ASSET_VERSION__LATER_VERSIONS__NAME",
				type);

		type = new AssetVersionRelationshipType();
		type.setTypeId(AssetServiceConstants.PREVIOUS_VERSIONS_RELATIONSHIP_TYPE_ID);
		type.setName("I18N_ASSET_VERSION__PREVIOUS_VERSIONS__NAME");
		type.setBreakActionName("I18N_ASSET_VERSION__PREVIOUS_VERSIONS__BREAK_ACTION");
		nameToRelationshipMap.put(
				"I18N_ASSET_VERSION__PREVIOUS_VERSIONS__NAME", type);

		return nameToRelationshipMap;
	}
    
    /**
     * Creates a link of the given type from each source asset that went forward to each
     * destination asset. When the options ask for it, sources are locked first and unlocked in
     * finally, and each link follows the latest version of its destination. Destinations are never
     * locked.
     */
    public AssetLinkResult linkAssetListToAssetList(AssetLinkTypeIdentifier assetLinkTypeId,
		List<AssetIdentifier> sourceAssetIdList, List<AssetIdentifier> destinationAssetIdList,
		AssetLinkOptions linkOptions, SessionIdentifier sessionId)
		throws AssetLinkException {
	    SecuritySession sdkSession = null;
	    AssetLinkResult result = new AssetLinkResult();
	    
	    // Sized to the source list so each UI identifier fills one slot in order.
	    com.eldanex.asset.AssetIdentifier[] sdkSrcAssetIds = new com.eldanex.asset.AssetIdentifier[sourceAssetIdList.size()];
	    Link[] sdkLinks = null;
	
	    List<ObjectIdentifier> failedLockAssetIdList = new ArrayList<ObjectIdentifier>(); 
	    List<com.eldanex.asset.AssetIdentifier> sdkLockedSrcAssetIdList = new ArrayList<>(); 
    	com.eldanex.asset.AssetIdentifier[] sdkSrcLockedAssetIds = null;
    	
	    try {
		    sdkSession = _loginServiceImpl.getSecuritySession(sessionId);

	        int src = 0;
	        for(AssetIdentifier sourceAssetId: sourceAssetIdList) {
	            sdkSrcAssetIds[src] = new com.eldanex.asset.AssetIdentifier(sourceAssetId.getIdString());
	            src++;
	        }
	
	        // Only the sources are locked, because links are created from them and the same array
	        // of locked sources is passed to the link service.
	        if(linkOptions.isLockAssets()) {
	        	/* Lock source assets */
	        	BulkAssetResult sdkLockResult = _sdkAssetServices.lockAssets(sdkSrcAssetIds, sdkSession);
	        	// Sources that fail to lock get no links; their identifiers are returned as failed
	        	// object ids.
	        	sdkLockedSrcAssetIdList = sdkLockResult.getListOfSuccessfulAssetId();
	        	if (sdkLockResult.getListOfFailedAssetId() != null 
			            && sdkLockResult.getListOfFailedAssetId().size() > 0) {
			        List<com.eldanex.asset.AssetIdentifier> sdkFailedLockAssetIdlist = sdkLockResult.getListOfFailedAssetId();
		        	for(com.eldanex.asset.AssetIdentifier sdkFailedAssetId: sdkFailedLockAssetIdlist) {
		        		failedLockAssetIdList.add(new AssetIdentifier(sdkFailedAssetId.getTeamsId()));
			        }
		        }
	        }
	        else {
	        	// Without locking, every source goes forward, and finally skips the unlock.
	        	sdkLockedSrcAssetIdList = Arrays.asList(sdkSrcAssetIds);
	        }
	        
    		// The array form of the forwarded sources serves both link creation and the later
    		// unlock.
    		sdkSrcLockedAssetIds = new com.eldanex.asset.AssetIdentifier[sdkLockedSrcAssetIdList != null ? sdkLockedSrcAssetIdList.size() : 0];
    		int j = 0;
    		for(com.eldanex.asset.AssetIdentifier id: sdkLockedSrcAssetIdList) {
    			sdkSrcLockedAssetIds[j] = id;
    			j++;
    		}
	        
	        // One link per source-destination pair, in source-major order: 2 forwarded sources and
	        // 3 destinations give 6 links, the first three from source one.
	        sdkLinks = new Link[sdkLockedSrcAssetIdList.size() * destinationAssetIdList.size()];
	        int linkNum = 0;
	            for(com.eldanex.asset.AssetIdentifier sdkSourceLockedAssetId: sdkSrcLockedAssetIds) {
		            for (AssetIdentifier destinationAssetId: destinationAssetIdList) {
		                Link sdkLink = new Link(sdkSourceLockedAssetId, new com.eldanex.asset.AssetIdentifier(destinationAssetId.getIdString()),
		                        new TeamsIdentifier(assetLinkTypeId.getIdString()));
		                // The options decide whether each link tracks the newest version of its
		                // destination.
		                sdkLink.setFollowLatestVersionOfDestination(linkOptions.isUseLatest());
		                sdkLinks[linkNum] = sdkLink;
		                linkNum++;
		            }
	            }

		    // Returns identifiers of the links that were created or updated; they become the
		    // successful link list.
		    List<LinkIdentifier> sdkLinkIdList = _sdkAssetLinksServices.createOrUpdateAssetLinks(
	        		sdkSrcLockedAssetIds, sdkLinks, sdkSession);
		    
		    List<AssetLink> assetLinkList = AssetServiceTransformer.getAssetLinkListFromSdkLinkIdentifier(sdkLinkIdList);
		    
		    result.setSuccessfulLinkList(assetLinkList);
		    // Total is set to twice the number of links attempted: 6 links give 12, and if 4 link
		    // ids come back, successful is 4 and failed is 8.
		    result.setTotalCount(sdkLinks.length * 2);
		    result.setSuccessfulCount(assetLinkList.size());
		    result.setFailedCount(result.getTotalCount() - result.getSuccessfulCount());
		    // The failed object id list holds only sources that failed to lock.
		    result.setFailedObjectIdList(failedLockAssetIdList);
	    }
        catch(LoginException ex) {
	        throw new AssetLinkException("error-linking-assets", ex);    
	    }
	    catch(BaseTeamsException ex) {
	        throw new AssetLinkException("error-linking-assets", ex);    	
	    }
	    finally
	    {
	    	/* Unlock all */
	    	if(linkOptions.isLockAssets()) {
	        	try {
					// Unlocks whenever locking was requested, using the array built after locking.
					_sdkAssetServices.unlockAssets(sdkSrcLockedAssetIds, sdkSession);
				} catch (BaseTeamsException ex) {
					// An unlock failure thrown from finally replaces any earlier exception and
					// discards the result.
					throw new AssetLinkException("error-linking-assets", ex);
				}
    		}
	    }
	    return result;
    }    
    
    /**
     * Reloads a collection with a template that carries check-out and subscription info. It keeps
     * assets that are checked out and flagged as checked out by the user, and returns the
     * identifier of a new collection of their ids. Objects that are not assets are dropped, and
     * exceptions propagate unwrapped.
     */
    public DAMObjectCollectionIdentifier getCheckedOutCollectionFromCollection(
    		DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) 
    		throws ObjectException, LoginException {
    	
		ObjectDataTemplateIdentifier checkOutInfoTemplate = 
				new ObjectDataTemplateIdentifier("RetrieveCheckOutAndSubscriptionInfo");
		
		DAMObjectCollectionPropertyRequest propReq = new DAMObjectCollectionPropertyRequest();
		// The template makes each loaded asset carry check-out info, which the loop below reads.
		DAMObjectCollection damCollection = getImplFactory().getObjectServiceImpl()
				.retrieveAllObjects(collectionId,
				propReq, checkOutInfoTemplate, sessionId);
		List<DAMObject> damObjectList = damCollection.getDAMObjects();
		List<ObjectIdentifier> checkedOutObjectIds = new ArrayList<>();
		for(DAMObject damObject: damObjectList) {
			if(damObject instanceof Asset) {
				CheckOutInfo checkOutInfo = ((Asset) damObject).getCheckOutInfo();
				// Both flags must be true; an asset checked out but not by the user is left out.
				if(checkOutInfo.isCheckedOut() && checkOutInfo.isCheckedOutByUser()) {
					checkedOutObjectIds.add(damObject.getId());
				}
			}
		}
	
    	// An empty id list is still passed on, so an input with no matching assets still yields a
    	// new collection.
    	DAMObjectCollectionIdentifier collectionIdentifier = getImplFactory().getObjectServiceImpl()
    			.createCollectionFromObjectIdList(checkedOutObjectIds, sessionId);
    	
    	return collectionIdentifier;
    }


    /**
     * Works like getCheckedOutCollectionFromCollection, using the same template, but keeps every
     * asset whose subscription info reports a subscription.
     */
    public DAMObjectCollectionIdentifier getSubscribedCollectionFromCollection(
    		DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) 
    				throws ObjectException, LoginException {
    	
		ObjectDataTemplateIdentifier checkOutInfoTemplate = 
				new ObjectDataTemplateIdentifier("RetrieveCheckOutAndSubscriptionInfo");
		
		DAMObjectCollectionPropertyRequest propReq = new DAMObjectCollectionPropertyRequest();
		DAMObjectCollection damCollection = getImplFactory().getObjectServiceImpl()
				.retrieveAllObjects(collectionId, propReq, checkOutInfoTemplate, sessionId);
		List<DAMObject> damObjectList = damCollection.getDAMObjects();
		List<ObjectIdentifier> subscribedObjectIds = new ArrayList<>();
		for(DAMObject damObject: damObjectList) {
			if(damObject instanceof Asset) {
				SubscriptionInfo subscriptionInfo = ((Asset) damObject).getSubscriptionInfo();
				// Only the subscription flag is checked; check-out state plays no part here.
				if(subscriptionInfo.isSubscribed()) {
					subscribedObjectIds.add(damObject.getId());
				}
			}
		}
	
    	// The filtered ids become a new collection whose identifier is returned in place of the
    	// input collection.
    	DAMObjectCollectionIdentifier collectionIdentifier = getImplFactory().getObjectServiceImpl()
    			.createCollectionFromObjectIdList(subscribedObjectIds, sessionId);
    	
    	return collectionIdentifier;
    }

}
