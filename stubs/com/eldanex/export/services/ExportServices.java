/*
 * Stand-in for the DAM server's SDK (not the real server): runs exports: copies the chosen assets'
 * master files into a staging (managed) directory, unconverted, and records the export as a
 * process in the store; and tells which assets an export holds.
 */
package com.eldanex.export.services;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.bpm.ProcessInstance;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.bpm.ProcessInstanceStatus;
import com.eldanex.bpm.context.ExportJobProcessContext;
import com.eldanex.bpm.context.ProcessContextFactory;
import com.eldanex.bpm.services.BusinessProcessServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.export.ExportJobBuilder;
import com.eldanex.export.ExportRequest;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class ExportServices {

    public static final String PROCESS_NAME = "EXPORT";

    private static final ExportServices INSTANCE = new ExportServices();

    public static ExportServices getInstance() {
        return INSTANCE;
    }

    /**
     * Copies each asset's master file into the directory (a name already taken there gets the
     * asset id in front) and records the export as a process with the directory's id. The content
     * data requests (one per asset) only say where content is read from, which the stand-in does
     * not need.
     */
    public void stageContentToDirectory(List<AssetIdentifier> assetIds, List<ContentDataRequest> contentDataRequests,
            ManagedDirectory directory, SecuritySession session) throws BaseTeamsException {
        Map<String, Asset> assets = Store.get().table("assets");
        List<Asset> toStage = new ArrayList<Asset>();
        for (AssetIdentifier assetId : assetIds) {
            Asset asset = assets.get(assetId.asString());
            if (asset == null) {
                throw new BaseTeamsException("object-not-found");
            }
            toStage.add(asset);
        }
        ExportJobProcessContext context = (ExportJobProcessContext) ProcessContextFactory.getInstance().createContext(
                ExportJobProcessContext.class, session);
        ExportJobBuilder builder = new ExportJobBuilder();
        ProcessInstance instance = new ProcessInstance();
        instance.setId(new ProcessInstanceId(directory.getId().asString()));
        instance.setProcessName(PROCESS_NAME);
        instance.setInitiator(session.getLoginName());
        instance.setStartDateTime(Calendar.getInstance());
        instance.setProcessInstanceContext(context);
        instance.setStatus(ProcessInstanceStatus.COMPLETED);
        String message = "Completed";
        File folder = new File(directory.getFullyQualifiedPath());
        try {
            for (Asset asset : toStage) {
                builder.addAssetExportInformation(asset.getAssetId()).setAssetContentType(asset.getContentType());
                context.getAssetIds().add(asset.getAssetId());
                ContentInfo master = asset.getAssetContentInfo() == null ? null
                        : asset.getAssetContentInfo().getMasterContent();
                if (master != null && master.getFile() != null && master.getFile().isFile()) {
                    String name = FilenameUtils.getName(master.getName());
                    File target = new File(folder, name);
                    if (target.exists()) {
                        target = new File(folder, asset.getAssetId().asString() + "_" + name);
                    }
                    FileUtils.copyFile(master.getFile(), target);
                }
            }
        } catch (IOException e) {
            instance.setStatus(ProcessInstanceStatus.ERROR);
            message = "Staging failed: " + e.getMessage();
            throw new BaseTeamsException("export-staging-failed", e);
        } finally {
            context.setExportRequest(new ExportRequest(builder.getExportJob()));
            context.setStatus(instance.getStatus().name());
            context.getProcessData().put(BusinessProcessServices.STATUS_MESSAGE, message);
            instance.setEndDateTime(Calendar.getInstance());
            Store.get().table(BusinessProcessServices.PROCESSES).put(instance.getId().getId(), instance);
        }
    }

    /**
     * The assets of an export, named by its process id or by the name of its staging directory.
     */
    public List<TeamsIdentifier> retrieveAssetsForExportURLId(String exportURLId, SecuritySession session)
            throws BaseTeamsException {
        Map<String, ManagedDirectory> directories = Store.get().table(ManagedDirectoryServices.DIRECTORIES);
        for (ProcessInstance instance : Store.get().<ProcessInstance>values(BusinessProcessServices.PROCESSES)) {
            if (instance.getProcessInstanceContext() instanceof ExportJobProcessContext) {
                ManagedDirectory directory = directories.get(instance.getId().getId());
                if (instance.getId().getId().equals(exportURLId)
                        || (directory != null && exportURLId.equals(directory.getDirectoryName()))) {
                    return new ArrayList<TeamsIdentifier>(
                            ((ExportJobProcessContext) instance.getProcessInstanceContext()).getAssetIds());
                }
            }
        }
        throw new BaseTeamsException("object-not-found");
    }
}
