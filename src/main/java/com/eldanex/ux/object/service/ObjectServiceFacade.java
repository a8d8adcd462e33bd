/*
 * Exposes the object service (retrieving objects and collections, selections, edits, copies,
 * deletes, locks, relationship removal and permissions) behind a uniform call pattern. Every
 * public method first validates the session through the login implementation from the ImplFactory,
 * then delegates to the object implementation from the same factory, with a ">>" trace on entry
 * and a "<<" trace on the way out. Some methods check arguments before the session, so bad input
 * is reported ahead of a bad session. A few do more than delegate: they merge collections, wrap
 * lock and unlock around relationship removal, or translate AssetLinkException into
 * ObjectException.
 */
package com.eldanex.ux.object.service;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.asset.exception.AssetLinkException;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.MetadataModelIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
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
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.RequestHelper;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.template.exception.TemplateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectServiceFacade extends ServiceFacade implements ObjectService {

	/**
	 * One static logger is shared by all instances and used only at trace level, for matching
	 * entry and exit markers around each call.
	 */
	private static Log log = LogFactory.getLog(ObjectServiceFacade.class);

	/**
	 * The constructor is protected, so instances come from subclasses or from this package. The
	 * factory goes to ServiceFacade, and every method here reaches the login and object
	 * implementations through getImplFactory().
	 */
	protected ObjectServiceFacade(ImplFactory implFactory) {
		super(implFactory);
	}

	/**
	 * Retrieves objects described by a request. The request is checked with
	 * RequestHelper.isRequestValid before the session, so an invalid request fails with
	 * "error-request-invalid" even when the session is also bad.
	 */
	@Override
	public DAMObjectCollection retrieveObjects(DAMObjectRequest objectRequest,
			SessionIdentifier sessionId) throws ObjectException,
			BoundsException, LoginException {
		log.trace(">>retrieveObjects by request");

		// Rejecting here means the login and object implementations are never called for a
		// malformed request.
		if (!RequestHelper.isRequestValid(objectRequest)) {
			throw new ObjectException("error-request-invalid");
		}

		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Retrieve the objects
		DAMObjectCollection resultCollection = getImplFactory()
				.getObjectServiceImpl().retrieveObjects(objectRequest,
						sessionId);

		log.trace("<<retrieveObjects by request");

		return resultCollection;
	}


	/**
	 * Unlike the request-based overload, this one does no argument checking of its own. The
	 * identifier list, property request and template go to the implementation unchanged, so null
	 * or empty lists are handled there.
	 */
	@Override
	public DAMObjectCollection retrieveObjects(List<ObjectIdentifier> damObjectIdList,
			DAMObjectCollectionPropertyRequest propertyRequest,
			ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
			throws ObjectException, LoginException, SystemException {
		log.trace(">>retrieveObjects by object identifier list");


		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Retrieve the objects
		DAMObjectCollection resultCollection = getImplFactory()
				.getObjectServiceImpl().retrieveObjects(damObjectIdList,
						propertyRequest, templateId, sessionId );

		log.trace("<<retrieveObjects by object identifier list");

		return resultCollection;
	}


	/**
	 * Returns every object of an existing collection, shaped by the property request and template.
	 * Only the session is checked here; an unknown collection identifier is reported by the
	 * implementation.
	 */
	@Override
	public DAMObjectCollection retrieveAllObjects(
			DAMObjectCollectionIdentifier collectionId,
			DAMObjectCollectionPropertyRequest propertyRequest,
			ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
			throws ObjectException, LoginException {
		log.trace(">>retrieveAllObjects");

		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		DAMObjectCollection resultCollection = getImplFactory()
				.getObjectServiceImpl().retrieveAllObjects(collectionId,
						propertyRequest, templateId, sessionId);

		log.trace("<<retrieveAllObjects");

		return resultCollection;

	}

	/**
	 * Overload without a property request. It reads properties of a collection the caller already
	 * holds, such as one produced by the createCollection methods below.
	 */
	@Override
	public DAMObjectCollectionProperties getCollectionProperties(
			DAMObjectCollectionIdentifier sourceCollectionId,
			ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
			throws ObjectException, LoginException {
		log.trace(">>getCollectionProperties");

		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Retrieve the properties
		DAMObjectCollectionProperties properties = getImplFactory()
				.getObjectServiceImpl().getCollectionProperties(
						sourceCollectionId, templateId, sessionId);

		log.trace("<<getCollectionProperties");

		return properties;
	}

	/**
	 * Same as the overload above, but also passes a property request, and it declares
	 * TemplateException as well.
	 */
	@Override
	public DAMObjectCollectionProperties getCollectionProperties(
			DAMObjectCollectionIdentifier sourceCollectionId,
			DAMObjectCollectionPropertyRequest propertyRequest,
			ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
			throws TemplateException, ObjectException, LoginException {
		log.trace(">>getCollectionProperties");

		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Retrieve the properties
		DAMObjectCollectionProperties properties = getImplFactory()
				.getObjectServiceImpl().getCollectionProperties(
						sourceCollectionId, propertyRequest, templateId,
						sessionId);

		log.trace("<<getCollectionProperties");

		return properties;
	}

	/**
	 * Releases a collection held for this session. The session is validated first, so with an
	 * invalid session the LoginException is thrown and the release is never attempted.
	 */
	@Override
	public void releaseObjectCollection(
			DAMObjectCollectionIdentifier sourceCollectionId,
			SessionIdentifier sessionId) throws LoginException {
		log.trace(">>releaseObjectCollection");

		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Release the collection
		getImplFactory().getObjectServiceImpl().releaseObjectCollection(
				sourceCollectionId, sessionId);

		log.trace("<<releaseObjectCollection");

	}

	/**
	 * Returns the header columns for a template as metadata identifiers, taken straight from the
	 * implementation's result.
	 */
	@Override
	public List<MetadataIdentifier> getTabularHeader(
			ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
			throws TemplateException, LoginException {
		log.trace(">>getTabularHeader");

		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		List<MetadataIdentifier> headerAsMetadataIdList = getImplFactory()
				.getObjectServiceImpl().getTabularHeader(templateId, sessionId);

		log.trace("<<getTabularHeader");

		return headerAsMetadataIdList;
	}

	/**
	 * Lists the metadata fields of a model that the given template uses, both identifiers passed
	 * through unchanged.
	 */
	@Override
	public List<MetadataIdentifier> getMetadataFieldsForTemplate(
			MetadataModelIdentifier modelId,
			ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
			throws TemplateException, LoginException {
		log.trace(">>getMetadataFieldsForTemplate");

		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		List<MetadataIdentifier> metadataIdList = getImplFactory()
				.getObjectServiceImpl().getMetadataFieldsForTemplate(modelId,
						templateId, sessionId);

		log.trace("<<getMetadataFieldsForTemplate");

		return metadataIdList;

	}

	/**
	 * Same inputs as getMetadataFieldsForTemplate, but the implementation returns a
	 * MetadataCollection instead of a list.
	 */
	@Override
	public MetadataCollection getMetadataIdentifierCollectionForTemplate(
			MetadataModelIdentifier modelId,
			ObjectDataTemplateIdentifier templateId, SessionIdentifier sessionId)
			throws TemplateException, LoginException {
		log.trace(">>getMetadataIdentifierCollectionForTemplate");

		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		MetadataCollection idCollection = getImplFactory()
				.getObjectServiceImpl().getMetadataIdentifierCollectionForTemplate(modelId,
						templateId, sessionId);

		log.trace("<<getMetadataIdentifierCollectionForTemplate");

		return idCollection;

	}

	/**
	 * Starts a selection over a source collection and returns its identifier. That identifier is
	 * the handle the selection methods below take: update, flush, lock, add to a collection,
	 * release.
	 */
	@Override
	public ObjectSelectionIdentifier createSelection(
			DAMObjectCollectionIdentifier sourceCollectionId,
			SessionIdentifier sessionId) throws ObjectException, LoginException {
		log.trace(">>createSelection");

		// Check the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Create the selection
		ObjectSelectionIdentifier selectionId = getImplFactory()
				.getObjectServiceImpl().createSelection(sourceCollectionId,
						sessionId);

		log.trace("<<createSelection");

		return selectionId;
	}

	/**
	 * Turns the current state of a selection into a collection identifier, which the collection
	 * methods above can then read.
	 */
	@Override
	public DAMObjectCollectionIdentifier createCollectionFromSelection(
			ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
			throws LoginException, SelectionException {
		log.trace(">>createCollectionFromSelection");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Create the collection
		DAMObjectCollectionIdentifier selectionCollectionId = getImplFactory()
				.getObjectServiceImpl().createCollectionFromSelection(
						selectionId, sessionId);

		log.trace("<<createCollectionFromSelection");

		return selectionCollectionId;
	}

	/**
	 * Builds a collection from object identifiers given as strings. Parsing and validating those
	 * strings is left entirely to the implementation.
	 */
	@Override
	public DAMObjectCollectionIdentifier createCollectionFromObjectIdentifierStringList(
			List<String> objectIdStringList, SessionIdentifier sessionId)
			throws LoginException, ObjectException {
		log.trace(">>createCollectionFromObjectIdentifierStringList");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Create the collection
		DAMObjectCollectionIdentifier collectionId = getImplFactory()
				.getObjectServiceImpl()
				.createCollectionFromObjectIdentifierStringList(
						objectIdStringList, sessionId);

		log.trace("<<createCollectionFromObjectIdentifierStringList");

		return collectionId;
	}

	/**
	 * Builds a collection from a selection, keeping only objects that match the given permissions.
	 * The includeLockedAssets flag decides whether locked objects may stay; both filters are
	 * applied by the implementation.
	 */
	@Override
	public DAMObjectCollectionIdentifier createCollectionFromSelectionUsingPermissionFilter(
			ObjectSelectionIdentifier selectionId,
			ObjectPermissions permissionsToInclude, boolean includeLockedAssets,
			SessionIdentifier sessionId) throws ObjectException,
			LoginException, SelectionException {
		log.trace(">>createCollectionFromSelectionUsingPermissionFilter");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		DAMObjectCollectionIdentifier collectionId = getImplFactory()
				.getObjectServiceImpl()
				.createCollectionFromSelectionUsingPermissionFilter(selectionId,
						permissionsToInclude, includeLockedAssets, sessionId);

		log.trace("<<createCollectionFromSelectionUsingPermissionFilter");

		return collectionId;
	}

	/**
	 * Merges several collections into one new collection. Each source collection is expanded to
	 * its identifiers, duplicates are kept or dropped according to the options, and the result
	 * becomes object identifiers handed to createCollectionFromObjectIdList. Example: sources [a,
	 * b] and [b, c] give [a, b, c] without duplicates and [a, b, b, c] with them.
	 */
	@Override
	public DAMObjectCollectionIdentifier createCollectionFromCollectionIdList(
			List<DAMObjectCollectionIdentifier> collectionIdList,
			CollectionUpdateOptions ops, SessionIdentifier sessionId)
			throws ObjectException, LoginException {
		log.trace(">>createCollectionFromCollectionIdList");

		// A null ops is replaced by default-constructed options, so the isAllowDuplicates calls
		// below never see null.
		if (null == ops) {
			ops = new CollectionUpdateOptions();
		}

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Merge all of the identifiers into a single list
		LinkedHashSet<TeamsIdentifier> sdkIdSetNoDuplicates = new LinkedHashSet<TeamsIdentifier>();

		// This empty list is only a placeholder; it is replaced by the builder's result further
		// down.
		List<ObjectIdentifier> objectIdList = new ArrayList<ObjectIdentifier>();

		List<TeamsIdentifier> sdkIdList = new ArrayList<TeamsIdentifier>();

		// The helper context is built only after the session has been validated, and it is reused
		// for every source collection and for the identifier builder.
		ServiceHelperContext helperContext = this
				.createServiceHelperContext(sessionId);

		// Source collections are read in list order, and that order carries into the merged
		// result. A null collectionIdList throws NullPointerException here; an empty one yields an
		// empty identifier list.
		for (DAMObjectCollectionIdentifier collectionId : collectionIdList) {

			List<TeamsIdentifier> nextSdkIdList = ObjectCollectionHelper
					.getSdkIdentifierListForSourceCollection(collectionId,
							helperContext);

			// Without duplicates, identifiers go into the LinkedHashSet, which drops repeats by
			// TeamsIdentifier equality and keeps the first-seen order. With duplicates, they are
			// appended straight to the list.
			if (!ops.isAllowDuplicates()) {
				sdkIdSetNoDuplicates.addAll(nextSdkIdList);
			} else {
				sdkIdList.addAll(nextSdkIdList);
			}

		}

		// The deduplicated set is copied into the list only once, after all sources have been
		// read, so both branches end with the same sdkIdList feeding the builder.
		if (!ops.isAllowDuplicates()) {
			sdkIdList.addAll(sdkIdSetNoDuplicates);
		}

		// Converts the merged identifiers into ObjectIdentifiers using the same helper context,
		// preserving the order established above.
		objectIdList = ObjectIdentifierBuilder.buildObjectIdentifiers(
				sdkIdList, helperContext);

		// Create the new collection
		DAMObjectCollectionIdentifier newCollectionId = getImplFactory()
				.getObjectServiceImpl().createCollectionFromObjectIdList(
						objectIdList, sessionId);

		log.trace("<<createCollectionFromCollectionIdList");

		return newCollectionId;
	}

	/**
	 * Creates a collection directly from object identifiers. This is the same implementation call
	 * that createCollectionFromCollectionIdList ends with.
	 */
	@Override
	public DAMObjectCollectionIdentifier createCollectionFromObjectIdList(
			List<ObjectIdentifier> objectIdList, SessionIdentifier sessionId)
			throws ObjectException, LoginException {
		log.trace(">>createCollectionFromObjectIdList");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Create the new collection
		DAMObjectCollectionIdentifier collectionId = getImplFactory()
				.getObjectServiceImpl().createCollectionFromObjectIdList(
						objectIdList, sessionId);

		log.trace("<<createCollectionFromObjectIdList");

		return collectionId;
	}

	/**
	 * Applies a selection event, such as a change of selected items, to a selection held for this
	 * session. Nothing is returned.
	 */
	@Override
	public void updateSelection(ObjectSelectionIdentifier selectionId,
			ObjectSelectionEvent selectionEvent, SessionIdentifier sessionId)
			throws LoginException {
		log.trace(">>updateSelection");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Update the selection
		getImplFactory().getObjectServiceImpl().updateSelection(selectionId,
				selectionEvent, sessionId);

		log.trace("<<updateSelection");

	}

	/**
	 * Returns the selected positions as integer indices, as reported by the implementation.
	 */
	@Override
	public List<Integer> retrieveAllSelectedIndices(
			ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
			throws LoginException {
		log.trace(">>retrieveAllSelectedIndices");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		List<Integer> selectedIndices = getImplFactory().getObjectServiceImpl()
				.retrieveAllSelectedIndices(selectionId, sessionId);

		log.trace("<<retrieveAllSelectedIndices");

		return selectedIndices;
	}

	/**
	 * Returns the selected objects as identifiers rather than indices. It may also fail with
	 * SelectionException or ObjectException from the implementation.
	 */
	@Override
	public List<ObjectIdentifier> retrieveObjectIdsForSelection(
			ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
			throws SelectionException, ObjectException, LoginException {
		log.trace(">>retrieveObjectIdsForSelection");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		List<ObjectIdentifier> selectedObjectList = getImplFactory()
				.getObjectServiceImpl().retrieveObjectIdsForSelection(
						selectionId, sessionId);

		log.trace("<<retrieveObjectIdsForSelection");

		return selectedObjectList;
	}

	/**
	 * Hands the selection to the implementation's flush; only the session is checked here.
	 */
	@Override
	public void flushSelection(ObjectSelectionIdentifier selectionId,
			SessionIdentifier sessionId) throws LoginException {
		log.trace(">>flushSelection");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		getImplFactory().getObjectServiceImpl().flushSelection(selectionId,
				sessionId);

		log.trace("<<flushSelection");

	}

	/**
	 * Adds the objects of a selection to an existing collection and returns the int the
	 * implementation reports. Only the duplicates flag is taken from the options; other option
	 * fields are not passed on.
	 */
	@Override
	public int addSelectionToCollection(ObjectSelectionIdentifier selectionId,
			DAMObjectCollectionIdentifier collectionId,
			CollectionUpdateOptions ops, SessionIdentifier sessionId)
			throws ObjectException, SelectionException, LoginException {
		log.trace(">>addSelectionToCollection");

		// A null target collection is rejected before the session check, with
		// "error-attempt-to-pass-in-null-parameter".
		if (null == collectionId) {
			throw new ObjectException("error-attempt-to-pass-in-null-parameter");
		}

		// Null options fall back to defaults, so ops.isAllowDuplicates() below cannot throw.
		if (null == ops) {
			ops = new CollectionUpdateOptions();
		}

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		int returnSize = getImplFactory().getObjectServiceImpl()
				.addSelectionToCollection(selectionId, collectionId,
						ops.isAllowDuplicates(), sessionId);

		log.trace("<<addSelectionToCollection");

		return returnSize;
	}

	/**
	 * Same flow as addSelectionToCollection, with explicit object identifiers instead of a
	 * selection: null collection rejected, options defaulted, duplicates flag passed through.
	 */
	@Override
	public int addObjectIdListToCollection(List<ObjectIdentifier> objectIdList,
			DAMObjectCollectionIdentifier collectionId,
			CollectionUpdateOptions ops, SessionIdentifier sessionId)
			throws ObjectException, SelectionException, LoginException {
		log.trace(">>addObjectIdListToCollection");

		// Checked before the session, as in addSelectionToCollection, so the error keys match
		// across the two add methods.
		if (null == collectionId) {
			throw new ObjectException("error-attempt-to-pass-in-null-parameter");
		}

		if (null == ops) {
			ops = new CollectionUpdateOptions();
		}

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		int returnSize = getImplFactory().getObjectServiceImpl()
				.addObjectIdListToCollection(objectIdList, collectionId,
						ops.isAllowDuplicates(), sessionId);

		log.trace("<<addObjectIdListToCollection");

		return returnSize;

	}

	/**
	 * Releases a selection held for this session. It is the counterpart of createSelection.
	 */
	@Override
	public void releaseSelection(ObjectSelectionIdentifier selectionId,
			SessionIdentifier sessionId) throws LoginException {
		log.trace(">>releaseSelection");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		getImplFactory().getObjectServiceImpl().releaseSelection(selectionId,
				sessionId);

		log.trace("<<releaseSelection");
	}

	/**
	 * Applies a list of edits to the objects of one or more selections. Per-edit outcomes come
	 * back as a list of ObjectEditResult, and failures may surface as ObjectEditFailedException.
	 */
	@Override
	public List<ObjectEditResult> editObjectsBySelectionId(
			List<ObjectSelectionIdentifier> selectionIdList,
			List<ObjectEdit> editList, SessionIdentifier sessionId)
			throws ObjectEditFailedException, LoginException {
		log.trace(">>editObjectsBySelectionId");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Perform the edit
		List<ObjectEditResult> resultList = getImplFactory()
				.getObjectServiceImpl().editObjectsBySelectionId(
						selectionIdList, editList, sessionId);

		log.trace("<<editObjectsBySelectionId");

		return resultList;
	}

	/**
	 * Same as editObjectsBySelectionId, with objects named directly by identifier instead of
	 * through selections.
	 */
	@Override
	public List<ObjectEditResult> editObjectsByObjectId(
			List<ObjectIdentifier> objectIdList, List<ObjectEdit> editList,
			SessionIdentifier sessionId) throws ObjectEditFailedException,
			LoginException {
		log.trace(">>editObjectsByObjectId");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Launch the edit
		List<ObjectEditResult> resultList = getImplFactory()
				.getObjectServiceImpl().editObjectsByObjectId(objectIdList,
						editList, sessionId);

		log.trace("<<editObjectsByObjectId");

		return resultList;

	}

	/**
	 * Copies the source objects as described by the copy request and returns the implementation's
	 * copy results.
	 */
	@Override
	public List<ObjectCopyResult> copyObjects(
			List<ObjectIdentifier> sourceObjectIdList,
			ObjectCopyRequest copyRequest, SessionIdentifier sessionId)
			throws LoginException, ObjectException {
		log.trace(">>copyObjects");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		List<ObjectCopyResult> copyResultList = getImplFactory()
				.getObjectServiceImpl().copyObjects(sourceObjectIdList,
						copyRequest, sessionId);

		log.trace("<<copyObjects");

		return copyResultList;
	}

	/**
	 * Copy variant that returns a single ObjectCopyWithLinksResult instead of a list.
	 */
	@Override
	public ObjectCopyWithLinksResult copyObjectsWithLinks(
			List<ObjectIdentifier> sourceObjectIdList,
			ObjectCopyRequest copyRequest, SessionIdentifier sessionId)
			throws LoginException, ObjectException {
		log.trace(">>copyObjectsWithLinks");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Launch the copy
		ObjectCopyWithLinksResult copyResult = getImplFactory()
				.getObjectServiceImpl().copyObjectsWithLinks(sourceObjectIdList,
						copyRequest, sessionId);

		log.trace("<<copyObjectsWithLinks");

		return copyResult;
	}

	/**
	 * Deletes the listed objects. Only LoginException is declared, so per-object outcomes are
	 * reported in the returned results rather than through checked exceptions.
	 */
	@Override
	public List<ObjectDeleteResult> deleteObjects(
			List<ObjectIdentifier> sourceObjectIdList,
			ObjectDeleteRequest deleteRequest, SessionIdentifier sessionId)
			throws LoginException {
		log.trace(">>deleteObjects");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Run the delete
		List<ObjectDeleteResult> deleteResultList = getImplFactory()
				.getObjectServiceImpl().deleteObjects(sourceObjectIdList,
						deleteRequest, sessionId);

		log.trace("<<deleteObjects");

		return deleteResultList;
	}

	/**
	 * Reverses deletion for the listed objects; like deleteObjects, it reports outcomes through
	 * the result list.
	 */
	@Override
	public List<ObjectUndeleteResult> undeleteObjects(
			List<ObjectIdentifier> sourceObjectIdList,
			ObjectUndeleteRequest undeleteRequest, SessionIdentifier sessionId)
			throws LoginException {

		log.trace(">>undeleteObjects");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		List<ObjectUndeleteResult> undeleteResultList = getImplFactory()
				.getObjectServiceImpl().undeleteObjects(sourceObjectIdList,
						undeleteRequest, sessionId);

		log.trace("<<undeleteObjects");

		return undeleteResultList;
	}

	/**
	 * Locks the listed objects. The relationship-removal methods below call the same
	 * implementation method when lockObjects is true.
	 */
	@Override
	public void lockObject(List<ObjectIdentifier> objectIdList,
			SessionIdentifier sessionId) throws LoginException,
			ObjectActionException {
		log.trace(">>lockObject");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		getImplFactory().getObjectServiceImpl().lockObject(objectIdList,
				sessionId);

		log.trace("<<lockObject");

	}

	/**
	 * Locks every object in a collection. The detailedResults flag is passed to the
	 * implementation, which decides how much the returned result holds.
	 */
	@Override
	public ObjectLockActionResult lockCollection(
			DAMObjectCollectionIdentifier collectionId,
			boolean detailedResults, SessionIdentifier sessionId)
			throws LoginException, ObjectActionException {
		log.trace(">>lockCollection");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Run the lock action
		ObjectLockActionResult lockActionResult = getImplFactory()
				.getObjectServiceImpl().lockCollection(collectionId,
						detailedResults, sessionId);

		log.trace("<<lockCollection");

		return lockActionResult;
	}

	/**
	 * Selection counterpart of lockCollection, with the same detailedResults flag.
	 */
	@Override
	public ObjectLockActionResult lockSelection(
			ObjectSelectionIdentifier selectionId, boolean detailedResults,
			SessionIdentifier sessionId) throws LoginException,
			ObjectActionException {
		log.trace(">>lockSelection");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		ObjectLockActionResult lockActionResult = getImplFactory()
				.getObjectServiceImpl().lockSelection(selectionId,
						detailedResults, sessionId);

		log.trace("<<lockSelection");

		return lockActionResult;
	}

	/**
	 * Releases locks on the listed objects; it is the same implementation call the relationship
	 * methods make in their finally blocks.
	 */
	@Override
	public void unlockObject(List<ObjectIdentifier> objectIdList,
			SessionIdentifier sessionId) throws LoginException,
			ObjectActionException {
		log.trace(">>unlockObject");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		getImplFactory().getObjectServiceImpl().unlockObject(objectIdList,
				sessionId);

		log.trace("<<unlockObject");

	}

	/**
	 * Unlocks every object in a collection, mirroring lockCollection.
	 */
	@Override
	public ObjectUnlockActionResult unlockCollection(
			DAMObjectCollectionIdentifier collectionId,
			boolean detailedResults, SessionIdentifier sessionId)
			throws LoginException, ObjectActionException {
		log.trace(">>unlockCollection");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		ObjectUnlockActionResult unlockActionResult = getImplFactory()
				.getObjectServiceImpl().unlockCollection(collectionId,
						detailedResults, sessionId);

		log.trace("<<ObjectUnlockActionResult");

		return unlockActionResult;
	}

	/**
	 * Selection counterpart of unlockCollection.
	 */
	@Override
	public ObjectUnlockActionResult unlockSelection(
			ObjectSelectionIdentifier selectionId, boolean detailedResults,
			SessionIdentifier sessionId) throws LoginException,
			ObjectActionException {
		log.trace(">>unlockSelection");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		ObjectUnlockActionResult unlockActionResult = getImplFactory()
				.getObjectServiceImpl().unlockSelection(selectionId,
						detailedResults, sessionId);

		log.trace("<<unlockSelection");

		return unlockActionResult;
	}

	/**
	 * Removes relationships of one type from one source object to a list of related objects. It
	 * wraps the single source and type into one-element lists so it can use the list-based
	 * removeRelationships, and optionally holds a lock on the source for the duration.
	 */
	@Override
	public ObjectActionResult removeRelationshipsToObjectIdList(
			ObjectIdentifier sourceObjectId,
			List<ObjectIdentifier> relatedObjectIdList,
			ObjectRelationshipTypeIdentifier relationshipTypeId,
			boolean lockObjects, SessionIdentifier sessionId)
			throws LoginException, ObjectActionException {
		log.trace(">>removeRelationships");

		// All three inputs are checked for null before the session. An empty related list is not
		// rejected here, unlike in removeRelationshipListToObjectIdList.
		if (null == sourceObjectId || null == relatedObjectIdList
				|| null == relationshipTypeId) {
			throw new ObjectActionException("error-null-parameter");
		}

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Only the source object goes into this list, so only the source is locked and unlocked;
		// the related objects are never locked by this method.
		List<ObjectIdentifier> sourceIdList = new ArrayList<ObjectIdentifier>();
		List<ObjectRelationshipTypeIdentifier> relationshipTypeIdList = new ArrayList<ObjectRelationshipTypeIdentifier>();

		sourceIdList.add(sourceObjectId);
		relationshipTypeIdList.add(relationshipTypeId);

		ObjectActionResult result;
		// The finally block unlocks whenever lockObjects is true, even if lockObject itself threw.
		// Under Java finally rules, an exception from unlockObject replaces any exception from the
		// removal.
		try {
			// Lock the object if the option is set
			if (lockObjects) {
				getImplFactory().getObjectServiceImpl().lockObject(sourceIdList,
						sessionId);
			}

			result = getImplFactory().getObjectServiceImpl()
					.removeRelationships(sourceIdList, relatedObjectIdList,
							relationshipTypeIdList, sessionId);
		} finally {

			// Unlock the object if the option is set
			if (lockObjects) {
				getImplFactory().getObjectServiceImpl().unlockObject(
						sourceIdList, sessionId);
			}
		}

		log.trace("<<removeRelationships");

		return result;
	}

	/**
	 * Selection form of relationship removal. Unlike the object-list forms, it does not lock here;
	 * lockObjects is passed to the implementation, which handles any locking.
	 */
	@Override
	public ObjectActionResult removeRelationshipsToSelection(
			ObjectIdentifier sourceObjectId,
			ObjectSelectionIdentifier selectionId,
			ObjectRelationshipTypeIdentifier relationshipTypeId,
			boolean lockObjects, SessionIdentifier sessionId)
			throws LoginException, ObjectActionException, SelectionException {
		log.trace(">>removeRelationshipsToSelection");

		if (null == sourceObjectId || null == selectionId
				|| null == relationshipTypeId) {
			throw new ObjectActionException("error-null-parameter");
		}

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		ObjectActionResult result = getImplFactory().getObjectServiceImpl()
				.removeRelationshipsToSelection(sourceObjectId, selectionId,
						relationshipTypeId, lockObjects, sessionId);

		log.trace("<<removeRelationshipsToSelection");

		return result;
	}

	/**
	 * Removes several relationship types from one source to a list of related objects in a single
	 * removeRelationships call, optionally locking the source around it.
	 */
	@Override
	public ObjectActionResult removeRelationshipListToObjectIdList(
			ObjectIdentifier sourceObjectId,
			List<ObjectIdentifier> relatedObjectIdList,
			List<ObjectRelationshipTypeIdentifier> relationshipTypeIdList,
			boolean lockObjects, SessionIdentifier sessionId)
			throws LoginException, ObjectActionException {
		log.trace(">>removeRelationshipListToObjectIdList");

		if (null == sourceObjectId || null == relatedObjectIdList
				|| null == relationshipTypeIdList) {
			throw new ObjectActionException("error-null-parameter");
		}

		// Both lists must be non-empty. For example, an empty relationshipTypeIdList fails here
		// with "error-empty-list-argument" before the session or any lock is touched.
		if (relatedObjectIdList.size() == 0
				|| relationshipTypeIdList.size() == 0) {
			throw new ObjectActionException("error-empty-list-argument");
		}

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// As in removeRelationshipsToObjectIdList, only the source is wrapped, locked and
		// unlocked.
		List<ObjectIdentifier> sourceIdList = new ArrayList<ObjectIdentifier>();
		sourceIdList.add(sourceObjectId);

		ObjectActionResult result;
		// Same lock-in-try, unlock-in-finally pattern, so the source lock is released whether or
		// not the removal throws.
		try {
			// Lock the object if the option is set
			if (lockObjects) {
				getImplFactory().getObjectServiceImpl().lockObject(sourceIdList,
						sessionId);
			}

			result = getImplFactory().getObjectServiceImpl()
					.removeRelationships(sourceIdList, relatedObjectIdList,
							relationshipTypeIdList, sessionId);
		} finally {
			// Unlock the object if the option is set
			if (lockObjects) {
				getImplFactory().getObjectServiceImpl().unlockObject(
						sourceIdList, sessionId);
			}
		}

		log.trace("<<removeRelationshipListToObjectIdList");

		return result;
	}

	/**
	 * Selection form of removing several relationship types. Null inputs and an empty type list
	 * are rejected before the session, and locking is left to the implementation.
	 */
	@Override
	public ObjectActionResult removeRelationshipListToSelection(
			ObjectIdentifier sourceObjectId,
			ObjectSelectionIdentifier selectionId,
			List<ObjectRelationshipTypeIdentifier> relationshipTypeIdList,
			boolean lockObjects, SessionIdentifier sessionId)
			throws LoginException, ObjectActionException, SelectionException {
		log.trace(">>removeRelationshipListToSelection");

		if (null == sourceObjectId || null == selectionId
				|| null == relationshipTypeIdList) {
			throw new ObjectActionException("error-null-parameter");
		}

		if (relationshipTypeIdList.size() == 0) {
			throw new ObjectActionException("error-empty-list-argument");
		}

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		ObjectActionResult result = getImplFactory()
				.getObjectServiceImpl()
				.removeRelationshipListToSelection(sourceObjectId, selectionId,
						relationshipTypeIdList, lockObjects, sessionId);

		log.trace("<<removeRelationshipListToSelection");

		return result;
	}

	/**
	 * Returns relationship types grouped under string keys, as built by the implementation's
	 * getObjectRelationshipMapTypeMap.
	 */
	@Override
	public Map<String, List<ObjectRelationshipType>> getObjectRelationshipTypeMap(
			SessionIdentifier sessionId) throws ObjectException,
			LoginException {
		log.trace(">>getObjectRelationshipMapTypeMap");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		Map<String, List<ObjectRelationshipType>> relationshipMap = null;

		// An AssetLinkException from the implementation reaches the caller as an ObjectException
		// with a fixed message key, so callers only need to handle the exceptions this method
		// declares.
		try {
			relationshipMap = getImplFactory().getObjectServiceImpl()
					.getObjectRelationshipMapTypeMap(sessionId);
		} catch (AssetLinkException ex) {
			throw new ObjectException("error-retrieving-asset-link-ypes");
		}

		log.trace("<<getObjectRelationshipMapTypeMap");

		return relationshipMap;
	}

	/**
	 * Returns a map from a string key to a single relationship type, with the same
	 * AssetLinkException-to-ObjectException translation as getObjectRelationshipTypeMap.
	 */
	@Override
	public Map<String, ObjectRelationshipType> getTypeToObjectRelationshipTypeMap(
			SessionIdentifier sessionId) throws ObjectException,
			LoginException {
		log.trace(">>getTypeToObjectRelationshipTypeMap");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		Map<String, ObjectRelationshipType> relationshipMap = null;

		try {
			relationshipMap = getImplFactory().getObjectServiceImpl()
					.getTypeToObjectRelationshipMap(sessionId);
		} catch (AssetLinkException ex) {
			throw new ObjectException("error-retrieving-asset-link-ypes");
		}

		log.trace("<<getTypeToObjectRelationshipTypeMap");

		return relationshipMap;

	}

	/**
	 * Returns permissions for the listed objects keyed by string, as produced by the
	 * implementation; only the session is checked here.
	 */
	@Override
	public Map<String, ObjectPermissions> getObjectPermissions(
			List<ObjectIdentifier> objectIdList, SessionIdentifier sessionId)
			throws ObjectException, LoginException {
		log.trace(">>getObjectPermissions");

		// Validate the session
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		Map<String, ObjectPermissions> objectPermissionsMap = getImplFactory()
				.getObjectServiceImpl().getObjectPermissions(objectIdList,
						sessionId);

		log.trace("<<getObjectPermissions");

		return objectPermissionsMap;

	}

}
