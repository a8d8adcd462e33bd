/*
 * Stand-in for the DAM server's SDK (not the real server): the context of an import job's process;
 * its asset ids are the imported assets.
 */
package com.eldanex.bpm.context;

import com.eldanex.asset.imprt.ImportJob;

public class ImportJobProcessContext extends AssetListProcessContext {

    private static final long serialVersionUID = 1L;

    /** The job the process runs (its files, folders and asset template). */
    private ImportJob _importJob;

    public ImportJob getImportJob() {
        return _importJob;
    }

    public void setImportJob(ImportJob importJob) {
        _importJob = importJob;
    }
}
