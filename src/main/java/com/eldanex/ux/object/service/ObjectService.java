package com.eldanex.ux.object.service;

import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.MetadataModelIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.object.bean.CollectionUpdateOptions;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.DAMObjectRequest;
import com.eldanex.ux.object.bean.ObjectActionResult;
import com.eldanex.ux.object.bean.ObjectCopyRequest;
import com.eldanex.ux.object.bean.ObjectCopyResult;
import com.eldanex.ux.object.bean.ObjectCopyWithLinksResult;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.bean.ObjectDeleteRequest;
import com.eldanex.ux.object.bean.ObjectDeleteResult;
import com.eldanex.ux.object.bean.ObjectEdit;
import com.eldanex.ux.object.bean.ObjectEditResult;
import com.eldanex.ux.object.bean.ObjectLockActionResult;
import com.eldanex.ux.object.bean.ObjectPermissions;
import com.eldanex.ux.object.bean.ObjectRelationshipType;
import com.eldanex.ux.object.bean.ObjectRelationshipTypeIdentifier;
import com.eldanex.ux.object.bean.ObjectSelectionEvent;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.bean.ObjectUndeleteRequest;
import com.eldanex.ux.object.bean.ObjectUndeleteResult;
import com.eldanex.ux.object.bean.ObjectUnlockActionResult;
import com.eldanex.ux.object.exception.BoundsException;
import com.eldanex.ux.object.exception.ObjectActionException;
import com.eldanex.ux.object.exception.ObjectEditFailedException;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.template.exception.TemplateException;

import java.util.List;
import java.util.Map;

/**
 * The service interface that we implement with the business logic for 
 * retrieving objects.
 */
public interface ObjectService {

	/**
	 * Retrieve one page or range of business objects from a DAMObjectRequest.
	 * 
	 * @param request The DAMObjectRequest object that provides the parameters 
	 * for retrieving the data.
	 * @param sessionIdentifier a SessionIdentifier object containing a valid Eldanex Session ID
	 * @return one page or range of DAMObject objects according the DAMObjectRequest
	 * @throws ObjectException
	 * @throws BoundsException
	 * @throws LoginException
	 */
	public DAMObjectCollection retrieveObjects(DAMObjectRequest request, SessionIdentifier sessionIdentifier)
			throws ObjectException, BoundsException ,LoginException;
	
	/**
	 * A wrapper around an AMS backing API for 
	 * AMDefinesMgr.getObjectsInAbsoluteRange(DAMObjectCollection, int, int, int, AMObjectProperties, 
	 * AMSelection, boolean, AMOptions, Map, boolean, boolean, boolean)
	 * 
	 * Retrieve a list of objects already in an AMS cached objectCollection
	 * 
	 * @param objectIdentifiers List of ObjectIdentifiers for objects in an AMS cached collection
	 * @param propertyRequest A wrapper for AMObjectProperties with object properties and metadata fields
	 * @param templateId The ID of the template to use in retrieving the object
	 * @param sessionIdentifier The current users Session Identifier object containing their AMS Session ID
	 * @return A DAMObjectCollection representing the retrieved objects
	 * @throws ObjectException If the underlying AMS call fails this wraps the
	 * AMS call exception
	 * 
	 */
	public DAMObjectCollection retrieveObjects(List<ObjectIdentifier> objectIdentifiers,
			DAMObjectCollectionPropertyRequest propertyRequest, ObjectDataTemplateIdentifier templateId, 
			SessionIdentifier sessionIdentifier) throws ObjectException, LoginException, SystemException;
	
	/**
	 * Retrieve all pages of business objects from an AMS collection.
	 * 
	 * @param collectionId The identifier of the AMS collection to retrieve data from.
	 * @param propertyRequest The DAMObjectCollectionPropertyRequest object that provides the parameters 
	 * for retrieving the data.
	 * @param templateId the Id of the template to use for displaying this data.
	 * @param sessionIdentifier a SessionIdentifier object containing a valid Eldanex Session ID
	 * @return all DAMObject objects of the collection
	 * @throws ObjectException
	 * @throws LoginException
	 */
	public DAMObjectCollection retrieveAllObjects(DAMObjectCollectionIdentifier collectionId,
			DAMObjectCollectionPropertyRequest propertyRequest, ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionIdentifier)
			throws ObjectException ,LoginException;
	
