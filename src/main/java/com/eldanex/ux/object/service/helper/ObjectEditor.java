/*
 * Applies a batch of edits to a set of assets through the asset services reached from the helper
 * context: simple, tabular and cascading metadata, categories, security policies and links. Edits
 * are split into metadata and non-metadata groups. Metadata edits are then grouped by metadata
 * model id, so each group touches only the assets whose model matches. editObjectsByObjectId makes
 * separate service calls per edit or per model group, while the bulk path, also used for selection
 * ids, gathers everything into one BulkEditDataSet and sends it in a single bulkEditAssets call.
 * Both paths use the same prepare helpers and return ObjectEditResult entries, metadata results
 * first.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.BulkEditDataSet;
import com.eldanex.asset.EditDataSet;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.links.Link;
import com.eldanex.links.LinkIdentifier;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.metadata.MetadataTableField;
import com.eldanex.metadata.MetadataUtils;
import com.eldanex.metadata.MetadataValue;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.exception.DAMException;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCascadingFieldValue;
import com.eldanex.ux.metadata.bean.MetadataCascadingTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataDateTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.metadata.bean.MetadataTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataTableRowValue;
import com.eldanex.ux.metadata.bean.MetadataTableValue;
import com.eldanex.ux.metadata.exception.MetadataException;
import com.eldanex.ux.metadata.util.MetadataConversionUtil;
import com.eldanex.ux.metadata.util.MetadataUtil;
import com.eldanex.ux.object.bean.LinkSummary;
import com.eldanex.ux.object.bean.ObjectCascadingMetadataEdit;
import com.eldanex.ux.object.bean.ObjectCategoryEdit;
import com.eldanex.ux.object.bean.ObjectEdit;
import com.eldanex.ux.object.bean.ObjectEditResult;
import com.eldanex.ux.object.bean.ObjectLinkEdit;
import com.eldanex.ux.object.bean.ObjectLinkTypeEdit;
import com.eldanex.ux.object.bean.ObjectMetadataEdit;
import com.eldanex.ux.object.bean.ObjectSecurityEdit;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.bean.ObjectTabularMetadataEdit;
import com.eldanex.ux.object.exception.ObjectEditFailedException;
import com.eldanex.ux.object.exception.SelectionException;
import com.eldanex.ux.object.util.SelectionHelper;
import com.eldanex.ux.system.exception.SystemException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static members and a static logger, so calls share no state; every intermediate list,
 * map and data set is created inside the method that uses it and dropped when it returns.
 */
public class ObjectEditor {

    /**
     * Shared logger; the prepare helpers trace their entry and exit with ">>" and "<<" markers,
     * and the per-call paths log failures here before wrapping them.
     */
    private static Log log = LogFactory.getLog(ObjectEditor.class);
    /**
     * Key in the map built by prepareMetadataEditsOnAssetsByMetadataModelId for the results of
     * simple append edits; bulkEditObjectsByObjectIds reads this list back and pairs each entry by
     * position with the bulk service result.
     */
    private static final String SECTION_APPEND_SIMPLE_METADATA = "APPEND_SIMPLE_METADATA";
    /**
     * Key for the results of replace, tabular and cascading metadata edits; these results are
     * reported as built, with no status taken from the bulk service result.
     */
    private static final String SECTION_MISC_METADATA_EDIT = "MISC_METADATA_EDIT";

    /**
     * Resolves the selections to object ids and then hands off to the bulk path, so an edit by
     * selection always goes through one bulkEditAssets call rather than the separate calls made by
     * editObjectsByObjectId.
     */
    public static List<ObjectEditResult> editObjectsBySelectionId(List<ObjectSelectionIdentifier> selectionIdList, List<ObjectEdit> editList, ServiceHelperContext helperContext) throws ObjectEditFailedException {
        List<ObjectIdentifier> objectIdList = null;
        try {
            objectIdList = SelectionHelper.getObjectIdentifiers(selectionIdList, helperContext);
        } catch(SelectionException se) {
            // A selection failure is logged and fails the whole edit with its cause.
            log.error(se);
            throw new ObjectEditFailedException("error-object-edit-failed", se);
        }
        return bulkEditObjectsByObjectIds(objectIdList,editList,helperContext);
    }

    /**
     * Per-call path: metadata edits run before non-metadata edits, each through its own service
     * calls, and the returned list holds the metadata results followed by the others. An exception
     * from the metadata step aborts the method before any category, security or link change is
     * made. Metadata edits whose model id is null or empty are dropped during grouping and get no
     * result. Non-metadata edits apply to every asset given.
     */
    public static List<ObjectEditResult> editObjectsByObjectId(List<ObjectIdentifier> objectIdList, List<ObjectEdit> editList, ServiceHelperContext helperContext) throws ObjectEditFailedException {
        List<ObjectEditResult> objectEditResultList = new ArrayList<ObjectEditResult>();

        //Data structures for holding collated assetIds and metadata objectEdit.
        List<AssetIdentifier> allAssetIdList = new ArrayList<AssetIdentifier>();
        List<ObjectEdit> allMetadataObjectEditList = new ArrayList<ObjectEdit>();
        List<ObjectEdit> allNonMetadataObjectEditList = new ArrayList<ObjectEdit>();

        AssetIdentifier assetId = null;
        for (ObjectIdentifier objectIdentifier : objectIdList) {
           // Object ids map one-to-one to asset ids through the id string; later steps turn asset
           // ids back into object ids with getTeamsId, so the two forms must carry the same id
           // text.
           assetId = new AssetIdentifier(objectIdentifier.getIdString());
           allAssetIdList.add(assetId);
        }

        //Segrate meta data and non metadata edits from the ObjectEdit
        for (ObjectEdit objectEdit : editList) {
            // Only these three edit types count as metadata edits. Every other ObjectEdit subtype,
            // including any type with no branch in this class, lands in the non-metadata list and
            // later gets a result with no service call behind it.
            if (objectEdit instanceof ObjectMetadataEdit || objectEdit instanceof ObjectTabularMetadataEdit || objectEdit instanceof ObjectCascadingMetadataEdit) {
                allMetadataObjectEditList.add(objectEdit);
            } else {
                allNonMetadataObjectEditList.add(objectEdit);
            }
        }

        //Perform metadata edit first and append result list
        objectEditResultList.addAll(performMetadataEditsOnAssetsByMetadataModelId(allAssetIdList, allMetadataObjectEditList, helperContext));

        //Perform non metadata edit and append the result
        objectEditResultList.addAll(performNonMetaDataEditsByObjectId(allAssetIdList.toArray(new AssetIdentifier[0]), allNonMetadataObjectEditList, helperContext));
        return objectEditResultList;
    }

    /**
     * Bulk Edit assets with the passed in objectIds and object edits
     * @param objectIdList
     * @param editList
     * @param helperContext
     * @return
     * @throws ObjectEditFailedException
     */
    public static List<ObjectEditResult> bulkEditObjectsByObjectIds(List<ObjectIdentifier> objectIdList, List<ObjectEdit> editList, ServiceHelperContext helperContext) throws ObjectEditFailedException {
        // Bulk path: both edit groups are first encoded into one BulkEditDataSet, then sent in a
        // single bulkEditAssets call, and only then are results assembled. The returned order is
        // simple-append results, then the other metadata results, then non-metadata results. A
        // BaseTeamsException from the bulk call fails the whole request, and an exception while
        // preparing propagates before any call is made, so no partial result list is returned.
        List<ObjectEditResult> objectEditResultList = new ArrayList<ObjectEditResult>();

        //Data structures for holding collated assetIds and metadata objectEdit.
        List<AssetIdentifier> allAssetIdList = new ArrayList<AssetIdentifier>();
        List<ObjectEdit> allMetadataObjectEditList = new ArrayList<ObjectEdit>();
        List<ObjectEdit> allNonMetadataObjectEditList = new ArrayList<ObjectEdit>();

        AssetIdentifier assetId = null;
        for (ObjectIdentifier objectIdentifier : objectIdList) {
           assetId = new AssetIdentifier(objectIdentifier.getIdString());
           allAssetIdList.add(assetId);
        }

        //Segrate meta data and non metadata edits from the ObjectEdit
        for (ObjectEdit objectEdit : editList) {
            if (objectEdit instanceof ObjectMetadataEdit || objectEdit instanceof ObjectTabularMetadataEdit || objectEdit instanceof ObjectCascadingMetadataEdit) {
                allMetadataObjectEditList.add(objectEdit);
            } else {
                allNonMetadataObjectEditList.add(objectEdit);
            }
        }

        //Initialise data set to be passed to asset for edit - for bulk edit
        BulkEditDataSet bulkEditDataSet = new BulkEditDataSet();
        // Every asset id goes into the data set once. The metadata sections filled next carry
        // their own asset lists per model group, and link sections carry source ids, while the
        // category and security policy sections built later carry no asset ids of their own. The
        // metadata step returns two result lists keyed by the SECTION constants; the non-metadata
        // step returns one result per remaining edit, none marked failed.
        bulkEditDataSet.setAssetIdentifierList(allAssetIdList);

        // Step 1: Prepare all metadata edits on each model id level

        //Prepare/update data set to be passed to asset for edit - for bulk edit
        Map<String, List<ObjectEditResult>> metadataEditResultHolderMap = prepareMetadataEditsOnAssetsByMetadataModelId(allAssetIdList, allMetadataObjectEditList, bulkEditDataSet, helperContext);

        // Step 2: Prepare all non-metadata edits
        List<ObjectEditResult> nonMetadataEditResultList = prepareNonMetaDataEditsByObjectId(allAssetIdList.toArray(new AssetIdentifier[0]), allNonMetadataObjectEditList, bulkEditDataSet);

        // Perform bulk edit operation
        try {
            // One service call applies every queued section. The code reads the returned list as
            // one map per queued simple append data set, in the order those data sets were queued,
            // from asset id to a list of field ids.
            List<Map<AssetIdentifier,List<TeamsIdentifier>>> resultObject = helperContext.getSdkServiceFactory().getSdkAssetServices().bulkEditAssets(bulkEditDataSet, helperContext.getSdkSession());

            if(metadataEditResultHolderMap!=null)
            {
                if(resultObject!=null)
                {
                    // With no append edits this list is empty, so the loop below runs zero times
                    // and the service result is never indexed.
                    List<ObjectEditResult> resultList=metadataEditResultHolderMap.get(SECTION_APPEND_SIMPLE_METADATA);
                    Map<AssetIdentifier,List<TeamsIdentifier>> failedFieldMap=null;
                    Map<ObjectIdentifier, List<MetadataIdentifier>> updatedFieldMap=null;
                    if(resultList!=null)
                    {
                        // Pairs the i-th append result with the i-th map of the service result:
                        // with append edits E1 and E2 queued in that order, map 0 belongs to E1
                        // and map 1 to E2. This holds only because prepareMetaDataEditsByObjectId
                        // adds each append data set and its result in the same step.
                        int index=0;
                        for (ObjectEditResult objEditResult : resultList) {
                                failedFieldMap=resultObject.get(index++);
                                // A non-empty map marks the edit failed and attaches the
                                // per-object field ids from that map as its result object, for
                                // example an entry for one asset with fields f1 and f2 becomes one
                                // object id mapped to those two metadata ids. An empty map leaves
                                // the result as built.
                                if(!failedFieldMap.isEmpty())
                                {
                                    updatedFieldMap = new HashMap<ObjectIdentifier, List<MetadataIdentifier>>();
                                    // Each asset id and its field ids are turned back into client
                                    // identifiers through getTeamsId, the reverse of the mapping
                                    // made at the start of the method.
                                    for (AssetIdentifier assetIdentifier : failedFieldMap.keySet())
                                    {
                                        List<TeamsIdentifier> updatedSDKFieldList = failedFieldMap.get(assetIdentifier);
                                        List<MetadataIdentifier> updatedFieldList = new ArrayList<MetadataIdentifier>();
                                        for (TeamsIdentifier updatedFieldId : updatedSDKFieldList) {
                                            updatedFieldList.add(new MetadataIdentifier(updatedFieldId.getTeamsId()));
                                        }
                                        updatedFieldMap.put(new ObjectIdentifier(assetIdentifier.getTeamsId()), updatedFieldList);
                                    }

                                    objEditResult.setResultObject(updatedFieldMap);
                                    objEditResult.setFailure(true);
                                }
                            }
                            // Append results are added only when the service returned a list; if
                            // it returned null, the append results are left out of the response
                            // entirely.
                            objectEditResultList.addAll(resultList);
                        }
                    }

                    // These results carry no status from the service and are added whether or not
                    // a result list came back.
                    List<ObjectEditResult> miscMetadataResultList=metadataEditResultHolderMap.get(SECTION_MISC_METADATA_EDIT);
                    if(miscMetadataResultList!=null)
                    {
                        objectEditResultList.addAll(miscMetadataResultList);
                    }
            }
        } catch(BaseTeamsException bte) {
            // The service failure is logged and rethrown with its cause kept, and the prepared
            // results are not returned.
            log.error("Bulk Edit operation failed!", bte);
            throw new ObjectEditFailedException("Bulk Edit operation failed!", bte);
        }

        // Non-metadata results come last and are not updated from the service result, so they stay
        // exactly as prepareNonMetaDataEditsByObjectId built them.
        if(nonMetadataEditResultList!=null)
        {
            objectEditResultList.addAll(nonMetadataEditResultList);
        }

        return objectEditResultList;
    }

