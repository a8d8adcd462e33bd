/*
 * Stand-in for the DAM server's SDK (not the real server): creates import jobs: each gets a managed
 * directory of its own id to upload its files to, and is recorded as a process in the store; a job
 * handed over to run puts its assets into the store.
 */
package com.eldanex.asset.imprt.services;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.StringUtils;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.AssetTemplate;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.metadata.services.AssetMetadataServices;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.bpm.InstantiateProcessResult;
import com.eldanex.bpm.ProcessInstance;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.bpm.ProcessInstanceStatus;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.bpm.context.ProcessContextFactory;
import com.eldanex.bpm.services.BusinessProcessServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.ContainerPosition;
import com.eldanex.container.ListOperationResult;
import com.eldanex.container.services.ContainerServices;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.MimeType;
import com.eldanex.content.services.ContentServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataElement;
import com.eldanex.metadata.MetadataField;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class AssetImportServices {

    public static final String PROCESS_NAME = "IMPORT";

    public static final String IMPORT_AREA = "DEFAULT_IMPORT_AREA";

    private static final AssetImportServices INSTANCE = new AssetImportServices();

    public static AssetImportServices getInstance() {
        return INSTANCE;
    }

    /** A new job, active (waiting for its files) until it is run. */
    public ImportJob createImportJob(SecuritySession session) throws BaseTeamsException {
        ManagedDirectory directory = new ManagedDirectory();
        directory.setNamedLocation(IMPORT_AREA);
        directory = ManagedDirectoryServices.getInstance().createManagedDirectory(directory, session);
        ImportJob job = new ImportJob();
        job.setImportJobId(directory.getId());
        job.setRootContentDirectory(directory.getFullyQualifiedPath());

        ImportJobProcessContext context = (ImportJobProcessContext) ProcessContextFactory.getInstance().createContext(
                ImportJobProcessContext.class, session);
        ProcessInstance instance = new ProcessInstance();
        instance.setId(new ProcessInstanceId(directory.getId().asString()));
        instance.setProcessName(PROCESS_NAME);
        instance.setInitiator(session.getLoginName());
        instance.setStartDateTime(Calendar.getInstance());
        instance.setStatus(ProcessInstanceStatus.ACTIVE);
        instance.setProcessInstanceContext(context);
        context.setStatus(instance.getStatus().name());
        context.getProcessData().put(BusinessProcessServices.STATUS_MESSAGE, "Waiting for files");
        Store.get().table(BusinessProcessServices.PROCESSES).put(instance.getId().getId(), instance);
        return job;
    }

    /**
     * Runs a job handed over in an import process context (see BusinessProcessServices): each file
     * the job's template names, uploaded to the job's directory (or its "content" folder), becomes
     * an asset with the template's model, metadata, categories and policies, put into the job's
     * folders. The job's process completes (with an error when a file is missing or a folder
     * refuses an asset) and its context lists the imported assets.
     */
    public InstantiateProcessResult runImportJob(ImportJobProcessContext context, SecuritySession session)
            throws BaseTeamsException {
        ImportJob job = context.getImportJob();
        ProcessInstance instance = Store.get().<String, ProcessInstance>table(BusinessProcessServices.PROCESSES)
                .get(job.getImportJobId().asString());
        if (instance == null) {
            throw new BaseTeamsException("object-not-found");
        }
        if (instance.getStatus() != ProcessInstanceStatus.ACTIVE) {
            throw new BaseTeamsException("import-job-not-active");
        }
        File directory = new File(ManagedDirectoryServices.getInstance()
                .retrieveManagedDirectory(job.getImportJobId(), session).getFullyQualifiedPath());
        AssetTemplate template = job.getDefaultAssetTemplate() == null ? new AssetTemplate()
                : job.getDefaultAssetTemplate();
        Map<String, String> files = template.getMimeTypeToFilename() == null
                ? Collections.<String, String>emptyMap() : template.getMimeTypeToFilename();
        InstantiateProcessResult result = new InstantiateProcessResult();
        List<AssetIdentifier> imported = new ArrayList<AssetIdentifier>();
        for (Map.Entry<String, String> entry : files.entrySet()) {
            File file = new File(new File(directory, "content"), entry.getKey());
            if (!file.isFile()) {
                file = new File(directory, entry.getKey());
            }
            if (!file.isFile()) {
                result.getFailureMessages().add("file-not-found: " + entry.getKey());
                continue;
            }
            Asset asset = importAsset(file, entry.getValue(), template, session);
            for (AssetIdentifier containerId : job.getContainerIds()) {
                ListOperationResult added = ContainerServices.getInstance().insertChildren(
                        new ContainerPosition.Absolute(-1), Collections.<TeamsIdentifier>singletonList(asset.getAssetId()),
                        containerId, session);
                if (!added.getFailedList().isEmpty()) {
                    result.getFailureMessages().add("not-added-to-folder: " + containerId.asString());
                }
            }
            imported.add(asset.getAssetId());
        }
        context.setAssetIds(imported);
        context.setLoginName(session.getLoginName());
        instance.setProcessInstanceContext(context);
        instance.setStatus(result.getFailureMessages().isEmpty() ? ProcessInstanceStatus.COMPLETED
                : ProcessInstanceStatus.ERROR);
        instance.setEndDateTime(Calendar.getInstance());
        context.setStatus(instance.getStatus().name());
        context.getProcessData().put(BusinessProcessServices.STATUS_MESSAGE, result.getFailureMessages().isEmpty()
                ? "Imported " + imported.size() + " assets" : StringUtils.join(result.getFailureMessages(), "; "));
        result.setProcessInstanceId(instance.getId());
        return result;
    }

    /** A new stored asset of the file, as the template says. */
    private static Asset importAsset(File file, String mimeTypeName, AssetTemplate template, SecuritySession session)
            throws BaseTeamsException {
        Asset asset = new Asset();
        asset.setName(file.getName());
        MimeType mimeType = ContentServices.getInstance().findMimeTypeForFileName(file.getName());
        for (MimeType known : ContentServices.getInstance().retrieveAllMimeTypes(session).getMimeTypes()) {
            if (known.getMimeTypeName().equals(mimeTypeName)) {
                mimeType = known;
            }
        }
        asset.setContentType(mimeType == null ? null : mimeType.getContentType());
        ContentInfo master = new ContentInfo(file);
        master.setMimeType(mimeType == null ? mimeTypeName : mimeType.getMimeTypeName());
        AssetContentInfo content = new AssetContentInfo();
        content.setMasterContent(master);
        asset.setAssetContentInfo(content);
        asset.setMetadataModelId(template.getMetadataModelId());
        MetadataCollection metadata = new MetadataCollection();
        metadata.setId(template.getMetadataModelId());
        if (template.getMetadataCollection() != null) {
            // each asset gets its own copy of the job's values, a field's in the field as defined
            for (MetadataElement element : template.getMetadataCollection().getMetadataElementList()) {
                MetadataElement copy = (MetadataElement) SerializationUtils.clone(element);
                if (copy instanceof MetadataField) {
                    copy = AssetMetadataServices.definedField((MetadataField) copy, session);
                }
                metadata.addMetadataElement(copy);
            }
        }
        asset.setMetadata(metadata);
        if (template.getCategories() != null) {
            asset.getVocabTermList().addAll(template.getCategories());
        }
        if (template.getSecurityPolicies() != null) {
            asset.getSecurityPolicyList().addAll(Arrays.asList(template.getSecurityPolicies()));
        }
        return AssetServices.getInstance().createAsset(asset, session);
    }
}