	/**
	 * Retrieve the properties of an AMS collection. These properties are specific to a 
	 * user session.
	 * 
	 * @param collectionId The identifier of the AMS collection to retrieve data from.
	 * @param templateId the Id of the template to use for displaying this data.
	 * @param sessionIdentifier The user's session for which these properties are specific to.
	 * @return the properties of the collection
	 * @throws ObjectException
	 * @throws LoginException
	 */
	public DAMObjectCollectionProperties getCollectionProperties(
			DAMObjectCollectionIdentifier collectionId, ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionIdentifier)
			throws ObjectException ,LoginException;
	
	/**
	 * Retrieve the properties of an AMS collection. These properties are specific to a 
	 * user session.
	 * 
	 * @param collectionId The identifier of the AMS collection to retrieve data from.
	 * @param propertyRequest The properties to request for the collection.
	 * @param templateId the Id of the template to use for displaying this data.
	 * @param sessionIdentifier The user's session for which these properties are specific to.
	 * @return the properties of the collection
	 * @throws TemplateException
	 * @throws ObjectException
	 * @throws LoginException
	 */
	public DAMObjectCollectionProperties getCollectionProperties(
			DAMObjectCollectionIdentifier collectionId, DAMObjectCollectionPropertyRequest propertyRequest,
			ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionIdentifier) throws TemplateException,
			ObjectException, LoginException;
	
	/**
	 * Free the AMS cached collection associated with this collection identifier, 
	 * allowing it to be cleaned up.
	 * @param collectionId - The Id of the AMS collection to clean up
	 * @param sessionIdentifier - the Session Id wrapper with the session to use for
	 * this AMS collection
	 * @throws LoginException
	 */
	public void releaseObjectCollection(DAMObjectCollectionIdentifier collectionId,
			SessionIdentifier sessionIdentifier) throws LoginException;
	
	/**
	 * Get a list of metadata identifier objects representing 
	 * fields to be used as a header display.
	 * 
	 * @param templateId An ObjectDataTemplateIdentifier representing the template 
	 * we are building the header for.
	 * @param sessionIdentifier The SessionIdentifier object containing a valid AMS Session ID
	 * @return a List of MetadataIdentifier objects to be used as a header list.
	 * @throws TemplateException If the underlying AMS API has a problem this wraps
	 * the AMS API call exception in a TemplateException.
	 * @throws LoginException 
	 */
	public List<MetadataIdentifier> getTabularHeader(ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionIdentifier)
		throws TemplateException, LoginException;
		
	/**
	 * Get a list of metadata identifier objects representing
	 * all metadata fields that are associated with a
	 * particular object type and template.
	 * 
	 * A wrapper around the AMS:
	 * DAMDefinesMgr.getGlobalMetadataFieldsForTemplate
	 * 
	 * @param modelId the ID of the metadata model that
	 * is being retrieved
	 * @param templateId The identifier of the object data template
	 * @param sessionIdentifier The SessionIdentifier object containing a valid AMS Session ID
	 * @return The list of metadata fields associated with the
	 * indicated metadata model and template
	 */
	public List<MetadataIdentifier> getMetadataFieldsForTemplate(MetadataModelIdentifier modelId,
		ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionIdentifier) throws TemplateException,LoginException;
	
	/**
	 * Calls the AMS under the covers to get a collection of all of the metadata fields associated with this 
	 * model for the indicated object type
	 * @param modelId An ID specifying a metadata model
	 * @param templateId An ID specifying an object type
	 * @param sessionIdentifier A SessionIdentifier object wrapper of an AMS session id object
	 * @return a MetadataCollection of metadata fields available on this model/template combo
	 * @throws TemplateException Wraps an AMBaseException from the underlying AMS getBusinessObjects call failing 
	 * @throws LoginException 
	 */
	public MetadataCollection getMetadataIdentifierCollectionForTemplate(
			MetadataModelIdentifier modelId,
			ObjectDataTemplateIdentifier templateId,
			SessionIdentifier sessionIdentifier)
					throws TemplateException,LoginException;
			