    /**
     * @param allAssetIdList
     * @param metadataObjectEditList
     * @throws ObjectEditFailedException
     */
    public static List<ObjectEditResult> performMetadataEditsOnAssetsByMetadataModelId(List<AssetIdentifier> allAssetIdList, List<ObjectEdit> metadataObjectEditList, ServiceHelperContext helperContext) throws ObjectEditFailedException{
        // Groups the edits by model id; for each group it finds the assets whose model matches and
        // runs that group's edits on them through performMetaDataEditsByObjectId. Results are
        // concatenated group by group, in HashMap iteration order, which is not fixed. A
        // BaseTeamsException from the model lookup or from a group's save becomes
        // ObjectEditFailedException without a cause, so results of groups already saved are not
        // returned.
        List<ObjectEditResult> resultList=new ArrayList<ObjectEditResult>();
        try {
            Map<String, List<ObjectEdit>> metadataModelIdToListOfMetadataObjectEditsMap = returnMapOfMetadataModelIdToMetadataObjectEditList(metadataObjectEditList);
            // Each model id triggers its own retrieveAllAssetsBelongingToMetadataModel call, which
            // queries models for the full asset list, so three distinct model ids mean three model
            // lookups. The group's edit list comes from the map being iterated, so it is never
            // null when passed on.
            Iterator<String> metadataModelIds = metadataModelIdToListOfMetadataObjectEditsMap.keySet().iterator();
            String metadataModelId = null;
            List<AssetIdentifier> sdkAssetIdsBelongingToMetadataModelList = null;
            List<ObjectIdentifier> clientObjectIdsBelongingToMetadataModelList = null;
            while (metadataModelIds.hasNext()) {
                metadataModelId = metadataModelIds.next();

                //Get all AssetIds belonging to same metadata model id.
                sdkAssetIdsBelongingToMetadataModelList = retrieveAllAssetsBelongingToMetadataModel(metadataModelId, allAssetIdList, helperContext);

                //Convert AssetIdentifiers to ClientObjectIdentifiers
                clientObjectIdsBelongingToMetadataModelList = new ArrayList<ObjectIdentifier>();
                // Converting back to object ids is needed because the per-group editor takes
                // client identifiers and converts them to asset ids again itself.
                for (AssetIdentifier assetIdentifier : sdkAssetIdsBelongingToMetadataModelList) {
                    clientObjectIdsBelongingToMetadataModelList.add(new ObjectIdentifier(assetIdentifier.getTeamsId()));
                }

                //Perform meta data edit for each list of objectIds corresponding to each metadata model id.
                resultList.addAll(performMetaDataEditsByObjectId(clientObjectIdsBelongingToMetadataModelList, metadataModelIdToListOfMetadataObjectEditsMap.get(metadataModelId), helperContext));
            }
            return resultList;
        } catch(BaseTeamsException be) {
            throw new ObjectEditFailedException("error-object-edit-failed");
        }
    }


    /**
     * Bulk counterpart of performMetadataEditsOnAssetsByMetadataModelId: instead of saving, each
     * model group is encoded into the metadata sections of bulkEditDataSet. The two result lists
     * are created once and shared by every group call, so results from all groups accumulate in
     * one list per section. Edits are not caught one by one here, so any failing edit aborts the
     * whole preparation and with it the bulk request.
     */
    private static Map<String, List<ObjectEditResult>> prepareMetadataEditsOnAssetsByMetadataModelId(List<AssetIdentifier> allAssetIdList, List<ObjectEdit> metadataObjectEditList, BulkEditDataSet bulkEditDataSet,ServiceHelperContext helperContext) throws ObjectEditFailedException {
        log.trace(">>prepareMetadataEditsOnAssetsByMetadataModelId");
        Map<String, List<ObjectEditResult>> resultMap =new HashMap<String, List<ObjectEditResult> >();
        try {
            Map<String, List<ObjectEdit>> metadataModelIdToListOfMetadataObjectEditsMap = returnMapOfMetadataModelIdToMetadataObjectEditList(metadataObjectEditList);
            Iterator<String> metadataModelIds = metadataModelIdToListOfMetadataObjectEditsMap.keySet().iterator();
            String metadataModelId = null;
            List<AssetIdentifier> sdkAssetIdsBelongingToMetadataModelList = null;
            List<ObjectIdentifier> clientObjectIdsBelongingToMetadataModelList = null;

            List<ObjectEditResult> simpleMetaDataAppendResultList=new ArrayList<ObjectEditResult>();
            List<ObjectEditResult> miscMetaDataEditResultList=new ArrayList<ObjectEditResult>();
            // Both keys are always present in the returned map; with no metadata edits it holds
            // two empty lists.
            resultMap.put(SECTION_APPEND_SIMPLE_METADATA, simpleMetaDataAppendResultList);
            resultMap.put(SECTION_MISC_METADATA_EDIT, miscMetaDataEditResultList);

            // The callee adds to the lists inside resultMap and returns the same map it was given,
            // so reassigning resultMap in this loop keeps the same instance.
            while (metadataModelIds.hasNext()) {
                metadataModelId = metadataModelIds.next();

                //Get all AssetIds belonging to same metadata model id.
                sdkAssetIdsBelongingToMetadataModelList = retrieveAllAssetsBelongingToMetadataModel(metadataModelId, allAssetIdList, helperContext);

                //Convert AssetIdentifiers to ClientObjectIdentifiers
                clientObjectIdsBelongingToMetadataModelList = new ArrayList<ObjectIdentifier>();
                for (AssetIdentifier assetIdentifier : sdkAssetIdsBelongingToMetadataModelList) {
                    clientObjectIdsBelongingToMetadataModelList.add(new ObjectIdentifier(assetIdentifier.getTeamsId()));
                }

                //Prepare meta data edit for each list of objectIds corresponding to each metadata model id.

                resultMap= prepareMetaDataEditsByObjectId(clientObjectIdsBelongingToMetadataModelList, metadataModelIdToListOfMetadataObjectEditsMap.get(metadataModelId), bulkEditDataSet, helperContext,resultMap);
            }
        } catch(BaseTeamsException be) {
            // Both checked failures become a failed edit carrying only the message key; the
            // original exception is not attached.
            throw new ObjectEditFailedException("error-object-edit-failed");
        }
        catch (SystemException e) {
            throw new ObjectEditFailedException("error-object-edit-failed");
        }
        log.trace("<<prepareMetadataEditsOnAssetsByMetadataModelId");
        return resultMap;
    }


