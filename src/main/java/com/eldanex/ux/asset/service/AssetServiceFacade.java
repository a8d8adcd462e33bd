/*
 * Exposes the AssetService asset operations (checkout, cancel checkout, rendition assignment,
 * subscription, version history, link types and linking) as a layer over the login, asset and
 * object implementations reached through the ImplFactory given to the constructor. Most methods
 * validate the session first, then call the asset implementation with a list of AssetIdentifier,
 * and rethrow LoginException and the operation's own exception as ObjectActionException with a
 * message key and the original as cause. The collection and selection variants first turn a
 * selection into a collection through the object implementation. They then split that collection
 * with AssetServiceHelper.getAssetsFromCollection into asset ids (its successful list) and other
 * ids (its failed list), and run the list operation on the assets alone. Single-id methods wrap
 * the id in a one-element list, so the actual work always goes through a list operation. The class
 * keeps no state of its own besides the static logger.
 */
package com.eldanex.ux.asset.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.asset.bean.AssetLinkOptions;
import com.eldanex.ux.asset.bean.AssetLinkResult;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.asset.bean.AssetLinkTypeIdentifier;
import com.eldanex.ux.asset.bean.AssignRenditionType;
import com.eldanex.ux.asset.exception.AssetActionException;
import com.eldanex.ux.asset.exception.AssetLinkException;
import com.eldanex.ux.asset.exception.AssignRenditionException;
import com.eldanex.ux.asset.exception.CheckOutException;
import com.eldanex.ux.asset.exception.SubscribeException;
import com.eldanex.ux.asset.exception.UnSubscribeException;
import com.eldanex.ux.asset.service.helper.AssetServiceHelper;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectActionResult;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.exception.ObjectActionException;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.exception.SelectionException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every public method overrides AssetService. Implementations are fetched through getImplFactory()
 * inside each call and are never cached in fields of this class.
 */
public class AssetServiceFacade extends ServiceFacade implements AssetService {

    /**
     * Class-wide logger used only at trace level, with ">>" on entry and "<<" on exit. A method
     * that leaves by an exception logs its entry marker with no matching exit marker.
     */
    private static final Log log = LogFactory.getLog(AssetServiceFacade.class);

    /**
     * Being protected, the constructor can be called only from this package or from a subclass.
     * The factory goes to the ServiceFacade constructor, and the methods below reach the login,
     * asset and object implementations only through getImplFactory().
     */
    protected AssetServiceFacade(ImplFactory implFactory) {
        super(implFactory);
    }

    /**
     * *****************************************************************
     *
     * checkout
     *
     ********************************************************************
     */
    /**
     * Checks out an Asset after validating the login session
     *
     * @param objectId
     * @return the successfully checked out ObjectId or Error
     */
    @Override
    public ObjectActionResult checkOutAsset(AssetIdentifier objectId, boolean lockAsset, SessionIdentifier sessionId) throws ObjectActionException {
        // Checkout of one asset: the id goes into a one-element list, so this method and
        // checkOutAssets both end in the same implementation call. The constant true as the second
        // argument matches the other three checkout paths, and lockAsset is forwarded unchanged.
        log.trace(">>checkoutAsset");

        List<AssetIdentifier> objectIdList = new ArrayList<AssetIdentifier>(1);
        objectIdList.add(objectId);

        ObjectActionResult result = null;
        try {
            // The session is validated before any checkout work. A LoginException here means
            // checkOutAssets is never reached, and the exception is rethrown under
            // "error-invalid-session" with the original kept as the cause.
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            result = getImplFactory().getAssetServiceImpl().checkOutAssets(objectIdList, true, lockAsset, sessionId);
        } catch (CheckOutException ex) {
            // CheckOutException from the implementation surfaces as an ObjectActionException, so
            // ObjectActionException is the only checked exception a caller of this method must
            // handle.
            String errKey = "error-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<checkoutAsset");
        // The implementation's result is returned without a null check, so whatever checkOutAssets
        // yields reaches the caller unchanged.
        return result;
    }

    /**
     * Checks out a List of Assets after validating the login session
     *
     * @param assetIdList
     * @return the successfully checked out ObjectIdList or Error
     */
    @Override
    public ObjectActionResult checkOutAssets(List<AssetIdentifier> assetIdList, boolean lockAssets, SessionIdentifier sessionId) throws ObjectActionException {
        // The caller's list goes straight to checkOutAssets without copying or filtering. An empty
        // list, duplicate ids or null entries reach the implementation exactly as given, and
        // non-asset handling exists only in the collection and selection variants.
        log.trace(">>checkoutAssets");
        ObjectActionResult objActionResult = null;

        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);