	/**
	 * Create a selectionid for an amscollectionid
	 * 
	 * @param collectionIdentifier - the ID of the collection to create the selection from
	 * @return ObjectSelectionIdentifier - the id for the selection with a session
	 * @throws ObjectException - If the underlying AMBaseException, InvalidParamException or 
	 * AMSysException is caught then if wraps these in an ObjectException
	 * @throws LoginException - If we cannot get a valid AMS Session this is thrown
	 */
	public ObjectSelectionIdentifier createSelection(DAMObjectCollectionIdentifier collectionIdentifier, SessionIdentifier sessionIdentifier)
		throws ObjectException, LoginException;
	
	
	/**
	 * Initializes the selection's collection based off of the objects selected in the objectSelection bean and creates a new AMS Collection based off of that data.
	 * @param selectionIdentifier - Identifies the selection that we are creating the AMS Collection From.
	 * @return A new collectionIdentifier object built off of an AMS Collection corresponding to the objects in the selection.
	 * @throws LoginException if we cannot get a user session
	 * @throws SelectionException - If the underlying Object Service throws an ObjectException we wrap it as an SelectionException.
	 * @throws ObjectException 
	 */
	public DAMObjectCollectionIdentifier createCollectionFromSelection(
			ObjectSelectionIdentifier selectionIdentifier,
			SessionIdentifier sessionIdentifier) throws LoginException, ObjectException, SelectionException;


	/**
	 * Creates an AMS collection based off of a list of string represnations of Object Identifiers
	 * @param stringList - A list of string representations of Object Identifiers
	 * @param sessionIdentifier - The user session information for the current user
	 * @return DAMObjectCollection Identifier referencing the new AMS Collection
	 * @throws LoginException
	 * @throws ObjectException
	 */
	public DAMObjectCollectionIdentifier createCollectionFromObjectIdentifierStringList(List<String> stringList, SessionIdentifier sessionIdentifier)
			throws LoginException, ObjectException;

	/**
	 * Initializes the selection's collection based off of the objects selected in the objectSelection bean and creates a new AMS Collection based off of it
	 * @param selectionIdentifier - Identifies the selection that we are creating the new collection off of.
	 * @param permisionObject - Contains the permissions that we want to filter the new collection off of.
	 * @param requireAllPermissions - Whether we should only check that all permissions are present, or we should match the exact same set of permissions from the permissionObject 
	 * @return A collection identifier referencing the new AMS Object Collection.
	 * @throws LoginException if we cannot get a user session
	 * @throws SelectionException - If the underlying Object Service throws an ObjectException we wrap it as an SelectionException.
	 * @throws ObjectException - If an exception is thrown when calling AMS.
	 */
	public DAMObjectCollectionIdentifier createCollectionFromSelectionUsingPermissionFilter(
			ObjectSelectionIdentifier selectionIdentifier, ObjectPermissions permisionObject, boolean requireAllPermissions, SessionIdentifier sessionIdentifier) throws ObjectException, LoginException, SelectionException;


	/**
	 * Creates an AMS collection using a list of collection ids to derive it from
	 * @param selectedCollectionIds - The IDs identifying the AMS collections to derive the new collection 
	 * @param updateOptions - The operation to use to update it
	 * @param sessionIdentifier - The sessionIdentifier of the user
	 * @return a DAMObjectCollectionIdentifier representing the updated collection
	 * @throws ObjectException
	 * @throws LoginException
	 */
	public DAMObjectCollectionIdentifier createCollectionFromCollectionIdList(List<DAMObjectCollectionIdentifier> selectedCollectionIds,
			CollectionUpdateOptions updateOptions, SessionIdentifier sessionIdentifier) throws ObjectException, LoginException;
	
	/**
	 * Creates an AMS collection based off of a list of Object Identifiers
	 * @param objectIdentifiers -The object ids of the business objects to include in the collection
	 * @param sessionIdentifier - The session used to create objects.
	 * @return an ID for the AMS collection consisting of the objects represented by objects ids
	 * @throws ObjectException
	 * @throws LoginException
	 */
	public DAMObjectCollectionIdentifier createCollectionFromObjectIdList(List<ObjectIdentifier> objectIdentifiers,
			SessionIdentifier sessionIdentifier) throws ObjectException, LoginException;
	