    /**
     *
     * @param objectIdList
     * @param editList
     * @throws ObjectEditFailedException
     */
    public static List<ObjectEditResult> performMetaDataEditsByObjectId(List<ObjectIdentifier> objectIdList, List<ObjectEdit> editList, ServiceHelperContext helperContext) throws ObjectEditFailedException,BaseTeamsException {
        // Runs one model group's edits against its objects. A simple append edit calls the service
        // at once through appendMetadata and stores the per-object field map as its result; every
        // other metadata edit only contributes MetadataField entries, saved together in one
        // saveMetadataForAssets call after the loop. A failure inside one edit marks just that
        // result failed, but a failure in the final save throws out of the method and the group's
        // results are not returned.
        List<ObjectEditResult> resultList = new ArrayList<ObjectEditResult>();
        if(editList==null) {
            throw new ObjectEditFailedException("error-object-edit-failed");
        }

        // The array is sized to the list, and the hasNext guard keeps the loop within both the
        // array and the iterator.
        AssetIdentifier[] assetIds = new AssetIdentifier[objectIdList.size()];
        Iterator<ObjectIdentifier> idIter = objectIdList.iterator();
        for(int i=0; i<assetIds.length && idIter.hasNext(); i++) {
            assetIds[i] = new AssetIdentifier(idIter.next().getIdString());
        }

        List<MetadataField> metadataFields = new ArrayList<MetadataField>();

        ObjectEditResult result = null;
        // Each edit gets exactly one result, added in the finally block, so it is recorded whether
        // the edit succeeded or threw.
        for(ObjectEdit edit : editList) {
            result = new ObjectEditResult(edit);
            try {
                if(edit instanceof ObjectMetadataEdit) {
                    ObjectMetadataEdit metadataEdit = (ObjectMetadataEdit)edit;
                    if(metadataEdit.isAppend()) {
                        // Append calls the service immediately, so appended values are written
                        // before the batched replace save below for the same group.
                        result.setResultObject(appendMetadata(objectIdList, metadataEdit, helperContext));
                    } else {
                        metadataFields.addAll(prepareReplaceMetadataDataSet(objectIdList, metadataEdit, helperContext));
                    }
                } else if(edit instanceof ObjectTabularMetadataEdit) {
                    ObjectTabularMetadataEdit tabularMetadataEdit = (ObjectTabularMetadataEdit)edit;
                    if(tabularMetadataEdit.isAppend()) {
                        metadataFields.addAll(prepareAppendTabularMetadataDataSet(objectIdList, tabularMetadataEdit, helperContext));
                    } else {
                        metadataFields.addAll(prepareReplaceTabularMetadataDataSet(objectIdList, tabularMetadataEdit, helperContext));
                    }
                } else if(edit instanceof ObjectCascadingMetadataEdit) {
                    ObjectCascadingMetadataEdit cascadingMetadataEdit = (ObjectCascadingMetadataEdit)edit;
                    metadataFields.addAll(prepareCascadingMetadataDataSet(objectIdList, cascadingMetadataEdit, helperContext));
                }
            } catch(Throwable t) {
                // Catching Throwable keeps one bad edit from stopping the rest; the cause is
                // wrapped into the result instead of being rethrown.
                result.setFailure(true);
                result.setException(new ObjectEditFailedException("error-object-edit-failed", t));
            } finally {
                resultList.add(result);
            }
        }
        // Copies the collected fields into the array form the save call takes.
        MetadataField[] metadataFieldsToSave = new MetadataField[metadataFields.size()]; int i=0;
        for(MetadataField metadata : metadataFields) {
            metadataFieldsToSave[i++] = metadata;
        }
        // The save is skipped when the group has no assets or no fields, for example when every
        // edit was an append or every non-append edit failed while preparing.
        if(assetIds!=null&&assetIds.length>0 && metadataFields!=null&&metadataFields.size()>0) {
            helperContext.getSdkServiceFactory().getSdkAssetMetadataServices().saveMetadataForAssets(assetIds, metadataFieldsToSave, helperContext.getSdkSession());
        }
        return resultList;
    }

    /**
     * Encodes one model group into the data set's metadata sections. Each simple append edit
     * becomes its own entry in the append section, and its result is added to the append result
     * list in the same step, keeping the two in the same order. All replace, tabular and cascading
     * fields of the group become one misc entry holding the asset id array and the field array.
     * DAMException from tabular append or cascading preparation is wrapped with its own message
     * and aborts the call.
     */
    private static Map<String, List<ObjectEditResult>>  prepareMetaDataEditsByObjectId(List<ObjectIdentifier> objectIdList, List<ObjectEdit> editList, BulkEditDataSet bulkEditDataSet,ServiceHelperContext helperContext,Map<String, List<ObjectEditResult>> resultMap) throws ObjectEditFailedException,SystemException {

        log.trace(">>prepareMetaDataEditsByObjectId");

        List<ObjectEditResult> simpleMetaDataAppendResultList = resultMap.get(SECTION_APPEND_SIMPLE_METADATA);
        List<ObjectEditResult> miscMetaDataEditResultList = resultMap.get(SECTION_MISC_METADATA_EDIT);

        // Initialize objects
        Map<BulkEditDataSet.METADATA_SECTION_ID,List<Object>> metadataSection = bulkEditDataSet.getMetadata();
        // Sections filled by earlier model groups are kept, so each group adds to them instead of
        // replacing them.
        if(metadataSection==null)
            metadataSection = new HashMap<BulkEditDataSet.METADATA_SECTION_ID,List<Object>>();

        // Validations
        if(editList==null) {
            throw new ObjectEditFailedException("error-object-edit-failed");
        }

        AssetIdentifier[] assetIds = new AssetIdentifier[objectIdList.size()];
        Iterator<ObjectIdentifier> idIter = objectIdList.iterator();
        for(int i=0; i<assetIds.length && idIter.hasNext(); i++) {
            assetIds[i] = new AssetIdentifier(idIter.next().getIdString());
        }

        List<MetadataField> metadataFields = new ArrayList<MetadataField>();
        // Reuses the append list already stored for an earlier group, or starts a new one; the
        // list is stored back below only when it holds at least one entry.
        List<Object> appendMetadataDataSet = metadataSection.get(BulkEditDataSet.METADATA_SECTION_ID.METADATA_APPEND_SECTION);
        if(appendMetadataDataSet==null)
            appendMetadataDataSet = new ArrayList<Object>();

        for(ObjectEdit edit : editList) {
            ObjectEditResult result = new ObjectEditResult(edit);

            if(edit instanceof ObjectMetadataEdit) {
                ObjectMetadataEdit metadataEdit = (ObjectMetadataEdit)edit;
                if(metadataEdit.isAppend()) {
                    // Each entry is the two-element array from prepareAppendMetadataDataSet, the
                    // asset id list and the field id to value map, queued once per append edit.
                    Object[] appendMetadata = prepareAppendMetadataDataSet(objectIdList, metadataEdit, helperContext);
                        appendMetadataDataSet.add(appendMetadata);
                        // Added right after its data entry; bulkEditObjectsByObjectIds relies on
                        // this to pair each result with the service's map for that entry.
                        simpleMetaDataAppendResultList.add(result);
                } else {
                    metadataFields.addAll(prepareReplaceMetadataDataSet(objectIdList, metadataEdit, helperContext));
                    miscMetaDataEditResultList.add(result);
                }
            } else if(edit instanceof ObjectTabularMetadataEdit) {
                ObjectTabularMetadataEdit tabularMetadataEdit = (ObjectTabularMetadataEdit)edit;
                if(tabularMetadataEdit.isAppend()) {
                    try{
                    metadataFields.addAll(prepareAppendTabularMetadataDataSet(objectIdList, tabularMetadataEdit, helperContext));
                    } catch(DAMException ex) {
                        throw new ObjectEditFailedException("Error preparing 'append' data set for tabular metadata", ex);
                    }
                } else {
                    metadataFields.addAll(prepareReplaceTabularMetadataDataSet(objectIdList, tabularMetadataEdit, helperContext));
                }
                // Tabular results are added only after preparation returns; a DAMException from
                // the append preparation aborts the whole call, so no result is added for that
                // edit.
                miscMetaDataEditResultList.add(result);
            } else if(edit instanceof ObjectCascadingMetadataEdit) {
                ObjectCascadingMetadataEdit cascadingMetadataEdit = (ObjectCascadingMetadataEdit)edit;
                try{
                metadataFields.addAll(prepareCascadingMetadataDataSet(objectIdList, cascadingMetadataEdit, helperContext));
                } catch(DAMException ex) {
                    throw new ObjectEditFailedException("Error preparing data set for cascading meta data", ex);
                }
                miscMetaDataEditResultList.add(result);
            }
        }

        if(!appendMetadataDataSet.isEmpty())
            metadataSection.put(BulkEditDataSet.METADATA_SECTION_ID.METADATA_APPEND_SECTION, appendMetadataDataSet);

        MetadataField[] metadataFieldsToSave = new MetadataField[metadataFields.size()]; int i=0;
        for(MetadataField metadata : metadataFields) {
            metadataFieldsToSave[i++] = metadata;
        }
        // The misc entry is queued only when the group has assets and fields. If no asset matched
        // the model, the assets array is empty and the fields are not queued, yet the results for
        // those edits have already been added to the misc list.
        if(assetIds!=null&&assetIds.length>0 && metadataFields!=null&&metadataFields.size()>0) {
            List<Object> metadataMiscEditSection = metadataSection.get(BulkEditDataSet.METADATA_SECTION_ID.METADATA_MISC_EDIT_SECTION);
            if(metadataMiscEditSection==null)
                metadataMiscEditSection = new ArrayList<Object>();

            // One entry per model group, so each group's fields are saved only to that group's
            // asset array.
            metadataMiscEditSection.add(new Object[]{assetIds,metadataFieldsToSave});
            metadataSection.put(BulkEditDataSet.METADATA_SECTION_ID.METADATA_MISC_EDIT_SECTION, metadataMiscEditSection);
        }
        // reset data set with updated data sections...
        bulkEditDataSet.setMetadata(metadataSection);

        log.trace("<<prepareMetaDataEditsByObjectId");

        return resultMap;
    }

    /**
     * @param assetIds
     * @param editList
     * @throws ObjectEditFailedException
     */
    public static List<ObjectEditResult> performNonMetaDataEditsByObjectId(AssetIdentifier[] assetIds, List<ObjectEdit> editList, ServiceHelperContext helperContext) throws ObjectEditFailedException {

        // Runs each category, security policy or link edit through its own service call against
        // all given assets. Each edit gets one result, added in finally, and any Throwable marks
        // just that result failed, so later edits still run. Edit types with no branch here still
        // get a result but make no call.
        List<ObjectEditResult> resultList = new ArrayList<ObjectEditResult>();
        if(editList==null) {
            throw new ObjectEditFailedException("error-object-edit-failed");
        }

        ObjectEditResult result = null;
        for(ObjectEdit edit : editList) {
            result = new ObjectEditResult(edit);
            try {
                if(edit instanceof ObjectCategoryEdit) {
                    ObjectCategoryEdit categoryEdit = (ObjectCategoryEdit)edit;
                    // The append flag is checked before remove, so an edit with both set appends;
                    // with neither set the categories are replaced.
                    if(categoryEdit.isAppend())
                        appendCategories(assetIds, categoryEdit, helperContext);
                    else if(categoryEdit.isRemove())
                        removeCategoriesFromAssets(assetIds, categoryEdit, helperContext);
                    else
                        replaceCategories(assetIds, categoryEdit, helperContext);
                } else if(edit instanceof ObjectSecurityEdit) {
                    ObjectSecurityEdit securityEdit = (ObjectSecurityEdit)edit;
                    // Same precedence as for categories: append first, then remove, otherwise
                    // replace.
                    if(securityEdit.isAppend())
                        appendSecurityPolicies(assetIds, securityEdit, helperContext);
                    else if(securityEdit.isRemove()) {
                        removeSecurityPoliciesFromAssets(assetIds,securityEdit.getSecurityPolicyIdList(),helperContext);
                    }
                    else
                        replaceSecurityPolicies(assetIds, securityEdit, helperContext);
                } else if(edit instanceof ObjectLinkEdit) {
                    ObjectLinkEdit linkEdit = (ObjectLinkEdit)edit;
                    // A link edit that is not an append is treated as a removal; there is no
                    // replace mode for links.
                    if(linkEdit.isAppend()) {
                        appendLinks(assetIds, linkEdit, helperContext);
                    }
                    else {
                        removeLinks(assetIds, linkEdit, helperContext);
                    }
                } else if(edit instanceof ObjectLinkTypeEdit) {
                    ObjectLinkTypeEdit linkTypeEdit = (ObjectLinkTypeEdit)edit;
                    // This branch calls the service only when the remove flag is set; otherwise
                    // the edit is reported with no change made.
                    if(linkTypeEdit.isRemove())
                        removeLinksByLinkType(assetIds, linkTypeEdit, helperContext);
                }
            } catch(Throwable t) {
                result.setFailure(true);
                result.setException(new ObjectEditFailedException("error-object-edit-failed", t));
            } finally {
                resultList.add(result);
            }
        }
        return resultList;
    }

