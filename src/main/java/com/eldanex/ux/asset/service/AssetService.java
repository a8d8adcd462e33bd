/*
 * Declares the asset operations offered to callers: check-out and cancelling it, rendition
 * assignment, subscribing and unsubscribing, version history, asset linking, and deriving
 * collections from a selection. Most operations come in variants that target one asset, a list of
 * assets, a collection or a selection. Every method takes the caller's SessionIdentifier as its
 * last argument and declares LoginException. Every variant that takes an ObjectSelectionIdentifier
 * also declares SelectionException.
 */
package com.eldanex.ux.asset.service;

import com.eldanex.ux.asset.bean.AssetLinkOptions;
import com.eldanex.ux.asset.bean.AssetLinkResult;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.asset.bean.AssetLinkTypeIdentifier;
import com.eldanex.ux.asset.bean.AssignRenditionType;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectActionResult;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.exception.ObjectActionException;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.object.exception.SelectionException;

import java.util.List;
import java.util.Map;

/**
 * The signatures here are the whole contract, so adding a parameter or an exception means changing
 * every implementing class as well.
 */
public interface AssetService {
    /**
     * ***** check-out related APIs
     */
    public ObjectActionResult checkOutAsset(AssetIdentifier assetId, boolean useBackgroundThread, SessionIdentifier sessionId) throws ObjectActionException, LoginException;

    /**
     * List form of checkOutAsset; it returns a single ObjectActionResult for the whole list rather
     * than one result per asset.
     */
    public ObjectActionResult checkOutAssets(List<AssetIdentifier> assetIdList, boolean useBackgroundThread, SessionIdentifier sessionId) throws ObjectActionException, LoginException;

