/*
 * Stand-in for the DAM server's SDK (not the real server): creates import jobs: each gets a managed
 * directory of its own id to upload its files to, and is recorded as a process in the store.
 */
package com.eldanex.asset.imprt.services;

import java.util.Calendar;

import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.bpm.ProcessInstance;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.bpm.ProcessInstanceStatus;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.bpm.context.ProcessContextFactory;
import com.eldanex.bpm.services.BusinessProcessServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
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
}