    /**
     * @param assetIds
     * @param editList
     * @throws ObjectEditFailedException
     */
    private static List<ObjectEditResult> prepareNonMetaDataEditsByObjectId(AssetIdentifier[] assetIds, List<ObjectEdit> editList, BulkEditDataSet bulkEditDataSet) throws ObjectEditFailedException {

        // Bulk counterpart of performNonMetaDataEditsByObjectId: encodes each edit into a section
        // instead of calling a service. One section variable is kept per kind, so with two
        // category edits the later one's section is the one set on the data set, though both get a
        // result. Results are never marked failed here, and an exception from an encoder, such as
        // a non-numeric policy id, propagates out.
        log.trace(">>prepareNonMetaDataEditsByObjectId");
        List<ObjectEditResult> resultList = new ArrayList<ObjectEditResult>();

        // Validations
        if(editList==null)
        {
            throw new ObjectEditFailedException("error-object-edit-failed");
        }

        EditDataSet.CategorySection categorySection = null;
        EditDataSet.SecurityPolicySection securityPolicySection=null;
        BulkEditDataSet.LinkSection linkSection =null;
        BulkEditDataSet.LinkTypeSection linkTypeSection = null;
        List<Object[]> dataSet = new ArrayList<Object[]>();

        for(ObjectEdit edit : editList) {

            ObjectEditResult result = new ObjectEditResult(edit);
            // Adding the result before the type checks means every edit, of any type, has a result
            // even when no section is built for it.
            resultList.add(result);
            if(edit instanceof ObjectCategoryEdit) {
                ObjectCategoryEdit categoryEdit = (ObjectCategoryEdit)edit;
                if(categoryEdit.isAppend())
                {
                    // A null category list yields null here, which also clears any section built
                    // from an earlier category edit in this loop.
                    categorySection = prepareAppendCategoriesDataSet(categoryEdit);
                }
                else if(categoryEdit.isRemove())
                {
                    categorySection = prepareRemoveCategoriesFromAssetsDataSet(categoryEdit);
                }
                else
                {
                    categorySection = prepareReplaceCategoriesDataSet(categoryEdit);
                }
            } else if(edit instanceof ObjectSecurityEdit) {
                ObjectSecurityEdit securityEdit = (ObjectSecurityEdit)edit;
                if(securityEdit.isAppend()) {
                    securityPolicySection = prepareAppendSecurityPoliciesDataSet(securityEdit);
                }
                else if(securityEdit.isRemove()) {
                    securityPolicySection = prepareRemoveSecurityPoliciesFromAssetsDataSet(securityEdit.getSecurityPolicyIdList());
                }
                else {
                    securityPolicySection = prepareReplaceSecurityPoliciesDataSet(securityEdit);
                }
            } else if(edit instanceof ObjectLinkEdit) {
                ObjectLinkEdit linkEdit = (ObjectLinkEdit)edit;
                if(linkEdit.isAppend()) {
                    // Link sections take the source ids because each link pairs a source asset
                    // with a destination asset.
                    linkSection = prepareAppendLinksDataSet(assetIds, linkEdit);
                }
                else {
                    linkSection = prepareRemoveLinksDataSet(assetIds, linkEdit);
                }
            } else if(edit instanceof ObjectLinkTypeEdit) {
                ObjectLinkTypeEdit linkTypeEdit = (ObjectLinkTypeEdit)edit;
                if(linkTypeEdit.isRemove())
                    linkTypeSection = prepareRemoveLinksByLinkTypeDataSet(linkTypeEdit);
            }

        }

        // Only sections that were built are set, so kinds with no edit leave the data set's value
        // for that kind untouched.
        if(categorySection!=null)
            bulkEditDataSet.setCategories(categorySection);
        if(securityPolicySection!=null)
            bulkEditDataSet.setSecurityPolicies(securityPolicySection);
        if(linkSection!=null)
            bulkEditDataSet.setLinks(linkSection);
        if(linkTypeSection!=null)
            bulkEditDataSet.setLinkTypes(linkTypeSection);

        log.trace("<<prepareNonMetaDataEditsByObjectId");
        return resultList;
    }

    /**
     * @param assetIds
     * @param categoryEdit
     */
    protected static void appendCategories(AssetIdentifier[] assetIds, ObjectCategoryEdit categoryEdit, ServiceHelperContext helperContext) throws Exception {

        //Retrieve collated dataset for appending categories
        // pass collated dataset in below call
        EditDataSet.CategorySection categorySection = prepareAppendCategoriesDataSet(categoryEdit);
        // The append preparer returns null only for a null category list, in which case no service
        // call is made; otherwise the term ids go to assignVocabularyTermsToAssets for every asset
        // given.
        if(categorySection != null){
            TeamsIdentifier[] termIds = categorySection.getTermIds();
            helperContext.getSdkServiceFactory().getSdkAssetVocabularySevices().assignVocabularyTermsToAssets(assetIds, termIds, helperContext.getSdkSession());
        }
    }
    /**
     * Converts each category id string into a term id in list order, so two categories give a
     * two-element term array in APPEND mode. An empty list still yields a section with an empty
     * array; only a null list yields null.
     */
    private static EditDataSet.CategorySection prepareAppendCategoriesDataSet(ObjectCategoryEdit categoryEdit) {
        log.trace(">>prepareAppendCategoriesDataSet");
        EditDataSet.CategorySection categorySection=null;
        List<CategoryIdentifier> categoriesToAppend = categoryEdit.getCategoryIdList();
        if(categoriesToAppend!=null) {
            TeamsIdentifier[] termIds = new TeamsIdentifier[categoriesToAppend.size()];
            for(int i=0; i<categoriesToAppend.size(); i++) {
                termIds[i] = new TeamsIdentifier(categoriesToAppend.get(i).getIdString());
            }
            categorySection=new EditDataSet.CategorySection(EditDataSet.EDIT_MODE.APPEND,termIds);
        }
        log.trace("<<prepareAppendCategoriesDataSet");
        return categorySection;
    }

    /**
     * @param assetIds
     * @param categoryEdit
     */
    protected static void replaceCategories(AssetIdentifier[] assetIds, ObjectCategoryEdit categoryEdit, ServiceHelperContext helperContext) throws Exception {

        // Per-call replace: builds the REPLACE section and passes its term ids to
        // replaceVocabularyTermsOnAssets for all given assets.
        EditDataSet.CategorySection categorySection = prepareReplaceCategoriesDataSet(categoryEdit);
        if(categorySection != null){
                TeamsIdentifier[] termIds = categorySection.getTermIds();
                helperContext.getSdkServiceFactory().getSdkAssetVocabularySevices().replaceVocabularyTermsOnAssets(assetIds,termIds,helperContext.getSdkSession());
        }

    }
    /**
     * Unlike the append variant there is no null check: the category list must be non-null, and an
     * empty list yields a REPLACE section with an empty term array.
     */
    private static EditDataSet.CategorySection prepareReplaceCategoriesDataSet(ObjectCategoryEdit categoryEdit) {
        log.trace(">>prepareReplaceCategoriesDataSet");
        EditDataSet.CategorySection categorySection = null;
        List<CategoryIdentifier> categoriesToAppend = categoryEdit.getCategoryIdList();
        TeamsIdentifier[] termIds = new TeamsIdentifier[categoriesToAppend.size()];
        for(int i=0; i<categoriesToAppend.size(); i++) {
            termIds[i] = new TeamsIdentifier(categoriesToAppend.get(i).getIdString());
        }
        categorySection = new EditDataSet.CategorySection(EditDataSet.EDIT_MODE.REPLACE,termIds);
        log.trace("<<prepareReplaceCategoriesDataSet");
        return categorySection;
    }

    /**
     * @param assetIds
     * @param securityPolicyEdit
     */
    protected static void appendSecurityPolicies(AssetIdentifier[] assetIds, ObjectSecurityEdit securityPolicyEdit, ServiceHelperContext helperContext) throws Exception {

        //Retrieve collated dataset for appending security policies
        EditDataSet.SecurityPolicySection securityPolicySection = prepareAppendSecurityPoliciesDataSet(securityPolicyEdit);

        // A null policy list produces no section and therefore no call.
        if(securityPolicySection!=null) {
            TeamsNumberIdentifier[] policyIds = securityPolicySection.getSecurityPolicyIds();
            // The boolean argument is false here, while replaceSecurityPolicies passes true to
            // this same call; that flag is the only difference between the two service calls.
            helperContext.getSdkServiceFactory().getSdkAssetSecurityServices().assignSecurityPoliciesToAssets(assetIds, policyIds, false, helperContext.getSdkSession());
        }
    }
    /**
     * Builds an APPEND section from the policy ids, converted to number ids by
     * convertPolicyIdsToTeamsNumberIds; a null list gives a null section, an empty one a section
     * with an empty array.
     */
    private static EditDataSet.SecurityPolicySection prepareAppendSecurityPoliciesDataSet(ObjectSecurityEdit securityPolicyEdit) {
        log.trace(">>prepareAppendSecurityPoliciesDataSet");
        EditDataSet.SecurityPolicySection securityPolicySection = null;
        List<SecurityPolicyIdentifier> securityPoliciesToAppend = securityPolicyEdit.getSecurityPolicyIdList();

        if(securityPoliciesToAppend!=null) {
            TeamsNumberIdentifier[] policyIds = convertPolicyIdsToTeamsNumberIds(securityPoliciesToAppend);
            securityPolicySection = new EditDataSet.SecurityPolicySection(EditDataSet.EDIT_MODE.APPEND,policyIds);
        }

        log.trace("<<prepareAppendSecurityPoliciesDataSet");
        return securityPolicySection;
    }