	/**
	 * Update the specified selection based on the input event and page and page size.
	 * 
	 * @param selectionId - The identifier of the selection we are changing.
	 * @param event - The identifier of the add or remove event, which is includes a start index and number
	 * @param sessionIdentifier - The session for the current user.
	 * @throws LoginException - Occurs when we do not have a valid user session
	 */
	public void updateSelection(
			ObjectSelectionIdentifier selectionId, 
			ObjectSelectionEvent event, SessionIdentifier sessionIdentifier)
			throws LoginException;

	
	/**
	 * Returns a list of all selected indices.
	 *
	 * @param objectSelectionIdentifier The selection identifier to get the selected indices for.
	 * @param sessionIdentifier  The session for the current user.
	 * @return THe list of selected indices.
	 * @throws LoginException - Occurs when we do not have a valid user session
	 */
	public List<Integer> retrieveAllSelectedIndices(ObjectSelectionIdentifier objectSelectionIdentifier, SessionIdentifier sessionIdentifier)
		throws LoginException;


	/**
	 * Helper to turn a selection into a list of object ids.
	 * @param selectionIdentifier - The Object Selection Identifier used
	 * to identify and retrieve the object Selection object from the model Layer
	 * @param sessionIdentifier - The session used to retrieve related business objects
	 * @return a list of object ids representing each object in the selection
	 * @throws SelectionException If the underlying service throws an exception
	 * then we wrap it in an SelectionException
	 * @throws ObjectException If the underlying AMBaseException is thrown then
	 * we wrap it in an ObjectException.
	 * @throws LoginException - If we cannot get a valid users session. This is thrown.
	 * 
	 **/

	public List<ObjectIdentifier> retrieveObjectIdsForSelection(
			ObjectSelectionIdentifier selectionIdentifier,
			SessionIdentifier sessionIdentifier) throws SelectionException,
			ObjectException, LoginException;

	/**
	 * Helper to clear out the selection ids.
	 * @param selectionId
	 * @param sessionIdentifier
	 * @throws LoginException
	 */
	public void flushSelection(ObjectSelectionIdentifier selectionId,
			SessionIdentifier sessionIdentifier) throws LoginException;
	
	/**
	 * Helper to add all selected members to an AMS business objects collection or to create a new business
	 * objects collection.
	 * @param selectionIdentifier
	 * @param collectionIdentifier
	 * @param updateOptions
	 * @param sessionIdentifier
	 * @throws ObjectException
	 */
	public int addSelectionToCollection(ObjectSelectionIdentifier selectionIdentifier,
		DAMObjectCollectionIdentifier collectionIdentifier,
			CollectionUpdateOptions updateOptions, SessionIdentifier sessionIdentifier)
			throws ObjectException, SelectionException, LoginException;
	
	/**
	 * Adds all objects in the objectIdentifier list to an AMS object collection
	 * 
	 * @param objectIdentifiers
	 * @param collectionIdentifier
	 * @param updateOptions
	 * @param sessionIdentifier
	 * @throws ObjectException
	 * @throws SelectionException
	 * @throws LoginException 
	 */
 	public int addObjectIdListToCollection(List<ObjectIdentifier> objectIdentifiers,
			DAMObjectCollectionIdentifier collectionIdentifier, CollectionUpdateOptions updateOptions,
			SessionIdentifier sessionIdentifier) throws ObjectException, SelectionException, LoginException;
	
	
	/*
	 * Helper to dispose of an ObjectSelection backing bean.
	 */
	
	public void releaseSelection(ObjectSelectionIdentifier selectionIdentifier,
			SessionIdentifier sessionIdentifier) throws LoginException;

	
	/**
	 * Update the metadata fields on a set of business objects, as identified by an object selection identifier. 
	 * Uses a wrapper for the AMCommon SetMetadata bean to update the metadata.
	 * @param objectSelectionIdList The identifiers of the object selections that we would like to update.
	 * @param metadataEditList A collection of MetadataEdit objects to use in updating the metadata.
	 * @param sessionIdentifier The SessionIdentifier object with a valid AMSession ID associated with it for use
	 * in updating the metadata.
	 * @return A collection of ObjectEditResult objects to be used in showing whether the edit matched some filter
	 * or not.
	 * @throws ObjectEditFailedException Failed to update the objects metadata as was requested.
	 * @throws LoginException The AMS session we use is unavailable.
	 */
	
