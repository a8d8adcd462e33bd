/*
 * Stand-in for the DAM server's SDK (not the real server): the request an export job's process was
 * started with: its assets and the job (packaging) transformers, such as zip, it runs.
 */
package com.eldanex.export;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.transformer.TransformerArguments;

public class ExportRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private ExportJob _exportJob;

    public ExportRequest() {
    }

    public ExportRequest(ExportJob exportJob) {
        _exportJob = exportJob;
    }

    public ExportJob getExportJob() {
        return _exportJob;
    }

    public void setExportJob(ExportJob exportJob) {
        _exportJob = exportJob;
    }

    public List<TransformerArguments> getExportJobTransformers() {
        return _exportJob == null ? new ArrayList<TransformerArguments>() : _exportJob.getPackagingTransformations();
    }
}