    /**
     * @param assetIds
     * @param securityPolicyEdit
     */
    protected static void replaceSecurityPolicies(AssetIdentifier[] assetIds, ObjectSecurityEdit securityPolicyEdit, ServiceHelperContext helperContext) throws Exception {

        // Per-call replace of security policies, reusing assignSecurityPoliciesToAssets with the
        // flag set to true.
        EditDataSet.SecurityPolicySection securityPolicySection = prepareReplaceSecurityPoliciesDataSet(securityPolicyEdit);

        if(securityPolicySection !=null) {
                TeamsNumberIdentifier[] policyIds = securityPolicySection.getSecurityPolicyIds();
                helperContext.getSdkServiceFactory().getSdkAssetSecurityServices().assignSecurityPoliciesToAssets(assetIds,policyIds,true,helperContext.getSdkSession());
        }
    }
    /**
     * Same conversion as the append variant but in REPLACE mode; a null list gives a null section.
     */
    private static EditDataSet.SecurityPolicySection prepareReplaceSecurityPoliciesDataSet(ObjectSecurityEdit securityPolicyEdit) {
        log.trace(">>prepareReplaceSecurityPoliciesDataSet");
        EditDataSet.SecurityPolicySection securityPolicySection = null;
        List<SecurityPolicyIdentifier> securityPoliciesToReplace = securityPolicyEdit.getSecurityPolicyIdList();
        if(securityPoliciesToReplace!=null) {
            TeamsNumberIdentifier[] policyIds = convertPolicyIdsToTeamsNumberIds(securityPoliciesToReplace);
            securityPolicySection = new EditDataSet.SecurityPolicySection(EditDataSet.EDIT_MODE.REPLACE,policyIds);
        }
        log.trace("<<prepareReplaceSecurityPoliciesDataSet");
        return securityPolicySection;
    }

    /**
     * @param linkSourceAssetIdArray
     * @param linkEdit
     * @param helperContext
     * @throws Exception
     */
    protected static void appendLinks(AssetIdentifier[] linkSourceAssetIdArray, ObjectLinkEdit linkEdit,
            ServiceHelperContext helperContext) throws Exception {

        //Retrieve collated dataset for appending links for each asset
        BulkEditDataSet.LinkSection linkSection = prepareAppendLinksDataSet(linkSourceAssetIdArray, linkEdit);
        // Sends every built source-destination link to createOrUpdateLinksForAssets in one call,
        // together with the source array.
        if(linkSection!=null) {
            Link[] linksToAppendArray = linkSection.getLinksToBeAppended();
            helperContext.getSdkServiceFactory().getSdkAssetLinksServices().createOrUpdateLinksForAssets(linkSourceAssetIdArray, linksToAppendArray, helperContext.getSdkSession());
        }
    }

    /**
     * Prepare collated data set for appending links for each asset
     * @param linkSourceAssetIdArray Source asset for which link is being created.
     * @param linkEdit
     */
    private static BulkEditDataSet.LinkSection prepareAppendLinksDataSet(AssetIdentifier[] linkSourceAssetIdArray, ObjectLinkEdit linkEdit) {

        // Builds the cross product of source assets, link summaries and each summary's linked
        // objects, using the summary name as the link type id. For example 2 source assets and one
        // summary naming 3 linked objects give 6 links. Null sources or a null summary list give a
        // null section. Each summary needs a non-empty linked object list, since the converter
        // returns null for an empty or null one and the inner loop iterates the result directly.
        BulkEditDataSet.LinkSection linkSection = null;
        List<LinkSummary> linkSummaryList = linkEdit.getLinkSummaryList();

        if(linkSourceAssetIdArray!=null && linkSummaryList!=null) {
            List<Link> linksToAppendList = new ArrayList<Link>();
            for(AssetIdentifier sourceAssetIdentifier : linkSourceAssetIdArray){
                for(LinkSummary linkSummary : linkSummaryList) {
                    List<ObjectIdentifier> linkDestinationObjectIdList = linkSummary.getLinkedObjectIdList(); //List of linked objectIds to link with given linkType
                    List<AssetIdentifier> linkDestinationAssetIdList = convertObjectIdentifierListToAssetIdentifierList(linkDestinationObjectIdList); //Getting assetIdentifier for list of objectId
                    String linkSummaryType = linkSummary.getName();
                    TeamsIdentifier linkTypeId = new TeamsIdentifier(linkSummaryType);
                    for(AssetIdentifier destinationAssetIdentifier : linkDestinationAssetIdList){
                        Link link = new Link(sourceAssetIdentifier,destinationAssetIdentifier,linkTypeId);
                        linksToAppendList.add(link);
                    }

                }
            }
            // toArray into an array of the exact size fills and returns that same array.
            Link[] linksToAppendArray = new Link[linksToAppendList.size()];
            linksToAppendArray = linksToAppendList.toArray(linksToAppendArray);
            linkSection = new BulkEditDataSet.LinkSection(EditDataSet.EDIT_MODE.APPEND, linksToAppendArray);

        }
        return linkSection;
    }

    /**
     * @param linkSourceAssetIdArray
     * @param linkEdit
     * @param helperContext
     * @throws Exception
     */
    protected static void removeLinks(AssetIdentifier[] linkSourceAssetIdArray, ObjectLinkEdit linkEdit,
            ServiceHelperContext helperContext) throws Exception {

        //Retrieve collated dataset for removing links for each asset
        BulkEditDataSet.LinkSection linkSection = prepareRemoveLinksDataSet(linkSourceAssetIdArray, linkEdit);
        // Per-call link removal: the same pairs as for append, built as link identifiers and
        // passed to removeLinksForAssets with the source array.
        if(linkSection!=null)
        {
            LinkIdentifier[] linkIdsToRemoveArray = linkSection.getLinksToBeRemoved();
            helperContext.getSdkServiceFactory().getSdkAssetLinksServices().removeLinksForAssets(linkSourceAssetIdArray,linkIdsToRemoveArray,helperContext.getSdkSession());
        }
    }
    /**
     * Mirrors prepareAppendLinksDataSet but builds LinkIdentifier values in REMOVE mode; the same
     * cross product and the same need for non-empty linked object lists apply.
     */
    private static BulkEditDataSet.LinkSection prepareRemoveLinksDataSet(AssetIdentifier[] linkSourceAssetIds, ObjectLinkEdit linkEdit) {
        BulkEditDataSet.LinkSection linkSection = null;

        List<LinkSummary> linkSummaryList = linkEdit.getLinkSummaryList();
        if(linkSourceAssetIds!=null && linkSummaryList!=null) {
            List<LinkIdentifier> linkIdsToRemoveList = new ArrayList<LinkIdentifier>();
            for(AssetIdentifier sourceAssetIdentifier : linkSourceAssetIds){
                for(LinkSummary linkSummary : linkSummaryList) {
                    List<ObjectIdentifier> linkDestinationObjectIdList = linkSummary.getLinkedObjectIdList(); //List of linked objectIds to link with given linkType
                    List<AssetIdentifier> linkDestinationAssetIdList = convertObjectIdentifierListToAssetIdentifierList(linkDestinationObjectIdList); //Getting assetIdentifier for list of objectId
                    String linkSummaryType = linkSummary.getName();
                    TeamsIdentifier linkTypeId = new TeamsIdentifier(linkSummaryType);
                    for(AssetIdentifier destinationAssetIdentifier : linkDestinationAssetIdList) {
                        LinkIdentifier linkId=new LinkIdentifier(sourceAssetIdentifier,destinationAssetIdentifier,linkTypeId);
                        linkIdsToRemoveList.add(linkId);
                    }
                }
            }
            LinkIdentifier[] linkIdsToRemoveArray = new LinkIdentifier[linkIdsToRemoveList.size()];
            linkIdsToRemoveArray = linkIdsToRemoveList.toArray(linkIdsToRemoveArray);
            linkSection = new BulkEditDataSet.LinkSection(EditDataSet.EDIT_MODE.REMOVE, linkIdsToRemoveArray);
        }
        return linkSection;
    }

    /**
     * @param assetIds
     *
     * @param linkEdit
     * @param helperContext
     * @throws Exception
     */
    protected static void removeLinksByLinkType(AssetIdentifier[] assetIds, ObjectLinkEdit linkEdit,
            ServiceHelperContext helperContext) throws Exception {

        // Per-call removal of whole link types: only the summaries' names are sent, as type ids,
        // to removeLinksByLinkTypeForAssets; their linked object lists play no part.
        List<LinkSummary> linkSummaryList = linkEdit.getLinkSummaryList();
        List<TeamsIdentifier> linkTypesToRemove = null;

        //Retrieve collated dataset for removing links by linkType for each asset
        BulkEditDataSet.LinkTypeSection linkTypeSection = prepareRemoveLinksByLinkTypeDataSet(linkEdit);

        if(linkTypeSection!=null)
        {
            TeamsIdentifier[] linksTobeRemovedArray = linkTypeSection.getLinkTypesToBeRemoved();
            helperContext.getSdkServiceFactory().getSdkAssetLinksServices().removeLinksByLinkTypeForAssets(assetIds,linksTobeRemovedArray,helperContext.getSdkSession());
        }

    }
    /**
     * Collects one type id per summary with a non-null name, skipping the rest, so a list where no
     * summary has a name yields a REMOVE section with an empty array. A null summary list yields a
     * null section.
     */
    private static BulkEditDataSet.LinkTypeSection prepareRemoveLinksByLinkTypeDataSet(ObjectLinkEdit linkEdit) {

        BulkEditDataSet.LinkTypeSection linkTypeSection = null;
        List<LinkSummary> linkSummaryList = linkEdit.getLinkSummaryList();
        TeamsIdentifier[] linksTobeRemovedArray = null;

        List<TeamsIdentifier> linkTypesToRemove = null;
        if(linkSummaryList!=null)
        {
            linkTypesToRemove = new ArrayList<TeamsIdentifier>();
            for(LinkSummary lks : linkSummaryList) {
                if(lks.getName()!=null) {
                    //LinkSummary may or may not have linkType
                    linkTypesToRemove.add(new TeamsIdentifier(lks.getName()));
                }
            }
            linksTobeRemovedArray = new TeamsIdentifier[linkTypesToRemove.size()];
            linksTobeRemovedArray = linkTypesToRemove.toArray(linksTobeRemovedArray);
            linkTypeSection = new BulkEditDataSet.LinkTypeSection(EditDataSet.EDIT_MODE.REMOVE,linksTobeRemovedArray);
        }
        return linkTypeSection;
    }