	public List<ObjectEditResult> editObjectsBySelectionId(List<ObjectSelectionIdentifier> objectSelectionIdList, List<ObjectEdit> metadataEditList, SessionIdentifier sessionIdentifier) throws ObjectEditFailedException, LoginException;	
	/**
	 * Update the metadata fields on a set of business objects, represented as list of object ids. 
	 * @param objectIdentifiers The ObjectIdentifiers of the objects to update
	 * @param metadataEditList A collection of MetadataEdit objects to use in updating the metadata.
	 * @param sessionIdentifier The SessionIdentifier object with a valid AMSession ID associated with it for use
	 * in updating the metadata.
	 * @return A collection of ObjectEditResult objects to be used in showing whether the edit matched some filter
	 * or not.
	 * @throws ObjectEditFailedException Failed to update the objects metadata as was requested.
	 * @throws LoginException The AMS session we use is unavailable.
	 */
	public List<ObjectEditResult> editObjectsByObjectId(List<ObjectIdentifier> objectIdentifiers, List<ObjectEdit> metadataEditList, SessionIdentifier sessionIdentifier) throws ObjectEditFailedException, LoginException;


	/**
	 * A wrapper for the AMS Implementation of copyBusinessObjects.
	 * 
	 * @param objectIdList - A list of ObjectIdentifiers for object we are copying.
	 * @param bean - The request values necessary to copy over the object. This object maps to the common
	 * interface CopyRequestBean. It allows for the overrrun of objecttype and destination folder and relationship type
	 * and direction.
	 * @param sessionIdentifier - The session used to perform the copy.
	 * @return a List of wrapper objects that represent the result of the copy. If the copy was a success and holds the 
	 * Identifiers of the new object copies.
	 * @throws LoginException is thrown if we do not have a valid session.
	 */
	public List<ObjectCopyResult> copyObjects(
			List<ObjectIdentifier> objectIdList, ObjectCopyRequest bean,
			SessionIdentifier sessionIdentifier) throws LoginException, ObjectException;
	
	/**
	 * A wrapper for the AMS implementation of copyBusinessObjectWithDestLinks().
	 * 
	 * @param objectIdList - A list of ObjectIdentifiers for object we are copying.
	 * @param bean - The request values necessary to copy over the object. This object maps to the common
	 * interface CopyRequestBean. It allows for the overrrun of objecttype and destination folder and relationship type
	 * and direction.
	 * @param sessionIdentifier - The session used to perform the copy.
	 * @return a result that represents the result of the copy. If the copy was a success and holds the 
	 * Identifiers of the new object copies.
	 * @throws LoginException is thrown if we do not have a valid session.
	 */
	public ObjectCopyWithLinksResult copyObjectsWithLinks(
			List<ObjectIdentifier> objectIdList, ObjectCopyRequest bean,
			SessionIdentifier sessionIdentifier) throws LoginException, ObjectException;
	

	/**
	 * A wrapper for the AMS implemetation of deleteBusinessObjects().
	 * 
	 * @param objectIdentifiers-The ObjectIdentifiers of the objects to delete
	 * @param objectDeleteRequest - The object that allows for overrun settings
	 * to be used in deletion.
	 * @param sessionIdentifier - The sessionIdentifier used for deletion.
	 * @return A list of object delete result objects that account for the success
	 * of the individual deletions.
	 * @throws LoginException If we do not have a valid session.
	 */
	public List<ObjectDeleteResult> deleteObjects(
			List<ObjectIdentifier> objectIdentifiers,
			ObjectDeleteRequest objectDeleteRequest,
			SessionIdentifier sessionIdentifier) throws LoginException;


