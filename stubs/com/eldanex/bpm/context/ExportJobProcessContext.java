/*
 * Stand-in for the DAM server's SDK (not the real server): the context of an export job's process;
 * its asset ids are the exported assets.
 */
package com.eldanex.bpm.context;

import com.eldanex.export.ExportRequest;

public class ExportJobProcessContext extends AssetListProcessContext {

    private static final long serialVersionUID = 1L;

    private ExportRequest _exportRequest;

    private String _exportTransferSchemeName;

    private String _exportTransferSchemeFilePointer;

    public ExportRequest getExportRequest() {
        return _exportRequest;
    }

    public void setExportRequest(ExportRequest exportRequest) {
        _exportRequest = exportRequest;
    }

    public String getExportTransferSchemeName() {
        return _exportTransferSchemeName;
    }

    public void setExportTransferSchemeName(String exportTransferSchemeName) {
        _exportTransferSchemeName = exportTransferSchemeName;
    }

    public String getExportTransferSchemeFilePointer() {
        return _exportTransferSchemeFilePointer;
    }

    public void setExportTransferSchemeFilePointer(String exportTransferSchemeFilePointer) {
        _exportTransferSchemeFilePointer = exportTransferSchemeFilePointer;
    }
}