    /**
     * @param assetIds
     * @param categoryEdit
     */
    protected static void removeCategoriesFromAssets(AssetIdentifier[] assetIds, ObjectCategoryEdit categoryEdit, ServiceHelperContext helperContext) throws Exception {

        //Retrieve collated dataset - for removing categories by term Ids from assets.
        EditDataSet.CategorySection categorySection = prepareRemoveCategoriesFromAssetsDataSet(categoryEdit);

        //pass collated dataset in below call
        if(categorySection!=null) {
            // A null or empty category list produces no section, so removing nothing makes no call
            // to unassignVocabularyTermsFromAssets.
            TeamsIdentifier[] sdkVocabularyIdArray = categorySection.getTermIds();
            helperContext.getSdkServiceFactory().getSdkAssetVocabularySevices().unassignVocabularyTermsFromAssets(assetIds, sdkVocabularyIdArray, helperContext.getSdkSession());
        }
    }
    /**
     * Unlike the append and replace variants, an empty category list also yields null here, on top
     * of the null check inside the converter.
     */
    private static EditDataSet.CategorySection prepareRemoveCategoriesFromAssetsDataSet(ObjectCategoryEdit categoryEdit) {
        log.trace(">>prepareRemoveCategoriesFromAssetsDataSet");
        EditDataSet.CategorySection categorySection = null;
        List<CategoryIdentifier> clientCategoryIdList = categoryEdit.getCategoryIdList();
        if(clientCategoryIdList!=null && clientCategoryIdList.size()>0) {
            TeamsIdentifier[] sdkVocabularyIdArray = convertClientCategoryIdsToSDKTeamsIds(clientCategoryIdList);
            if(sdkVocabularyIdArray!=null) {
                categorySection = new EditDataSet.CategorySection(EditDataSet.EDIT_MODE.REMOVE, sdkVocabularyIdArray);
            }
        }
        log.trace("<<prepareRemoveCategoriesFromAssetsDataSet");
        return categorySection;
    }

    /**
     * Takes the policy list directly rather than the edit; a null list produces no section and no
     * call to unassignSecurityPoliciesFromAssets.
     */
    protected static void removeSecurityPoliciesFromAssets(AssetIdentifier[] assetIds, List<SecurityPolicyIdentifier> securityPolicies,ServiceHelperContext helperContext) throws Exception {

            //Retrieve collated dataset - for removing security policies from each asset.
            EditDataSet.SecurityPolicySection securityPolicySection = prepareRemoveSecurityPoliciesFromAssetsDataSet(securityPolicies);

            if(securityPolicySection != null) {
                TeamsNumberIdentifier[] sdkPolicyIdArray = securityPolicySection.getSecurityPolicyIds();
                helperContext.getSdkServiceFactory().getSdkAssetSecurityServices().unassignSecurityPoliciesFromAssets(assetIds, sdkPolicyIdArray, helperContext.getSdkSession());
            }
    }
    /**
     * A null list gives a null section; an empty list gives a REMOVE section with an empty array.
     */
    private static EditDataSet.SecurityPolicySection prepareRemoveSecurityPoliciesFromAssetsDataSet(List<SecurityPolicyIdentifier> securityPolicies) {
        log.trace(">>prepareRemoveSecurityPoliciesFromAssetsDataSet");
        EditDataSet.SecurityPolicySection securityPolicySection =null;
        if(securityPolicies!=null) {
            TeamsNumberIdentifier[] sdkPolicyIdArray = convertPolicyIdsToTeamsNumberIds(securityPolicies);
            securityPolicySection = new EditDataSet.SecurityPolicySection(EditDataSet.EDIT_MODE.REMOVE,sdkPolicyIdArray);
        }
        log.trace("<<prepareRemoveSecurityPoliciesFromAssetsDataSet");
        return securityPolicySection;
    }



    /************************************************************************************************
     * Util methods
     ************************************************************************************************/

    protected static List<AssetIdentifier> convertObjectIdentifierListToAssetIdentifierList(List<ObjectIdentifier> objectIdList) {
        // Returns null, not an empty list, for a null or empty input, so callers must check before
        // iterating. Otherwise order is kept, one asset id per object id.
        List<AssetIdentifier> assetIdList = null;
        if(objectIdList!=null && objectIdList.size()>0) {
            assetIdList = new ArrayList<AssetIdentifier>();
            for(ObjectIdentifier objectId : objectIdList) {
                assetIdList.add(new AssetIdentifier(objectId.getIdString()));
            }
        }
        return assetIdList;
    }

    /**
     * The array is sized to the input so toArray fills it in place and returns it.
     */
    private static AssetIdentifier[] converObjectIdListToAssetIdArray(List<ObjectIdentifier> objectIdList) {
        AssetIdentifier[] assetidArray = new AssetIdentifier[objectIdList.size()];
        assetidArray= convertObjectIdentifierListToAssetIdentifierList(objectIdList).toArray(assetidArray);
        return assetidArray;
    }

    /**
     * Parses each policy id string with Long.valueOf, so "42" becomes a number id of 42. A
     * non-numeric id throws NumberFormatException: the per-call path records it as a failed edit,
     * while the bulk path lets it propagate out of the request.
     */
    private static TeamsNumberIdentifier[] convertPolicyIdsToTeamsNumberIds(List<SecurityPolicyIdentifier> policyIdList) {
        TeamsNumberIdentifier[] policyIdsArray = new TeamsNumberIdentifier[policyIdList.size()];
        List<TeamsNumberIdentifier> sdkPolicyList=new ArrayList<TeamsNumberIdentifier>(policyIdList.size());
        for (SecurityPolicyIdentifier secPolicyId : policyIdList) {
            sdkPolicyList.add(new TeamsNumberIdentifier(Long.valueOf(secPolicyId.getIdString())));
        }
        policyIdsArray=sdkPolicyList.toArray(policyIdsArray);
        return policyIdsArray;
    }

    /**
     * Returns null for a null or empty list; otherwise one term id per category id, in list order.
     */
    private static TeamsIdentifier[] convertClientCategoryIdsToSDKTeamsIds(List<CategoryIdentifier> clientCategoryIdList) {
        TeamsIdentifier[] sdkVocabularyTeamsIdArray = null;
        if(clientCategoryIdList!=null && clientCategoryIdList.size()>0) {
            sdkVocabularyTeamsIdArray=new TeamsIdentifier[clientCategoryIdList.size()];
            List<TeamsIdentifier> sdkVocabularyTeamsIdList = new ArrayList<TeamsIdentifier>(clientCategoryIdList.size());
            for(CategoryIdentifier clientCategoryId : clientCategoryIdList) {
                TeamsIdentifier teamsId = new TeamsIdentifier(clientCategoryId.getIdString());
                sdkVocabularyTeamsIdList.add(teamsId);
            }
            sdkVocabularyTeamsIdArray=sdkVocabularyTeamsIdList.toArray(sdkVocabularyTeamsIdArray);
        }
        return sdkVocabularyTeamsIdArray;
    }

    /**
     * Builds append-mode table fields with the session-based builder, which starts from bare
     * fields rather than cloned definitions, and sets behavior mode 1 on each. A null from the
     * builder, as when there are no header fields, becomes an empty list so callers can addAll
     * without a null check.
     */
    protected static List<MetadataTableField> prepareAppendTabularMetadataDataSet(List<ObjectIdentifier> objectIdList, ObjectTabularMetadataEdit tabularMetadataEdit, ServiceHelperContext helperContext) throws DAMException {
        MetadataTableValue clientMetadataTableValue = tabularMetadataEdit.getMetadataTableValue();
        List<MetadataTableField> sdkMetadataTableFieldList = createSDKMetadataTableFieldsToSave(clientMetadataTableValue,helperContext.getSessionId());
        if (sdkMetadataTableFieldList == null)
            return new ArrayList<MetadataTableField>();
        for (MetadataTableField metadataTableField : sdkMetadataTableFieldList) {
                // This method is only called from append branches in this class, so the check
                // always passes here.
                if(tabularMetadataEdit.isAppend())
                    metadataTableField.setSavedValuesBehaviorMode(1); //Append Mode
            }
        log.trace("<<prepareAppendTabularMetadataDataSet");

        return sdkMetadataTableFieldList;
    }


    /**
     * @param objectIdList
     * @param tabularMetadataEdit
     */
    protected static List<MetadataTableField> prepareReplaceTabularMetadataDataSet(List<ObjectIdentifier> objectIdList, ObjectTabularMetadataEdit tabularMetadataEdit, ServiceHelperContext helperContext) throws ObjectEditFailedException {
        // Builds replace-mode table fields with the helper-context builder, which clones each
        // column's field definition first. Only non-append edits are built; any exception is
        // logged and rethrown as ObjectEditFailedException, and a null list becomes an empty one.
        log.trace(">>prepareReplaceTabularMetadataDataSet");
        List<MetadataTableField> sdkMetadataTableFieldList = null;

        //Prepare collated dataset for replacing tabular metadata for each asset
        if(!tabularMetadataEdit.isAppend()) {
            MetadataTableValue clientMetadataTableValue = tabularMetadataEdit.getMetadataTableValue();
                try {
                    sdkMetadataTableFieldList = createSDKMetadataTableFieldsToSave(clientMetadataTableValue, helperContext);
                } catch (Exception e) {
                log.warn("Error collating Metadata table fields to save!",e);
                throw new ObjectEditFailedException("Error collating Metadata table fields to save!", e);
            }
        }
        log.trace("<<prepareReplaceTabularMetadataDataSet");
        return sdkMetadataTableFieldList != null ? sdkMetadataTableFieldList : new ArrayList<MetadataTableField>();
    }

    /**
     * @param objectIdList
     * @param cascadingMetadataEdit
     * @throws DAMException
     */
    protected static List<MetadataField> prepareCascadingMetadataDataSet(List<ObjectIdentifier> objectIdList, ObjectCascadingMetadataEdit cascadingMetadataEdit, ServiceHelperContext helperContext) throws DAMException {
        // Turns each cascading field value into one MetadataField: MetadataUtil reduces the value
        // list to a single value, stored in its string form. A null value leaves the field with no
        // value set, but the field is still included and saved with the others. The field value
        // list must be non-null.
        log.trace(">>prepareCascadingMetadataDataSet");

        AssetIdentifier[] assetIds = new AssetIdentifier[objectIdList.size()];
        Iterator<ObjectIdentifier> idIter = objectIdList.iterator();
        for(int i=0; i<assetIds.length && idIter.hasNext(); i++) {
            assetIds[i] = new AssetIdentifier(idIter.next().getIdString());
        }

        List<MetadataCascadingFieldValue> fieldValueList = cascadingMetadataEdit.getFieldValueList();
        List<MetadataField> fields = new ArrayList<MetadataField>();

        MetadataCascadingFieldValue fieldValue = null;
        Iterator<MetadataCascadingFieldValue> fieldIter = fieldValueList.iterator();
        // Iterates the list through both an index bound and the iterator, so the loop stops at
        // whichever runs out first.
        for(int i=0; i<fieldValueList.size() && fieldIter.hasNext(); i++) {
            fieldValue = fieldIter.next();
            TeamsIdentifier fieldId = new TeamsIdentifier(fieldValue.getId().getIdString());
            MetadataField field = new MetadataField(fieldId);
            Object value = MetadataUtil.getInstance().getValueFromMetadataCascadingFieldValueList(fieldValue.getId(), fieldValue.getFieldValueList(), helperContext.getSessionId());
            if(value!=null )
                field.setValue(new MetadataValue(value.toString()));

            fields.add(field);
        }
        log.trace("<<prepareCascadingMetadataDataSet");
        return fields;
    }