	/**
	 * A wrapper for the AMS implementation of undeleteBusinessObjects().
	 * 
	 * @param objectIdentifiers - The object identifiers of the object to undelete.
	 * @param undeleteRequest - The object that allows for overrun settings to be used in
	 * undeletion.
	 * @param sessionIdentifier - The sessionIdentifier to use in undeletion.
	 * @return A list of ObjectUndeleteResult that say whether or not the undeletion
	 * of the object was successful.
	 * @throws LoginException if we do not have a valid session.
	 */
	public List<ObjectUndeleteResult> undeleteObjects(
			List<ObjectIdentifier> objectIdentifiers,
			ObjectUndeleteRequest undeleteRequest,
			SessionIdentifier sessionIdentifier) throws LoginException;


	/**
	 * 
	 * A wrapper for the AMS implementation of lockBOs
	 * 
	 * @param oids - The object identifiers of the objects we are locking
	 * @param sessionIdentifier - The sessionIdentifieer to use to lock the bos
	 * @throws LoginException Thrown if we cannot get a session
	 * @throws ObjectActionException Thrown if there is aproblem with the backing AMS.
	 */
	public void lockObject(List<ObjectIdentifier> oids, SessionIdentifier sessionIdentifier)
			throws LoginException, ObjectActionException;


	/**
	 * Locks an AMCollection
	 * 
	 * @param collectionId
	 * @param findChildren
	 * @param sessionIdentifier
	 * @throws LoginException
	 * @throws ObjectActionException
	 */
	public ObjectLockActionResult lockCollection(
			DAMObjectCollectionIdentifier collectionId, boolean findChildren, SessionIdentifier sessionIdentifier)
			throws LoginException, ObjectActionException;


	/**
	 * Locks an object selection bean
	 * 
	 * @param objectSelectionIdentifier
	 * @param findChildren
	 * @param sessionIdentifier
	 * @throws LoginException
	 * @throws ObjectActionException
	 */
	public ObjectLockActionResult lockSelection(
			ObjectSelectionIdentifier objectSelectionIdentifier,
			boolean findChildren, SessionIdentifier sessionIdentifier) throws LoginException,
			ObjectActionException;


	/**
	 * A wrapper around the UnlockBO method on AMS
	 * 
	 * @param oids
	 * @param sessionIdentifier
	 * @throws LoginException
	 * @throws ObjectActionException
	 */
	public void unlockObject(List<ObjectIdentifier> oids, SessionIdentifier sessionIdentifier)
			throws LoginException, ObjectActionException;


	/**
	 * Unlocks an AMS Collection
	 * 
	 * @param collectionId
	 * @param findChildren
	 * @param sessionIdentifier
	 * @throws LoginException
	 * @throws ObjectActionException
	 */
	public ObjectUnlockActionResult unlockCollection(
			DAMObjectCollectionIdentifier collectionId, boolean findChildren, SessionIdentifier sessionIdentifier)
			throws LoginException, ObjectActionException;


	/**
	 * Unlocks an object selection bean
	 * 
	 * @param objectSelectionIdentifier
	 * @param findChildren
	 * @param sessionIdentifier
	 * @throws LoginException
	 * @throws ObjectActionException
	 */
	public ObjectUnlockActionResult unlockSelection(
			ObjectSelectionIdentifier objectSelectionIdentifier,
			boolean findChildren, SessionIdentifier sessionIdentifier) throws LoginException,
			ObjectActionException;

	
	/**
	 * Removes the source object's relationships of a given type to a list of
	 * objects. The source object is identified by the ObjectIdentifier objectA,
	 * and the relationship type if ID is the relationshipTypeIdentifier.
	 * The objects are identified by the list of object IDs, objectIdList.
	 * 
	 * Wrapper for the AMS deleteObjectRelationshipsByType(List, AMObjectIdentifier, 
	 * boolean, String, String)
	 * 
	 * @param objectA The AMObjectIdentifier for the object representing the first side
	 * of the relationship to remove.
	 * @param objectIdList The list of AMObjectIdentifiers for the objects to find and
	 * remove relationships that match the objectA given, as tracked by the relationshipTypeIdentifier.
	 * @param relationshipTypeIdentifier The ObjectRelationshipTypeIdentifier that
	 * tracks which relationships will be removed from the objects in objectIdentifiers
	 * @param validateLink Determines whether or not we should validate to see if any
	 * child proxies should be inserted into AMS
	 * @param sessionIdentifier a SessionIdentifier object containing a valid AMS session ID
	 * @return An ObjectActionResult which wraps the call and allows a caller to know which
	 * errors might have precipitated during the mass call of relationship delete.
	 * @throws LoginException A valid SessionIdenitfier object is required to be passed in.
	 * @throws ObjectActionException Any true failure of the AMSCall in question will be masked
	 * behind this exception.
	 */
	public ObjectActionResult removeRelationshipsToObjectIdList(ObjectIdentifier objectA,
			List<ObjectIdentifier> objectIdList,
			ObjectRelationshipTypeIdentifier relationshipTypeIdentifier,
			boolean validateLink,
			SessionIdentifier sessionIdentifier) throws LoginException, ObjectActionException;
	