            // Same call shape as checkOutAsset: true second, then the caller's lock flag, then the
            // session.
            objActionResult = getImplFactory().getAssetServiceImpl().checkOutAssets(assetIdList, true, lockAssets, sessionId);
        } catch (CheckOutException ex) {
            String errKey = "error-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<checkoutAssets");
        return objActionResult;
    }

    /**
     * Checks out the Assets of a Collection after validating the login
     * session; non-asset objects are reported as failed
     *
     * @param collectionId
     * @return the successfully checked out ObjectIdList or Error
     *
     */
    @Override
    public ObjectActionResult checkOutCollection(DAMObjectCollectionIdentifier collectionId, boolean lockAssets, SessionIdentifier sessionId) throws ObjectActionException {
        // After session validation the collection is split by the helper into asset ids and other
        // ids. Only the assets are checked out, and the other ids are merged into the failed list
        // of the result the implementation returns.
        log.trace(">>checkoutCollection");
        List<ObjectIdentifier> nonAssetIdList = new ArrayList<>();
        List<AssetIdentifier> assetIdList = new ArrayList<>();
        ObjectActionResult objActionResult = null;

        try {

            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            // The helper gets a context derived from sessionId and answers with an
            // ObjectActionResult whose successful list holds the asset ids and whose failed list
            // holds the rest.
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(collectionId, createServiceHelperContext(sessionId));
            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            // Each successful id is cast to AssetIdentifier, so the helper must place only
            // AssetIdentifier instances in its successful list. Otherwise a ClassCastException
            // escapes, since no catch clause here handles it.
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                assetIdList.add((AssetIdentifier) sdkId);
            }
            // An empty assetIdList, as for a collection with no assets, is still passed to the
            // implementation; this method does not skip the call.
            objActionResult = getImplFactory().getAssetServiceImpl().checkOutAssets(assetIdList, true, lockAssets, sessionId);

            // The implementation's failed list must be non-null, because addAll throws
            // NullPointerException on null. Example: 5 objects, 3 assets and 2 others, where 1
            // checkout fails, give 3 failed entries: the 2 non-assets first, then the failed
            // asset.
            nonAssetIdList.addAll(objActionResult.getFailedObjectIdList());
            // Writing the merged list back gives the caller one result in which non-assets appear
            // as failures beside the implementation's own failures. The successful list stays as
            // the implementation returned it.
            objActionResult.setFailedObjectIdList(nonAssetIdList);

        } catch (ObjectException ex) {
            // ObjectException, as raised while reading the collection, is reported under the same
            // key as a failed checkout.
            String errKey = "error-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (CheckOutException ex) {
            String errKey = "error-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<checkoutCollection");
        return objActionResult;
    }

    /**
     * Checks out the Assets of a Selection after validating the login
     * session; non-asset objects are reported as failed
     *
     * @param selectionId
     * @param sessionId
     * @return the successfully checked out ObjectIdList or Error
     *
     */
    @Override
    public ObjectActionResult checkOutSelection(ObjectSelectionIdentifier selectionId, boolean lockAssets, SessionIdentifier sessionId) throws ObjectActionException, SelectionException {
        // The selection is first turned into a collection through the object implementation. From
        // there the steps match checkOutCollection: split, check out the assets, merge the
        // non-assets into the failed list.
        log.trace(">>checkOutSelection");
        List<ObjectIdentifier> nonAssetIdList = new ArrayList<>();
        List<AssetIdentifier> assetIdList = new ArrayList<>();
        ObjectActionResult objActionResult = null;

        try {

            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            // Collection creation comes after validation, so an invalid session never leads to a
            // collection being built from the selection.
            DAMObjectCollectionIdentifier collectionId = getImplFactory().getObjectServiceImpl().createCollectionFromSelection(selectionId, sessionId);
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(collectionId, createServiceHelperContext(sessionId));
            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                assetIdList.add((AssetIdentifier) sdkId);
            }
            // The cast loop above has already reduced the selection to assets, so the
            // implementation sees only AssetIdentifier values.
            objActionResult = getImplFactory().getAssetServiceImpl().checkOutAssets(assetIdList, true, lockAssets, sessionId);

            nonAssetIdList.addAll(objActionResult.getFailedObjectIdList());
            // Failed list order: non-assets of the selection first, then assets whose checkout
            // failed.
            objActionResult.setFailedObjectIdList(nonAssetIdList);

        } catch (ObjectException ex) {
            String errKey = "error-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (CheckOutException ex) {
            String errKey = "error-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<checkOutSelection");
        return objActionResult;
    }
    /**
     * *****************************************************************
     *
     * cancel checkout
     *
     ********************************************************************
     */

    /**
     * Cancels the checkout of an Asset after validating the login session
     *
     * @param objectId
     * @return the result of cancelling the checkout or Error
     */
    @Override
    public ObjectActionResult cancelCheckoutOfAsset(AssetIdentifier objectId, boolean lockAsset, SessionIdentifier sessionId) throws ObjectActionException {
        // Mirrors checkOutAsset: a one-element list, validation, then cancelCheckoutOfAssets with
        // true second and lockAsset forwarded. The caught exception is still CheckOutException,
        // but it is reported under "error-cancel-checkout-error".
        log.trace(">>cancelCheckoutCollection");

        List<AssetIdentifier> asstIdList = new ArrayList<AssetIdentifier>(1);
        asstIdList.add(objectId);

        ObjectActionResult result = null;
        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            result = getImplFactory().getAssetServiceImpl().cancelCheckoutOfAssets(asstIdList, true, lockAsset, sessionId);
        } catch (CheckOutException ex) {
            String errKey = "error-cancel-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<cancelCheckoutCollection");
        return result;
    }

    /**
     * Cancels the checkout of a List of Assets after validating the login
     * session
     *
     * @param assetIdList
     * @return the result of cancelling the checkout or Error
     */
    @Override
    public ObjectActionResult cancelCheckoutOfAssets(List<AssetIdentifier> assetIdList, boolean lockAssets, SessionIdentifier sessionId) throws ObjectActionException {
        // The caller's list reaches cancelCheckoutOfAssets unchanged. The facade adds only session
        // validation and the mapping of CheckOutException and LoginException to message keys.
        log.trace(">>cancelCheckoutOfAssets");

        ObjectActionResult objActionResult = null;

        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);

            objActionResult = getImplFactory().getAssetServiceImpl().cancelCheckoutOfAssets(assetIdList, true, lockAssets, sessionId);
        } catch (CheckOutException ex) {
            String errKey = "error-cancel-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<cancelCheckoutOfAssets");
        return objActionResult;
    }

    /**
     * Cancels the checkout of the Assets of a Collection after validating the
     * login session; non-asset objects are reported as failed
     *
     * @param collectionId
     * @return the result of cancelling the checkout or Error
     *
     */
    @Override
    public ObjectActionResult cancelCheckoutCollection(DAMObjectCollectionIdentifier collectionId, boolean lockAssets, SessionIdentifier sessionId) throws ObjectActionException {
        // Follows checkOutCollection step for step: validate, split assets from others, cancel on
        // the assets, report the others as failures. Error keys are the cancel-specific ones.
        log.trace(">>cancelCheckoutCollection");
        List<ObjectIdentifier> nonAssetIdList = new ArrayList<>();
        List<AssetIdentifier> assetIdList = new ArrayList<>();
        ObjectActionResult objActionResult = null;
        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            // If the helper fails here, nothing has been cancelled yet, because the implementation
            // is called only after the split.
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(collectionId, createServiceHelperContext(sessionId));
            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                assetIdList.add((AssetIdentifier) sdkId);
            }
            objActionResult = getImplFactory().getAssetServiceImpl().cancelCheckoutOfAssets(assetIdList, true, lockAssets, sessionId);
            // Example: 4 assets and 1 other object, with every cancel succeeding, leave a failed
            // list of exactly that 1 non-asset.
            nonAssetIdList.addAll(objActionResult.getFailedObjectIdList());
            objActionResult.setFailedObjectIdList(nonAssetIdList);

        } catch (ObjectException ex) {
            String errKey = "error-cancel-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        } catch (CheckOutException ex) {
            String errKey = "error-cancel-checkout-error";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<cancelCheckoutCollection");
        return objActionResult;
    }

    /**
     * Cancels the checkout of the Assets of a Selection after validating the
     * login session; non-asset objects are reported as failed
     *
     * @param selectionId
     * @param sessionId
     * @return the result of cancelling the checkout or Error
     *
     */
    @Override
    public ObjectActionResult cancelCheckoutSelection(ObjectSelectionIdentifier selectionId, boolean lockAssets, SessionIdentifier sessionId) throws ObjectActionException, SelectionException {

        // Selection form: after session validation the selection becomes a collection, which is
        // then split, cancelled and merged as in cancelCheckoutCollection.
        log.trace(">>cancelCheckoutSelection");
        List<ObjectIdentifier> nonAssetIdList = new ArrayList<>();
        List<AssetIdentifier> assetIdList = new ArrayList<>();
        ObjectActionResult objActionResult = null;

        try {

            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            DAMObjectCollectionIdentifier collectionId = getImplFactory().getObjectServiceImpl().createCollectionFromSelection(selectionId, sessionId);
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(collectionId, createServiceHelperContext(sessionId));
            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                assetIdList.add((AssetIdentifier) sdkId);
            }
            // Only assets derived from the selection are passed. lockAssets is forwarded exactly
            // as in the other cancel paths.
            objActionResult = getImplFactory().getAssetServiceImpl().cancelCheckoutOfAssets(assetIdList, true, lockAssets, sessionId);

            nonAssetIdList.addAll(objActionResult.getFailedObjectIdList());
            objActionResult.setFailedObjectIdList(nonAssetIdList);

        } catch (ObjectException ex) {
            String errKey = "error-cancel-checkout-error";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        } catch (CheckOutException ex) {
            String errKey = "error-cancel-checkout-error";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<cancelCheckoutSelection");
        return objActionResult;

    }

    /**
     * *****************************************************************
     *
     * assign rendition
     *
     ******************************************************************
     */
    /**
     * Starts the process that assigns a rendition to an asset
     *
     * @param processId
     * @param assetId
     * @param ticket
     * @param filename
     * @param loginSessionId
     * @return isUpdated
     * @throws ObjectActionException
     * @throws LoginException
     */
    @Override
    public Boolean initiateAssignRenditionProcess(String processId, String assetId, AssignRenditionType ticket, String filename, SessionIdentifier loginSessionId) throws ObjectActionException, LoginException {

        // No validateSession call comes first here. The session is handed straight to the asset
        // implementation, and a LoginException it throws is still rethrown under
        // "error-invalid-session".
        log.trace(">>initiateAssignRenditionProcess");
        // The false default never reaches the caller on its own: either the implementation's value
        // replaces it or an exception leaves the method. A null from the implementation would be
        // returned as null.
        Boolean isUpdated = false;
        try {
            isUpdated = getImplFactory().getAssetServiceImpl().initiateAssignRenditionProcess(processId, assetId, ticket, filename, loginSessionId);
        } catch (AssignRenditionException e) {
            // AssignRenditionException is reported as "error-assigning-rendition-to-asset".
            // processId, assetId, ticket and filename are passed through without any checks here.
            String errKey = "error-assigning-rendition-to-asset";
            throw new ObjectActionException(errKey, e);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }

        log.trace("<<initiateAssignRenditionProcess");
        return isUpdated;
    }

    /**
     * *****************************************************************
     *
     * subscribe + unsubscribe
     *
     ******************************************************************
     */
    /**
     * Subscribes to an Asset
     *
     * @param assetId
     * @param loginSessionId
     * @return the result of the subscription
     *
     * @throws ObjectActionException
     */
    @Override
    public ObjectActionResult subscribeToAsset(AssetIdentifier assetId, SessionIdentifier loginSessionId) throws ObjectActionException {
        // Single-asset subscribe delegates to subscribeToAssets with a one-element list.
        // Validation and exception mapping happen there, and nothing is caught here.
        log.trace(">>subscribeAsset");

        List<AssetIdentifier> assetIdList = new ArrayList<AssetIdentifier>(1);
        assetIdList.add(assetId);

        ObjectActionResult result = null;
        result = subscribeToAssets(assetIdList, loginSessionId);

        log.trace("<<subscribeAsset");
        return result;
    }

    /**
     * Subscribes to a List of Assets after validating the login session
     *
     * @return the result of the subscription
     *
     * @throws ObjectActionException
     */
    @Override
    public ObjectActionResult subscribeToAssets(List<AssetIdentifier> assetIdList, SessionIdentifier sessionId) throws ObjectActionException {
        // Validates the session, then subscribes to the caller's list as given. SubscribeException
        // maps to "error-subscribing-to-asset" and login failures to "error-invalid-session".
        log.trace(">>subscribeToAssets");

        ObjectActionResult result = null;

        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            result = getImplFactory().getAssetServiceImpl().subscribeToAssets(assetIdList, sessionId);

        } catch (SubscribeException ex) {
            String errKey = "error-subscribing-to-asset";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }

        log.trace("<<subscribeToAssets");
        return result;
    }

    /**
     * Unsubscribes from an Asset
     *
     * @throws ObjectActionException
     */
    @Override
    public ObjectActionResult unSubscribeToAsset(AssetIdentifier assetId, SessionIdentifier loginSessionId) throws ObjectActionException {
        // Mirrors subscribeToAsset: wraps the id and relies on unSubscribeToAssets for validation
        // and error mapping.
        log.trace(">>unSubscribeAsset");

        List<AssetIdentifier> assetIdList = new ArrayList<AssetIdentifier>(1);
        assetIdList.add(assetId);

        ObjectActionResult result = null;
        result = unSubscribeToAssets(assetIdList, loginSessionId);

        log.trace("<<unSubscribeAsset");
        return result;
    }

    /**
     * Unsubscribes from a List of Assets after validating the login session
     *
     * @return the result of the unsubscription
     * @throws ObjectActionException
     */
    @Override
    public ObjectActionResult unSubscribeToAssets(List<AssetIdentifier> assetIdList, SessionIdentifier sessionId) throws ObjectActionException {
        // Same shape as subscribeToAssets, with UnSubscribeException mapped to
        // "error-unsubscribing-to-asset".
        log.trace(">>unSubscribeToAssets");

        ObjectActionResult result = null;

        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            result = getImplFactory().getAssetServiceImpl().unSubscribeToAssets(assetIdList, sessionId);

        } catch (UnSubscribeException ex) {
            String errKey = "error-unsubscribing-to-asset";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }

        log.trace("<<unSubscribeToAssets");
        return result;
    }

    /**
     * Subscribes to the Assets of a Collection; non-asset objects are
     * reported as failed
     *
     * @return the result of the subscription
     *
     * @throws ObjectActionException
     * @throws LoginException
     */
    @Override
    public ObjectActionResult subscribeToAssetsFromCollection(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) throws ObjectActionException, LoginException {
        // No validateSession call comes before the collection is read here. The helper runs first,
        // and the session is validated only inside subscribeToAssets, which also maps that step's
        // login and subscription exceptions.
        log.trace(">>subscribeToAssets");
        List<ObjectIdentifier> nonAssetIdList = new ArrayList<>();
        List<AssetIdentifier> assetIdList = new ArrayList<>();
        ObjectActionResult objActionResult = null;

        try {

            // The helper splits the collection exactly as in the checkout paths. The successful
            // ids become the subscription list and the rest become the start of the failed list.
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(collectionId, createServiceHelperContext(sessionId));
            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                assetIdList.add((AssetIdentifier) sdkId);
            }
            // This calls this class's own list method, not the implementation directly, so the
            // assets are subscribed with that method's validation and key mapping.
            objActionResult = subscribeToAssets(assetIdList, sessionId);
            // Example: 2 non-assets plus 1 failed subscription give a failed list of 3, with the
            // non-assets first.
            nonAssetIdList.addAll(objActionResult.getFailedObjectIdList());
            objActionResult.setFailedObjectIdList(nonAssetIdList);

        } catch (ObjectException ex) {
            // ObjectException raised while reading the collection is wrapped under
            // "error-checkout-error", the same key the checkout methods use.
            String errKey = "error-checkout-error";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<subscribeToAssets");
        return objActionResult;

    }

    /**
     * Subscribes to the Assets of a Selection
     *
     * @return the result of the subscription
     * @throws ObjectActionException
     * @throws LoginException
     */
    @Override
    public ObjectActionResult subscribeToAssetsFromSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier loginSessionId) throws ObjectActionException, LoginException, com.eldanex.ux.object.exception.SelectionException {
        // createCollectionFromSelection runs outside any try block and before any session
        // validation, so its exceptions reach the caller unwrapped. All later steps belong to
        // subscribeToAssetsFromCollection.
        log.trace(">>subscribeAssets");

        DAMObjectCollectionIdentifier collectionId = getImplFactory().getObjectServiceImpl().createCollectionFromSelection(selectionId, loginSessionId);

        ObjectActionResult result = null;
        result = subscribeToAssetsFromCollection(collectionId, loginSessionId);

        log.trace("<<subscribeAssets");
        return result;
    }

    /**
     * Unsubscribes from the Assets of a Collection; non-asset objects are
     * reported as failed
     *
     * @throws ObjectActionException
     * @throws LoginException
     */
    @Override
    public ObjectActionResult unSubscribeToAssetsFromCollection(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId) throws ObjectActionException, LoginException {
        // Mirrors subscribeToAssetsFromCollection: helper split first, then unSubscribeToAssets
        // (which validates the session), then the non-assets are placed ahead of the unsubscribe
        // failures in the failed list.
        log.trace(">>unSubscribeToAssets");

        List<ObjectIdentifier> nonAssetIdList = new ArrayList<>();
        List<AssetIdentifier> assetIdList = new ArrayList<>();
        ObjectActionResult objActionResult = null;
        try {
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(collectionId, createServiceHelperContext(sessionId));
            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                assetIdList.add((AssetIdentifier) sdkId);
            }
            // Only ids cast to AssetIdentifier above reach the unsubscribe step.
            objActionResult = unSubscribeToAssets(assetIdList, sessionId);
            nonAssetIdList.addAll(objActionResult.getFailedObjectIdList());
            objActionResult.setFailedObjectIdList(nonAssetIdList);
        } catch (ObjectException ex) {
            String errKey = "error-checkout-error";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<unSubscribeToAssets");
        return objActionResult;
    }

    /**
     * Unsubscribes from the Assets of a Selection
     *
     * @return the result of the unsubscription
     * @throws ObjectActionException
     * @throws LoginException
     */
    @Override
    public ObjectActionResult unSubscribeToAssetsFromSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier loginSessionId) throws ObjectActionException, LoginException, com.eldanex.ux.object.exception.SelectionException {
        log.trace(">>unSubscribeToAssetsFromSelection");
        // As in subscribeToAssetsFromSelection, the selection is converted outside any try and
        // before validation, so its exceptions propagate unwrapped, before
        // unSubscribeToAssetsFromCollection runs.
        DAMObjectCollectionIdentifier collectionId = getImplFactory().getObjectServiceImpl().createCollectionFromSelection(selectionId, loginSessionId);

        ObjectActionResult result = null;
        result = unSubscribeToAssetsFromCollection(collectionId, loginSessionId);

        log.trace("<<unSubscribeToAssetsFromSelection");
        return result;
    }

    /**
     * *****************************************************************
     *
     * others
     *
     ******************************************************************
     */
    /**
     * @param assetId
     * @param sortAscendingByVersion
     * @param sessionId
     * @return DAMObjectCollectionIdentifier
     */
    @Override
    public DAMObjectCollectionIdentifier retrieveAssetHistory(AssetIdentifier assetId, boolean sortAscendingByVersion, SessionIdentifier sessionId) throws ObjectActionException {
        // Validates, then asks the asset implementation for a collection holding the asset's
        // history, forwarding sortAscendingByVersion unchanged. The caller receives a collection
        // identifier rather than the versions themselves.
        log.trace(">>retrieveAssetHistory");
        DAMObjectCollectionIdentifier collectionId = null;
        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            collectionId = getImplFactory().getAssetServiceImpl().retrieveAssetHistory(assetId, sortAscendingByVersion, sessionId);
        } catch (AssetActionException ex) {
            // AssetActionException from the history lookup maps to
            // "error-retrieving-asset-history".
            String errKey = "error-retrieving-asset-history";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<retrieveAssetHistory");
        return collectionId;
    }

    /**
     * *****************************************************************
     *
     * linking
     *
     *****************************************************************
     */
    /**
     * Gets the Asset Link Type Map meaning (linkTypeId:assetLinkType object)
     *
     * @param sessionId
     * @return
     * @throws ObjectActionException
     */
    @Override
    public Map<String, AssetLinkType> getAssetLinkTypeMap(SessionIdentifier sessionId) throws ObjectActionException {
        // Validates the session, then fetches the map from the asset implementation with true as
        // the first argument. AssetLinkException and LoginException are both rethrown as
        // ObjectActionException.
        log.trace(">>getAssetLinkTypeMap");
        Map<String, AssetLinkType> assetLinkTypeMap = null;

        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            assetLinkTypeMap = getImplFactory().getAssetServiceImpl().getAssetLinkTypeMap(true, sessionId);
        } catch (AssetLinkException ex) {
            String errKey = "error-retrieving-asset-history";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<getAssetLinkTypeMap");
        return assetLinkTypeMap;
    }

    /**
     * Asset to Asset
     */
    /**
     * Links Asset To Asset
     *
     * @param assetLinkTypeId
     * @param sourceAssetId
     * @param destinationAssetId
     * @param linkOptions
     * @param sessionId
     * @return
     * @throws ObjectActionException
     */
    @Override
    public AssetLinkResult linkAssetToAsset(AssetLinkTypeIdentifier assetLinkTypeId, AssetIdentifier sourceAssetId, AssetIdentifier destinationAssetId, AssetLinkOptions linkOptions, SessionIdentifier sessionId) throws ObjectActionException {
        // Both ids go into one-element lists. All seven linking methods here end in the
        // implementation's linkAssetListToAssetList whatever their input shape; in this case the
        // call links 1 source to 1 destination.
        log.trace(">>linkAssetToAsset");
        List<AssetIdentifier> srcAssetIdList = new ArrayList<AssetIdentifier>(1);
        srcAssetIdList.add(sourceAssetId);
        List<AssetIdentifier> destAssetIdList = new ArrayList<AssetIdentifier>(1);
        destAssetIdList.add(destinationAssetId);

        AssetLinkResult result = null;
        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            // linkOptions passes through untouched. Only the collection and selection variants
            // read it themselves, and only to decide how to treat non-asset entries.
            result = getImplFactory().getAssetServiceImpl().linkAssetListToAssetList(assetLinkTypeId, srcAssetIdList, destAssetIdList, linkOptions, sessionId);
        } catch (AssetLinkException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }

        log.trace("<<linkAssetToAsset");

        return result;

    }

    /**
     * Asset to List of Asset
     */
    /**
     * Links Asset To Asset List
     * <p>
     * @param assetLinkTypeId
     * @param sourceAssetId
     * @param destinationAssetIdList
     * @param linkOptions
     * @param sessionId
     * @return
     * @throws ObjectActionException
     */
    @Override
    public AssetLinkResult linkAssetToAssetList(AssetLinkTypeIdentifier assetLinkTypeId, AssetIdentifier sourceAssetId, List<AssetIdentifier> destinationAssetIdList, AssetLinkOptions linkOptions, SessionIdentifier sessionId) throws ObjectActionException {
        // The source is wrapped in a one-element list while the destination list is passed as
        // given, so 1 source against N destinations is a single implementation call.
        log.trace(">>linkAssetToAssetList");

        List<AssetIdentifier> srcAssetIdList = new ArrayList<AssetIdentifier>(1);
        srcAssetIdList.add(sourceAssetId);
        AssetLinkResult result = null;
        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            result = getImplFactory().getAssetServiceImpl().linkAssetListToAssetList(assetLinkTypeId, srcAssetIdList, destinationAssetIdList, linkOptions, sessionId);
        } catch (AssetLinkException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }

        log.trace("<<linkAssetToAssetList");

        return result;
    }

    /**
     * Asset List to Asset List
     */
    /**
     * Links Asset List To Asset List
     *
     * @param assetLinkTypeId
     * @param sourceAssetIdList
     * @param destinationAssetIdList
     * @param linkOptions
     * @param sessionId
     * @return
     * @throws ObjectActionException
     */
    @Override
    public AssetLinkResult linkAssetListToAssetList(AssetLinkTypeIdentifier assetLinkTypeId, List<AssetIdentifier> sourceAssetIdList, List<AssetIdentifier> destinationAssetIdList, AssetLinkOptions linkOptions, SessionIdentifier sessionId) throws ObjectActionException {
        // Both lists reach the implementation unchanged. The facade adds only session validation
        // and the mapping of AssetLinkException and LoginException.
        log.trace(">>linkAssetListToAssetList");
        AssetLinkResult result = null;
        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            result = getImplFactory().getAssetServiceImpl().linkAssetListToAssetList(assetLinkTypeId, sourceAssetIdList, destinationAssetIdList, linkOptions, sessionId);
        } catch (AssetLinkException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<linkAssetListToAssetList");
        return result;
    }

    /**
     * Asset to Collection
     */
    /**
     * Links source Asset to destination DAMObjectCollection
     *
     * @param assetLinkTypeId
     * @param sourceAssetId
     * @param destinationCollectionId
     * @param linkOptions
     * @param sessionId
     * @return
     * @throws ObjectActionException
     */
    @Override
    public AssetLinkResult linkAssetToCollection(AssetLinkTypeIdentifier assetLinkTypeId, AssetIdentifier sourceAssetId, DAMObjectCollectionIdentifier destinationCollectionId, AssetLinkOptions linkOptions, SessionIdentifier sessionId) throws ObjectActionException {
        // The destination collection is reduced to its assets before linking. linkOptions must not
        // be null here, because isSkipInvalidEntries() is called on it before the implementation
        // is reached.
        log.trace(">>linkAssetToCollection");

        List<AssetIdentifier> destAssetIdList = new ArrayList<AssetIdentifier>();
        AssetLinkResult result = null;

        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(destinationCollectionId, createServiceHelperContext(sessionId));
            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            List<ObjectIdentifier> nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            // With skipping off, any non-asset in the destination throws before anything is
            // linked, and a null failed list counts as none. Example: 3 assets and 1 other object
            // throw "error-cannot-link-objects-other-than-assets".
            if (!linkOptions.isSkipInvalidEntries()) {
                if (null != nonAssetIdList && nonAssetIdList.size() > 0) {
                    String errKey = "error-cannot-link-objects-other-than-assets";
                    throw new ObjectActionException(errKey);
                }
            }
            // With skipping on, non-assets are dropped silently. The implementation never receives
            // them, and unlike the checkout and subscription paths they are added to no result
            // here.
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                destAssetIdList.add((AssetIdentifier) sdkId);
            }
            List<AssetIdentifier> srcAssetIdList = new ArrayList<AssetIdentifier>(1);
            srcAssetIdList.add(sourceAssetId);

            // The source is always exactly one asset here, linked against every asset found in the
            // destination collection.
            result = getImplFactory().getAssetServiceImpl().linkAssetListToAssetList(assetLinkTypeId, srcAssetIdList, destAssetIdList, linkOptions, sessionId);

        } catch (ObjectException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (AssetLinkException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<linkAssetToCollection");

        return result;

    }

    /**
     * Asset to Selection
     */
    /**
     * Links Asset to the Assets of a Selection
     *
     * @param assetLinkTypeId
     * @param sourceAssetId
     * @param destinationSelectionId
     * @param linkOptions
     * @param sessionId
     * @return
     * @throws ObjectActionException
     */
    @Override
    public AssetLinkResult linkAssetToSelection(AssetLinkTypeIdentifier assetLinkTypeId, AssetIdentifier sourceAssetId, ObjectSelectionIdentifier destinationSelectionId, AssetLinkOptions linkOptions, SessionIdentifier sessionId) throws ObjectActionException, com.eldanex.ux.object.exception.SelectionException {
        // Same abort-or-drop filtering as linkAssetToCollection, preceded by building a collection
        // from the destination selection after session validation.
        log.trace(">>linkAssetToSelection");

        List<AssetIdentifier> destAssetIdList = new ArrayList<AssetIdentifier>();
        AssetLinkResult result = null;
        try {

            getImplFactory().getLoginServiceImpl().validateSession(sessionId);

            DAMObjectCollectionIdentifier destCollectionId = getImplFactory().getObjectServiceImpl().createCollectionFromSelection(destinationSelectionId, sessionId);
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(destCollectionId, createServiceHelperContext(sessionId));
            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            List<ObjectIdentifier> nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            // The non-asset check runs before the source list is even built, so a rejected
            // selection leaves no link work started.
            if (!linkOptions.isSkipInvalidEntries()) {
                if (null != nonAssetIdList && nonAssetIdList.size() > 0) {
                    String errKey = "error-cannot-link-objects-other-than-assets";
                    throw new ObjectActionException(errKey);
                }
            }
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                destAssetIdList.add((AssetIdentifier) sdkId);
            }
            List<AssetIdentifier> srcAssetIdList = new ArrayList<AssetIdentifier>(1);
            srcAssetIdList.add(sourceAssetId);

            // The final call receives one source and the selection's assets, exactly like
            // linkAssetToCollection.
            result = getImplFactory().getAssetServiceImpl().linkAssetListToAssetList(assetLinkTypeId, srcAssetIdList, destAssetIdList, linkOptions, sessionId);

        } catch (ObjectException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (AssetLinkException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<linkAssetToSelection");

        return result;

    }

    /**
     * Collection to Collection
     */
    /**
     * Links source Collection to destination DAMObjectCollection
     *
     * @param assetLinkTypeId
     * @param sourceCollectionId
     * @param destinationCollectionId
     * @param linkOptions
     * @param sessionId
     * @return
     * @throws ObjectActionException
     */
    @Override
    public AssetLinkResult linkCollectionToCollection(AssetLinkTypeIdentifier assetLinkTypeId, DAMObjectCollectionIdentifier sourceCollectionId, DAMObjectCollectionIdentifier destinationCollectionId, AssetLinkOptions linkOptions, SessionIdentifier sessionId) throws ObjectActionException {
        // Both sides are collections, each filtered by the same abort-or-drop rule. The source is
        // read and checked first, so with skipping off a non-asset in the source aborts before the
        // destination collection is read at all.
        log.trace(">>linkCollectionToCollection");

        List<AssetIdentifier> destAssetIdList = new ArrayList<AssetIdentifier>();
        List<AssetIdentifier> srcAssetIdList = new ArrayList<AssetIdentifier>();
        AssetLinkResult result = null;
        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(sourceCollectionId, createServiceHelperContext(sessionId));
            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            List<ObjectIdentifier> nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            if (!linkOptions.isSkipInvalidEntries()) {
                if (null != nonAssetIdList && nonAssetIdList.size() > 0) {
                    String errKey = "error-cannot-link-objects-other-than-assets";
                    throw new ObjectActionException(errKey);
                }
            }
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                srcAssetIdList.add((AssetIdentifier) sdkId);
            }
            // The three locals are reused for the destination, while the source ids already copied
            // into srcAssetIdList stay intact. Example: a source with 2 assets and a destination
            // with 3 give lists of 2 and 3 to one implementation call.
            filterAssetResult = AssetServiceHelper.getAssetsFromCollection(destinationCollectionId, createServiceHelperContext(sessionId));
            assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            // The same skip flag governs both sides; there is no separate setting for source and
            // destination.
            if (!linkOptions.isSkipInvalidEntries()) {
                if (null != nonAssetIdList && nonAssetIdList.size() > 0) {
                    String errKey = "error-cannot-link-objects-other-than-assets";
                    throw new ObjectActionException(errKey);
                }
            }
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                destAssetIdList.add((AssetIdentifier) sdkId);
            }

            result = getImplFactory().getAssetServiceImpl().linkAssetListToAssetList(assetLinkTypeId, srcAssetIdList, destAssetIdList, linkOptions, sessionId);

        } catch (ObjectException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (AssetLinkException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<linkCollectionToCollection");

        return result;

    }

    /**
     * Selection to Collection
     */
    /**
     * Links the Assets of a source Selection to the Assets of a destination
     * DAMObjectCollection
     * <p>
     * @param assetLinkTypeId
     * @param sourceSelectionId
     * @param destinationCollectionId
     * @param linkOptions
     * @param sessionId
     * @return
     * @throws ObjectActionException
     */
    @Override
    public AssetLinkResult linkSelectionToCollection(AssetLinkTypeIdentifier assetLinkTypeId, ObjectSelectionIdentifier sourceSelectionId, DAMObjectCollectionIdentifier destinationCollectionId, AssetLinkOptions linkOptions, SessionIdentifier sessionId) throws ObjectActionException, SelectionException {
        // The source is a selection and the destination a collection, so only the source goes
        // through createCollectionFromSelection. Both are then filtered as in
        // linkCollectionToCollection.
        log.trace(">>linkSelectionToSelection");

        List<AssetIdentifier> destAssetIdList = new ArrayList<AssetIdentifier>();
        List<AssetIdentifier> srcAssetIdList = new ArrayList<AssetIdentifier>();
        AssetLinkResult result = null;
        try {
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);
            DAMObjectCollectionIdentifier srcCollectionId = getImplFactory().getObjectServiceImpl().createCollectionFromSelection(sourceSelectionId, sessionId);
            ObjectActionResult filterAssetResult = AssetServiceHelper.getAssetsFromCollection(srcCollectionId, createServiceHelperContext(sessionId));

            List<ObjectIdentifier> assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            List<ObjectIdentifier> nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            if (!linkOptions.isSkipInvalidEntries()) {
                if (null != nonAssetIdList && nonAssetIdList.size() > 0) {
                    String errKey = "error-cannot-link-objects-other-than-assets";
                    throw new ObjectActionException(errKey);
                }
            }
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                srcAssetIdList.add((AssetIdentifier) sdkId);
            }
            // The destination collection is read only after the source has passed its check, with
            // a fresh helper context from the same session.
            filterAssetResult = AssetServiceHelper.getAssetsFromCollection(destinationCollectionId, createServiceHelperContext(sessionId));
            assetObjectIdList = filterAssetResult.getSuccessfulObjectIdList();
            nonAssetIdList = filterAssetResult.getFailedObjectIdList();
            if (!linkOptions.isSkipInvalidEntries()) {
                if (null != nonAssetIdList && nonAssetIdList.size() > 0) {
                    String errKey = "error-cannot-link-objects-other-than-assets";
                    throw new ObjectActionException(errKey);
                }
            }
            for (ObjectIdentifier sdkId : assetObjectIdList) {
                destAssetIdList.add((AssetIdentifier) sdkId);
            }
            // Lists built from two separate helper calls go to one implementation call, together
            // with the caller's linkOptions.
            result = getImplFactory().getAssetServiceImpl().linkAssetListToAssetList(assetLinkTypeId, srcAssetIdList, destAssetIdList, linkOptions, sessionId);

        } catch (ObjectException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (AssetLinkException ex) {
            String errKey = "error-linking-assets";
            throw new ObjectActionException(errKey, ex);
        } catch (LoginException ex) {
            String errKey = "error-invalid-session";
            throw new ObjectActionException(errKey, ex);
        }
        log.trace("<<linkSelectionToSelection");
        return result;
    }

    /**
     *
     * @param selectionId
     * @param sessionId
     * @return
     * @throws ObjectException
     * @throws LoginException
     * @throws SelectionException
     */
    @Override
    public DAMObjectCollectionIdentifier getCheckedOutCollectionFromSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId) throws ObjectException, LoginException, SelectionException {
        // Unlike the other methods, nothing is caught here. LoginException, SelectionException and
        // ObjectException from any of the three steps reach the caller unwrapped, as the signature
        // declares.
        log.trace(">>getCheckedOutCollectionFromSelection");

        // 1. validate the login session
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        // 2. create a collection from the selection
        DAMObjectCollectionIdentifier collectionId = getImplFactory().getObjectServiceImpl().createCollectionFromSelection(selectionId, sessionId);

        // 3. retrieve the checked out assets of that collection
        DAMObjectCollectionIdentifier checkOutCollectionId = getImplFactory().getAssetServiceImpl().getCheckedOutCollectionFromCollection(collectionId, sessionId);

        log.trace("<<getCheckedOutCollectionFromSelection");
        // The returned id is the one the asset implementation produced in step 3, not the
        // intermediate collection built from the selection.
        return checkOutCollectionId;
    }

    /**
     *
     * @param selectionId
     * @param sessionId
     * @return
     * @throws ObjectException
     * @throws LoginException
     * @throws SelectionException
     */
    @Override
    public DAMObjectCollectionIdentifier getSubscribedCollectionFromSelection(ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId) throws ObjectException, LoginException, SelectionException {
        // Same three steps and the same unwrapped exceptions as
        // getCheckedOutCollectionFromSelection, ending in getSubscribedCollectionFromCollection
        // instead.
        log.trace(">>getSubscribedCollectionFromSelection");

        // The null start is always replaced before the return, because step 3 either assigns a
        // value or throws.
        DAMObjectCollectionIdentifier checkOutCollectionId = null;

        // 1. validate the login session
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);

        // 2. create a collection from the selection
        DAMObjectCollectionIdentifier collectionId = getImplFactory().getObjectServiceImpl().createCollectionFromSelection(selectionId, sessionId);

        // 3. retrieve the subscribed assets of that collection
        checkOutCollectionId = getImplFactory().getAssetServiceImpl().getSubscribedCollectionFromCollection(collectionId, sessionId);

        log.trace("<<getSubscribedCollectionFromSelection");
        return checkOutCollectionId;
    }

}