    /**
     *
     * @param clientMetadataTableValue
     * @param sessionId
     * @return
     */
    public static List<MetadataTableField> createSDKMetadataTableFieldsToSave(MetadataTableValue clientMetadataTableValue,
            SessionIdentifier sessionId) throws DAMException
    {
        // Converts a client table into one MetadataTableField per header column, reading the rows
        // column by column: for column i, the i-th element of each row is taken, so every row must
        // have at least as many elements as there are headers. Cascading cells go through
        // MetadataUtil, plain and date cells through MetadataConversionUtil, and each cell keeps
        // its locked flag. Returns null when there are no headers.
        List<MetadataTableField> sdkMetadataTableFieldList = null;
            List<MetadataIdentifier> clientHeaderFieldIdList = clientMetadataTableValue.getHeaderFieldIdList();
            if (clientHeaderFieldIdList != null && clientHeaderFieldIdList.size() > 0)
            {
                //Create SDK side metadaTableFieldList list to hold MetadataTableFields created
                sdkMetadataTableFieldList = new ArrayList<MetadataTableField>();
                for (int i = 0; i < clientHeaderFieldIdList.size(); i++)
                {
                    //Client MetadataTableHeaderFieldId
                    //Create a sdk side MetadataId  for metadata table column field
                    MetadataIdentifier clientHeaderId = clientHeaderFieldIdList.get(i);
                    TeamsIdentifier sdkMetadataTableFieldId = new TeamsIdentifier(clientHeaderId.getIdString());
                    MetadataTableField sdkMetadataTableField = new MetadataTableField(sdkMetadataTableFieldId);
                    List<MetadataElement> clientListOfMetadataTableRows = clientMetadataTableValue.getElementList();
                    // With no rows, the column gets no values array and falls through to the
                    // null-value step below.
                    if (clientListOfMetadataTableRows != null && clientListOfMetadataTableRows.size() > 0)
                    {
                        //Create a sdk side MetadataValue array to hold values for given MetadataTableField
                        List<MetadataValue> sdkMetadataTableColumnValueList = new ArrayList<MetadataValue>();
                        for (MetadataElement metadataElement : clientListOfMetadataTableRows)
                        {
                            // Elements that are not row values are skipped, as are rows with an
                            // empty element list and cells of any other type, so a column can end
                            // up with fewer values than there are rows.
                            if (metadataElement instanceof MetadataTableRowValue)
                            {
                                MetadataTableRowValue clientMetadataRowValue = (MetadataTableRowValue) metadataElement;
                                List<MetadataElement> clientMetadataTableFieldValues = clientMetadataRowValue.getElementList();
                                if (clientMetadataTableFieldValues != null && clientMetadataTableFieldValues.size() > 0)
                                {
                                    MetadataElement clientMetadataElement = clientMetadataTableFieldValues.get(i);
                                    if (clientMetadataElement instanceof MetadataCascadingTableFieldValue)
                                    {
                                        MetadataCascadingTableFieldValue clientMetadataTableFieldValue = (MetadataCascadingTableFieldValue) clientMetadataElement;
                                        Object clientValue = MetadataUtil.getInstance().getValueFromMetadataCascadingFieldValueList(clientMetadataTableFieldValue.getId(), clientMetadataTableFieldValue.getFieldValueList(), sessionId);
                                        MetadataValue sdkMetadataValue = new MetadataValue();
                                        sdkMetadataValue.setValue(clientValue);
                                        boolean clientIsLocked = clientMetadataTableFieldValue.isLocked();
                                        sdkMetadataValue.setIsLocked(clientIsLocked);
                                        sdkMetadataTableColumnValueList.add(sdkMetadataValue);
                                    }
                                    else if (clientMetadataElement instanceof MetadataTableFieldValue || clientMetadataElement instanceof MetadataDateTableFieldValue)
                                    {
                                        MetadataTableFieldValue clientMetadataTableFieldValue = (MetadataTableFieldValue) clientMetadataElement;
                                        Object clientValue = MetadataConversionUtil.getInstance().convertClientTableValueToFieldValue(clientMetadataTableFieldValue, sessionId);
                                        MetadataValue sdkMetadataValue = new MetadataValue();
                                        sdkMetadataValue.setValue(clientValue);
                                        boolean clientIsLocked = clientMetadataTableFieldValue.isLocked();
                                        sdkMetadataValue.setIsLocked(clientIsLocked);
                                        sdkMetadataTableColumnValueList.add(sdkMetadataValue);
                                    }
                                }
                            }
                        }
                        //Set the MetadataValue array to the MetadataTableField object.
                        if(sdkMetadataTableColumnValueList.size()>0){
                            // The array is sized to the row count, not to the number of values
                            // collected; by the List.toArray contract a larger array gets null
                            // after the last value, so 3 rows of which 2 gave values yield a
                            // column of v1, v2, null.
                            MetadataValue[] sdkMetadataTableColumnValueArray = new MetadataValue[clientListOfMetadataTableRows.size()];
                            sdkMetadataTableField.setValues( sdkMetadataTableColumnValueList.toArray(sdkMetadataTableColumnValueArray));
                        }
                    }

                    // Set null value for metadata fields in table - if their values are null or empty
                    if(sdkMetadataTableField.getValues()==null || sdkMetadataTableField.getValues().length==0){
                         // Reached when no row produced a value for this column or the table had
                         // no rows; a single unlocked value holding null is set on the field.
                         MetadataValue sdkMetadataValue = new MetadataValue();
                         sdkMetadataValue.setValue(null);
                         sdkMetadataValue.setIsLocked(false);
                         sdkMetadataTableField.setValue(sdkMetadataValue);
                    }

                    // Allow its creation to get linked with object - if table column has values otherwise (null or empty). Dont include them for linking.
                    if(sdkMetadataTableField!=null&&sdkMetadataTableField.getValues()!=null&&sdkMetadataTableField.getValues().length>0)
                    {
                        // Columns whose values array is null or empty at this point are left out
                        // of the returned list, so the list can be shorter than the header list.
                        sdkMetadataTableFieldList.add(sdkMetadataTableField);
                    }
                }
            }

        return sdkMetadataTableFieldList;
    }

    /**
     *
     * @param clientMetadataTableValue
     * @param helperContext
     * @return
     */
    public static List<MetadataTableField> createSDKMetadataTableFieldsToSave(MetadataTableValue clientMetadataTableValue,
        ServiceHelperContext helperContext) throws DAMException {

        // Same column-by-column conversion as the session-based builder, except that each column
        // starts from a clone of its stored field definition. Every column triggers a
        // getMetadataFieldMap lookup, which itself calls retrieveAllFields, so a table with four
        // columns makes four full field retrievals.
        List<MetadataTableField> sdkMetadataTableFieldList = null;
        List<MetadataIdentifier> clientHeaderFieldIdList = clientMetadataTableValue.getHeaderFieldIdList();
        if (clientHeaderFieldIdList != null && clientHeaderFieldIdList.size() > 0) {
            //Create SDK side metadaTableFieldList list to hold MetadataTableFields created
            sdkMetadataTableFieldList = new ArrayList<MetadataTableField>();
            for (int i = 0; i < clientHeaderFieldIdList.size(); i++) {
                //Client MetadataTableHeaderFieldId
                //Create a sdk side MetadataId  for metadata table column field
                MetadataIdentifier clientHeaderId = clientHeaderFieldIdList.get(i);
                TeamsIdentifier sdkMetadataTableFieldId = new TeamsIdentifier(clientHeaderId.getIdString());
                // The clone is taken of the definition returned by getMetadataFieldMap; if the
                // clone comes back null, a field with only the id is used instead.
                MetadataTableField sdkMetadataTableField = (MetadataTableField) MetadataUtils.createCloneForField(getMetadataFieldMap(helperContext, clientHeaderId.getIdString()));
                if(sdkMetadataTableField == null) {
                    sdkMetadataTableField = new MetadataTableField(sdkMetadataTableFieldId);
                }
                List<MetadataElement> clientListOfMetadataTableRows = clientMetadataTableValue.getElementList();
                if (clientListOfMetadataTableRows != null && clientListOfMetadataTableRows.size() > 0) {
                    //Create a sdk side MetadataValue array to hold values for given MetadataTableField
                    List<MetadataValue> sdkMetadataTableColumnValueList = new ArrayList<MetadataValue>();
                    for (MetadataElement metadataElement : clientListOfMetadataTableRows) {
                        if (metadataElement instanceof MetadataTableRowValue) {
                            MetadataTableRowValue clientMetadataRowValue = (MetadataTableRowValue) metadataElement;
                            List<MetadataElement> clientMetadataTableFieldValues = clientMetadataRowValue.getElementList();
                            if (clientMetadataTableFieldValues != null && clientMetadataTableFieldValues.size() > 0) {
                                MetadataElement clientMetadataElement = clientMetadataTableFieldValues.get(i);
                                if (clientMetadataElement instanceof MetadataCascadingTableFieldValue) {
                                    MetadataCascadingTableFieldValue clientMetadataTableFieldValue = (MetadataCascadingTableFieldValue) clientMetadataElement;
                                    Object clientValue = MetadataUtil.getInstance().getValueFromMetadataCascadingFieldValueList(clientMetadataTableFieldValue.getId(), clientMetadataTableFieldValue.getFieldValueList(), helperContext.getSessionId());
                                    MetadataValue sdkMetadataValue = new MetadataValue();
                                    sdkMetadataValue.setValue(clientValue);
                                    boolean clientIsLocked = clientMetadataTableFieldValue.isLocked();
                                    sdkMetadataValue.setIsLocked(clientIsLocked);
                                    sdkMetadataTableColumnValueList.add(sdkMetadataValue);
                                } else if (clientMetadataElement instanceof MetadataTableFieldValue || clientMetadataElement instanceof MetadataDateTableFieldValue) {
                                    MetadataTableFieldValue clientMetadataTableFieldValue = (MetadataTableFieldValue) clientMetadataElement;
                                    Object clientValue = MetadataConversionUtil.getInstance().convertClientTableValueToFieldValue(clientMetadataTableFieldValue, helperContext.getSessionId());
                                    MetadataValue sdkMetadataValue = new MetadataValue();
                                    sdkMetadataValue.setValue(clientValue);
                                    boolean clientIsLocked = clientMetadataTableFieldValue.isLocked();
                                    sdkMetadataValue.setIsLocked(clientIsLocked);
                                    sdkMetadataTableColumnValueList.add(sdkMetadataValue);
                                }
                            }
                        }
                    }
                    //Set the MetadataValue array to the MetadataTableField object.
                    if (sdkMetadataTableColumnValueList.size() > 0) {
                        // Sized to the row count as in the session-based builder, so skipped cells
                        // leave null slots at the end of the array.
                        MetadataValue[] sdkMetadataTableColumnValueArray = new MetadataValue[clientListOfMetadataTableRows.size()];
                        sdkMetadataTableField.setValues(sdkMetadataTableColumnValueList.toArray(sdkMetadataTableColumnValueArray));
                    }
                }

                // Set null value for metadata fields in table - if their values are null or empty
                if (sdkMetadataTableField.getValues() == null || sdkMetadataTableField.getValues().length == 0) {
                    MetadataValue sdkMetadataValue = new MetadataValue();
                    sdkMetadataValue.setValue(null);
                    sdkMetadataValue.setIsLocked(false);
                    sdkMetadataTableField.setValue(sdkMetadataValue);
                }

                // Allow its creation to get linked with object - if table column has values otherwise (null or empty). Dont include them for linking.
                if (sdkMetadataTableField != null && sdkMetadataTableField.getValues() != null && sdkMetadataTableField.getValues().length > 0) {
                    sdkMetadataTableFieldList.add(sdkMetadataTableField);
                }
            }
        }
        return sdkMetadataTableFieldList;
    }