	/**
	 * Removes the source object's relationships of a given type to a list of
	 * objects. The source object is identified by the ObjectIdentifier objectA,
	 * and the relationship type is identified by the relationshipTypeIdentifier.
	 * The objects are identified by the selection, selectionIdentifier.
	 * 
	 * Wrapper for the AMS deleteObjectRelationshipsByType(List, AMObjectIdentifier, 
	 * boolean, String, String)
	 * 
	 * This differs from removeRelationshipsToObjectIdList in that it takes a selection identifier
	 * and turns that into object ids under the covers.
	 * 
	 * @param objectA The AMObjectIdentifier for the object representing the first side
	 * of the relationship to remove.
	 * @param selectionIdentifier The selection of the objects to find and
	 * remove relationships that match the objectA given, as tracked by the relationshipTypeIdentifier.
	 * @param relationshipTypeIdentifier The ObjectRelationshipTypeIdentifier that
	 * tracks which relationships will be removed from the objects in the selection
	 * @param validateLink Determines whether or not we should validate to see if any
	 * child proxies should be inserted into AMS
	 * @param userSessionIdentifier a SessionIdentifier object containing a valid AMS session ID
	 * @return An ObjectActionResult which wraps the call and allows a caller to know which
	 * errors might have precipitated during the mass call of relationship delete.
	 * @throws LoginException A valid SessionIdentifier object is required
	 * @throws ObjectActionException Any of the underlying AMS Calls error messages will be
	 * wrapped in this if the call is completely fails. In this instance specific info on
	 * objects that fail should be worked out in getMessages() of the APIResultCollection.
	 * @throws SelectionException Thrown if we cannot retrieve a selection.
	 */
	public ObjectActionResult removeRelationshipsToSelection(ObjectIdentifier objectA, ObjectSelectionIdentifier selectionIdentifier, ObjectRelationshipTypeIdentifier relationshipTypeIdentifier, boolean validateLink,	
			SessionIdentifier userSessionIdentifier) throws LoginException, ObjectActionException, SelectionException;
	
	/**
	 * Removes the source object's relationships of a given type to a list of
	 * objects. The source object is identified by the ObjectIdentifier objectA,
	 * and the relationship type if ID is the relationshipTypeIdentifier.
	 * The objects are identified by the list of object IDs, objectIdList.
	 * 
	 * Wrapper for the AMS deleteObjectRelationshipsByType(List, AMObjectIdentifier, 
	 * boolean, String, String)
	 * 
	 * Differs from removeRelationshipsToObjectIdList in that it can take multiple
	 * relationship types.
	 * 
	 * @param objectA The AMObjectIdentifier for the object representing the first side
	 * of the relationship to remove.
	 * @param objectIdList The list of AMObjectIdentifiers for the objects to find and
	 * remove relationships that match the objectA given, as tracked by the relationshipTypeIdentifier.
	 * @param relationshipTypeIdentifiers The list of ObjectRelationshipTypeIdentifier that
	 * track which relationships will be removed from the objects in objectIdentifiers
	 * @param validateLink Determines whether or not we should validate to see if any
	 * child proxies should be inserted into AMS
	 * @param sessionIdentifier a SessionIdentifier object containing a valid AMS session ID
	 * @return An ObjectActionResult which wraps the call and allows a caller to know which
	 * errors might have precipitated during the mass call of relationship delete.
	 * @throws LoginException A valid SessionIdentifier object is required
	 * @throws ObjectActionException Any of the underlying AMS Calls error messages will be
	 * wrapped in this if the call is completely fails. In this instance specific info on
	 * objects that fail should be worked out in getMessages() of the APIResultCollection.
	 */
	public ObjectActionResult removeRelationshipListToObjectIdList(
			ObjectIdentifier objectA, List<ObjectIdentifier> objectIdList,
			List<ObjectRelationshipTypeIdentifier> relationshipTypeIdentifiers,
			boolean validateLink,
			SessionIdentifier sessionIdentifier) throws LoginException, ObjectActionException;