    /**
     * Targets a collection by its identifier; unlike the selection form, it does not declare
     * SelectionException.
     */
    public ObjectActionResult checkOutCollection(DAMObjectCollectionIdentifier collectionId, boolean useBackgroundThread, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * Selection form; it declares SelectionException on top of the exceptions the other check-out
     * variants declare.
     */
    public ObjectActionResult checkOutSelection(ObjectSelectionIdentifier selectionId, boolean useBackgroundThread, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException, SelectionException;

    /**
     * Mirrors checkOutAsset argument for argument, including the useBackgroundThread flag, to undo
     * a check-out of one asset.
     */
    public ObjectActionResult cancelCheckoutOfAsset(AssetIdentifier assetId, boolean useBackgroundThread, SessionIdentifier sessionId) throws ObjectActionException, LoginException;

    /**
     * List form of cancelCheckoutOfAsset, returning one combined ObjectActionResult.
     */
    public ObjectActionResult cancelCheckoutOfAssets(List<AssetIdentifier> assetIdList, boolean useBackgroundThread, SessionIdentifier sessionId) throws ObjectActionException, LoginException;

    /**
     * Collection form of cancelling a check-out; it takes the same arguments as
     * checkOutCollection.
     */
    public ObjectActionResult cancelCheckoutCollection(DAMObjectCollectionIdentifier collectionId, boolean useBackgroundThread, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * Selection form of cancelling a check-out; like checkOutSelection, it also declares
     * SelectionException.
     */
    public ObjectActionResult cancelCheckoutSelection(ObjectSelectionIdentifier selectionId, boolean useBackgroundThread, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException, SelectionException;


    /**
     * ***** other asset related APIs
     */
    public Boolean initiateAssignRenditionProcess(String assetId, String renditionName, AssignRenditionType renditionType, String homeFolder, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * ***** subscribe/unsubscribe related APIs
     */
    public ObjectActionResult subscribeToAsset(AssetIdentifier assetId, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * List form of subscribeToAsset; the subscription calls take no useBackgroundThread flag,
     * unlike check-out.
     */
    public ObjectActionResult subscribeToAssets(List<AssetIdentifier> assetIdList, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * Reverses subscribeToAsset for one asset, with the same arguments and exceptions.
     */
    public ObjectActionResult unSubscribeToAsset(AssetIdentifier assetId, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * List form of unSubscribeToAsset, returning one combined ObjectActionResult.
     */
    public ObjectActionResult unSubscribeToAssets(List<AssetIdentifier> assetIdList, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * Collection form of subscribing; AssetServiceHelper.getAssetsFromCollection reports a
     * collection's assets as successful and its non-assets as failed in this same result type.
     */
    public ObjectActionResult subscribeToAssetsFromCollection(DAMObjectCollectionIdentifier collectionIdentifier, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * Selection form of subscribing; it adds SelectionException to the declared exceptions.
     */
    public ObjectActionResult subscribeToAssetsFromSelection(ObjectSelectionIdentifier selectionIdentifier, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException, SelectionException;

    /**
     * Collection form of unsubscribing, the counterpart of subscribeToAssetsFromCollection.
     */
    public ObjectActionResult unSubscribeToAssetsFromCollection(DAMObjectCollectionIdentifier idenfier, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * Selection form of unsubscribing; it also declares SelectionException.
     */
    public ObjectActionResult unSubscribeToAssetsFromSelection(ObjectSelectionIdentifier selectionIdentifier, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException, SelectionException;

    /**
     * ***** asset version related APIs
     */
    public DAMObjectCollectionIdentifier retrieveAssetHistory(AssetIdentifier assetId, boolean isLengthyJob, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * ***** asset link related APIs
     */
    public Map<String, AssetLinkType> getAssetLinkTypeMap(SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * Every link method takes the link type identifier first, passes its remaining settings in
     * AssetLinkOptions, and returns an AssetLinkResult; this one links one source asset to one
     * destination.
     */
    public AssetLinkResult linkAssetToAsset(AssetLinkTypeIdentifier linkTypeId, AssetIdentifier sourceAssetId, AssetIdentifier destinationAssetId, AssetLinkOptions linkOptions, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * One source asset linked to each asset in a list of destinations.
     */
    public AssetLinkResult linkAssetToAssetList(AssetLinkTypeIdentifier linkTypeId, AssetIdentifier sourceAssetId, List<AssetIdentifier> destinationAssetIds, AssetLinkOptions linkOptions, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * Lists on both the source and the destination side, with the same link type and options
     * applied throughout.
     */
    public AssetLinkResult linkAssetListToAssetList(AssetLinkTypeIdentifier linkTypeId, List<AssetIdentifier> sourceAssetIds, List<AssetIdentifier> destinationAssetIds, AssetLinkOptions linkOptions, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * The destination is given as a collection identifier instead of a list of assets.
     */
    public AssetLinkResult linkAssetToCollection(AssetLinkTypeIdentifier linkTypeId, AssetIdentifier sourceAssetId, DAMObjectCollectionIdentifier destinationCollectionId, AssetLinkOptions linkOptions, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * The destination is a selection, so SelectionException is declared here as well.
     */
    public AssetLinkResult linkAssetToSelection(AssetLinkTypeIdentifier linkTypeId, AssetIdentifier sourceAssetId, ObjectSelectionIdentifier destinationSelectionId, AssetLinkOptions linkOptions, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException, SelectionException;

    /**
     * Both source and destination are collections; no selection is involved, so SelectionException
     * is not declared.
     */
    public AssetLinkResult linkCollectionToCollection(AssetLinkTypeIdentifier linkTypeId, DAMObjectCollectionIdentifier sourceCollectionId, DAMObjectCollectionIdentifier destinationCollectionId, AssetLinkOptions linkOptions, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException;

    /**
     * The source is a selection and the destination is a collection; the selection source is why
     * SelectionException is declared.
     */
    public AssetLinkResult linkSelectionToCollection(AssetLinkTypeIdentifier linkTypeId, ObjectSelectionIdentifier sourceSelectionId, DAMObjectCollectionIdentifier detinationCollectionId, AssetLinkOptions linkOptions, SessionIdentifier sessionIdentifier) throws ObjectActionException, LoginException, SelectionException;

    /**
     * ***** itool-insights related APIs
     */
    public DAMObjectCollectionIdentifier getCheckedOutCollectionFromSelection(ObjectSelectionIdentifier selectionIdentifier, SessionIdentifier sessionIdentifier) throws ObjectException, LoginException, SelectionException;

    /**
     * Counterpart of getCheckedOutCollectionFromSelection; both declare ObjectException rather
     * than ObjectActionException and return a collection identifier instead of an action result.
     */
    public DAMObjectCollectionIdentifier getSubscribedCollectionFromSelection(ObjectSelectionIdentifier selectionIdentifier, SessionIdentifier sessionIdentifier) throws ObjectException, LoginException, SelectionException;

}