    /**
     * Fetches every field definition and returns the first whose id string equals fieldId, or null
     * when none matches. Any exception from the lookup is swallowed, so callers see null both for
     * an unknown id and for a failed retrieval.
     */
    public static MetadataField getMetadataFieldMap(ServiceHelperContext helperContext, String fieldId) throws MetadataException, LoginException
    {
        MetadataField mf = null;
        try
        {

            MetadataField[] metadataFieldList = helperContext.getSdkServiceFactory().getSdkMetadataServices().retrieveAllFields(helperContext.getSdkSession());

            for (MetadataField metadataField : metadataFieldList)
            {
                // Compares by exact string equality of the id, so the id text passed in must match
                // the stored id exactly.
                if (metadataField.getId().asString().equals(fieldId))
                {
                    mf = metadataField;
                    break;
                }
            }

        }
        catch (Exception e)
        {
        }
        return mf;
    }


    /**
     * @param objectIdList
     * @param metadataEdit
     * @throws Exception
     */
    protected static Map<ObjectIdentifier, List<MetadataIdentifier>>  appendMetadata(List<ObjectIdentifier> objectIdList, ObjectMetadataEdit metadataEdit, ServiceHelperContext helperContext) throws Exception {
        // Per-call append of simple metadata: builds the same two-element data set the bulk path
        // queues, calls appendMetadataForAssets directly, and returns the service's per-asset
        // field id lists converted to client identifiers. That map becomes the edit's result
        // object in performMetaDataEditsByObjectId.
        log.trace(">>appendMetadata");
        Object[] appendDataSet = prepareAppendMetadataDataSet(objectIdList, metadataEdit, helperContext);
        // The casts depend on the layout fixed by prepareAppendMetadataDataSet: element 0 is the
        // asset id list, element 1 the field id to value map.
        List<AssetIdentifier> assetIdList = (List<AssetIdentifier>)appendDataSet[0];
        Map<TeamsIdentifier,MetadataValue> idValueMap = (Map<TeamsIdentifier, MetadataValue>)appendDataSet[1];
        Map<AssetIdentifier, List<TeamsIdentifier>> updatedSDKFieldMap = helperContext.getSdkServiceFactory().getSdkAssetMetadataServices().appendMetadataForAssets(assetIdList, idValueMap, helperContext.getSdkSession());

        Map<ObjectIdentifier, List<MetadataIdentifier>> updatedFieldMap = new HashMap<ObjectIdentifier, List<MetadataIdentifier>>();
        // Each asset id and field id is converted back with getTeamsId, giving one object id entry
        // per asset the service listed.
        for (AssetIdentifier assetId : updatedSDKFieldMap.keySet()) {
            List<TeamsIdentifier> updatedSDKFieldList = updatedSDKFieldMap.get(assetId);
            List<MetadataIdentifier> updatedFieldList = new ArrayList<MetadataIdentifier>();
            for (TeamsIdentifier updatedFieldId : updatedSDKFieldList) {
                updatedFieldList.add(new MetadataIdentifier(updatedFieldId.getTeamsId()));
            }
            updatedFieldMap.put(new ObjectIdentifier(assetId.getTeamsId()), updatedFieldList);
        }
        log.trace("<<appendMetadata");
        return updatedFieldMap;
    }
    /**
     * Builds the two-element append data set: the object ids as asset ids, and a map from field id
     * to the value converted by MetadataConversionUtil for the session. The bulk path queues this
     * array as one append entry and appendMetadata unpacks it by position. A later field value
     * with an equal id replaces the earlier one in the map, and the field value list must be
     * non-null.
     */
    protected static Object[] prepareAppendMetadataDataSet(List<ObjectIdentifier> objectIdList, ObjectMetadataEdit metadataEdit,ServiceHelperContext helperContext) throws SystemException {
        log.trace(">>prepareAppendMetadataDataSet");
        List<MetadataFieldValue> fieldValueList = metadataEdit.getFieldValueList();
        List<AssetIdentifier> assetIdList = new ArrayList<AssetIdentifier>();
        for(ObjectIdentifier objectId : objectIdList) {
            assetIdList.add(new AssetIdentifier(objectId.getIdString()));
        }

        Map<TeamsIdentifier, MetadataValue> idValueMap = new HashMap<TeamsIdentifier, MetadataValue>();
        for (MetadataFieldValue fieldValue : fieldValueList) {
            TeamsIdentifier fieldId = new TeamsIdentifier(fieldValue.getId().getIdString());
            MetadataValue metadataValue = new MetadataValue(MetadataConversionUtil.getInstance().convertClientValueToFieldValue(fieldValue,helperContext.getSessionId()));
            idValueMap.put(fieldId, metadataValue);
        }
        log.trace("<<prepareAppendMetadataDataSet");

        return new Object[]{assetIdList,idValueMap};
    }

    /**
     * @param objectIdList
     * @param metadataEdit
     * @throws SystemException
     */
    protected static List<MetadataField> prepareReplaceMetadataDataSet(List<ObjectIdentifier> objectIdList, ObjectMetadataEdit metadataEdit,ServiceHelperContext helperContext)throws SystemException {

        // Builds one MetadataField per field value, in list order, each holding the value
        // converted by MetadataConversionUtil. Unlike the append data set, values with the same
        // field id are all kept as separate fields, and the object id list is not used here.
        log.trace(">>prepareReplaceMetadataDataSet");

        List<MetadataFieldValue> fieldValueList = metadataEdit.getFieldValueList();

        List<MetadataField> fields = new ArrayList<MetadataField>();

        MetadataFieldValue fieldValue = null;
        Iterator<MetadataFieldValue> fieldIter = fieldValueList.iterator();

        for(int i=0; i<fieldValueList.size() && fieldIter.hasNext(); i++) {
            fieldValue = fieldIter.next();
            TeamsIdentifier fieldId = new TeamsIdentifier(fieldValue.getId().getIdString());
            MetadataField field = new MetadataField(fieldId);
            field.setValue(new MetadataValue(MetadataConversionUtil.getInstance().convertClientValueToFieldValue(fieldValue,helperContext.getSessionId())));
            fields.add(field);
        }
        log.trace("<<prepareReplaceMetadataDataSet");
            return fields;
    }





    /**
     * Retrieves list of EldanexAssetIds that belong to given metadata model id.
     * @param metadataModelId
     * @param allSDKAssetIdsList
     * @return
     */
    protected static List<AssetIdentifier> retrieveAllAssetsBelongingToMetadataModel(String metadataModelId, List<AssetIdentifier> allSDKAssetIdsList, ServiceHelperContext helperContext) throws BaseTeamsException {
        // Asks the service for the model of every asset in one call and keeps the assets whose
        // model id equals metadataModelId. A null model id, a null or empty asset list, or a null
        // context gives an empty list with no service call.
        List<AssetIdentifier> sdkAssetIdsBelongingToMetadataModelList=new ArrayList<AssetIdentifier>();
        if(metadataModelId!=null&&allSDKAssetIdsList!=null&&allSDKAssetIdsList.size()>0&&helperContext!=null) {

            AssetIdentifier[] allSDKAssetIdsArray=new AssetIdentifier[allSDKAssetIdsList.size()];
            allSDKAssetIdsArray= allSDKAssetIdsList.toArray(allSDKAssetIdsArray);
            MetadataModel[] sdkMetadataModelArray = helperContext.getSdkServiceFactory().getSdkAssetMetadataServices().retrieveModelMetadataForAssets(allSDKAssetIdsArray,null,helperContext.getSdkSession());
            // The model array is read by position against the asset array: assets A, B and C with
            // models m1, m2 and m1 give A and C for m1.
            for(int i=0;i<sdkMetadataModelArray.length;i++) {
                if(sdkMetadataModelArray[i].getId().getTeamsId().equals(metadataModelId)){
                    sdkAssetIdsBelongingToMetadataModelList.add(allSDKAssetIdsArray[i]);
                }
            }
        }
        return sdkAssetIdsBelongingToMetadataModelList;
    }

    /**
     * Returns map with key as metadataModelId and value as list of objectEdits with
     * metadataEdits belongs to that particular metadataModelId
     * @param metadataObjectEditList
     * @return
     */
    protected static Map<String, List<ObjectEdit>> returnMapOfMetadataModelIdToMetadataObjectEditList(List<ObjectEdit> metadataObjectEditList){
        // Groups edits by their model id string, keeping input order within each group. Edits with
        // a null or empty model id are left out entirely, so they are neither run nor reported. A
        // null or empty input gives an empty map, and because this is a HashMap the groups come
        // back in no fixed order.
        HashMap<String, List<ObjectEdit>> metadataModelIdToListOfMetadataObjectEditsMap=new HashMap<String, List<ObjectEdit>>();
        if(metadataObjectEditList!=null&&metadataObjectEditList.size()>0) {
            String metadataModelId = null;
            List<ObjectEdit> metadataObjectEditsForMetadataModelList = null;
            for(ObjectEdit metadataObjectEdit : metadataObjectEditList) {
                metadataModelId = metadataObjectEdit.getMetadataModelId();
                if(metadataModelId!=null&&!metadataModelId.isEmpty()) {
                    // The first edit for a model id creates its list; later edits with the same id
                    // are added to that list.
                    if(!metadataModelIdToListOfMetadataObjectEditsMap.containsKey(metadataModelId)) {
                        metadataObjectEditsForMetadataModelList = new ArrayList<ObjectEdit>();
                        metadataObjectEditsForMetadataModelList.add(metadataObjectEdit);
                        metadataModelIdToListOfMetadataObjectEditsMap.put(metadataModelId, metadataObjectEditsForMetadataModelList);
                    } else {
                        metadataObjectEditsForMetadataModelList = metadataModelIdToListOfMetadataObjectEditsMap.get(metadataModelId);
                        metadataObjectEditsForMetadataModelList.add(metadataObjectEdit);
                    }
                }
            }
        }
        return metadataModelIdToListOfMetadataObjectEditsMap;
    }
}