	/**
	 * Removes the source object's relationships of a given type to a list of
	 * objects. The source object is identified by the ObjectIdentifier objectA,
	 * and the relationship type if ID is the relationshipTypeIdentifier.
	 * The objects are identified by the selection, selectionIdentifier.
	 * 
	 * Wrapper for the AMS deleteObjectRelationshipsByType(List, AMObjectIdentifier, 
	 * boolean, String, String)
	 * 
	 * Differs from removeRelationshipsToObjectIdList in that it can take multiple
	 * relationship types and gets objects from a selection.
	 * 
	 * @param objectA The AMObjectIdentifier for the object representing the first side
	 * of the relationship to remove.
	 * @param selectionIdentifier The selection of the objects to find and
	 * remove relationships that match the objectA given, as tracked by the relationshipTypeIdentifier.
	 * @param relationshipTypeIdentifiers The list of ObjectRelationshipTypeIdentifier that
	 * track which relationships will be removed from the objects in the selection
	 * @param validateLink Determines whether or not we should validate to see if any
	 * child proxies should be inserted into AMS
	 * @param sessionIdentifier a SessionIdentifier object containing a valid AMS session ID
	 * @return An ObjectActionResult which wraps the call and allows a caller to know which
	 * errors might have precipitated during the mass call of relationship delete.
	 * @throws LoginException A valid SessionIdentifier object is required
	 * @throws ObjectActionException Any of the underlying AMS Calls error messages will be
	 * wrapped in this if the call is completely fails. In this instance specific info on
	 * objects that fail should be worked out in getMessages() of the APIResultCollection.
	 * @throws SelectionException - Wraps problems in retrieving a selection
	 */
	public ObjectActionResult removeRelationshipListToSelection(
			ObjectIdentifier objectA, ObjectSelectionIdentifier selectionIdentifier,
			List<ObjectRelationshipTypeIdentifier> relationshipTypeIdentifiers,
			boolean validateLink,
			SessionIdentifier sessionIdentifier) throws LoginException, ObjectActionException, SelectionException;

	/**
	 * Get a mapping of object relationship type ids to their corresponding
	 * AMSdefinitions.
	 * 
	 * @param sessionIdentifier a SessionIdentifier object containing a valid AMS session ID
	 * @return A Map of ObjectRelationship Type Identifier ID strings to lists of ObjectRelationshipType
	 * @throws LoginException When a valid SessionIdentifier cannot be retrieved
	 * @throws ObjectException 
	 */
	public Map<String, List<ObjectRelationshipType>> getObjectRelationshipTypeMap(SessionIdentifier sessionIdentifier)
			throws LoginException, ObjectException;

	/**
	 * Get a map of template type ids to Object Relationship Types
	 * 
	 * A wrapper on DamDefinesMgr.getObjectRelationshipTypes.
	 * 
	 * @param sessionIdentifier a SessionIdentifier object containing a valid AMS session ID
	 * @return a mapping of template type > ObjectRealtionshipType
	 * @throws LoginException if a valid session cannot be retrieved
	 * @throws ObjectException 
	 */
	public Map<String,ObjectRelationshipType> getTypeToObjectRelationshipTypeMap(SessionIdentifier sessionIdentifier) throws LoginException, ObjectException;
	
	/**
	 * Returns permissions for each identifier in the list, keyed by a String rather than by
	 * ObjectIdentifier, so callers look up each object's ObjectPermissions by that string key.
	 */
	public Map<String, ObjectPermissions> getObjectPermissions(List<ObjectIdentifier> objectIdentifiers, SessionIdentifier sessionIdentifier) throws ObjectException, LoginException;


	
}
