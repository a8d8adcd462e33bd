/*
 * Extends ProcessSummary with the detail needed for a single process: status and status message,
 * graph and download URLs, an export flag with size and zip filename, and a transfer scheme name
 * and file pointer. It adds only fields and accessors, so the inherited summary state and these
 * fields are set independently by whoever fills it.
 */
package com.eldanex.ux.process.bean;

public class ProcessDetails extends ProcessSummary {
	private String _graphUrl;
	protected String _status;
	protected String _downloadUrl;
	protected boolean _isExport;
	/**
	 * Starts at -1 rather than null, so an export size that was never set reads back as -1,
	 * although setExportSize can still store null.
	 */
	protected Long _exportSize=new Long(-1L);
	protected String _transferSchemeName;
	protected String _transferSchemeFilePointer;
	protected String _exportZipFilename=null;
	protected String statusMessage;

	
	public ProcessDetails() {
		super();
	}
	
	
	
	
	public String getTransferSchemeName() {
		return _transferSchemeName;
	}




	public void setTransferSchemeName(String transferSchemeName) {
		this._transferSchemeName = transferSchemeName;
	}




	public String getTransferSchemeFilePointer() {
		return _transferSchemeFilePointer;
	}




	public void setTransferSchemeFilePointer(String transferSchemeFilePointer) {
		this._transferSchemeFilePointer = transferSchemeFilePointer;
	}




	public String getGraphUrl() {
		return _graphUrl;
	}
	
	public void setGraphUrl(String graphUrl) {
		_graphUrl = graphUrl;
	}
	
	public String getStatus() {
		return _status;
	}
	
	public void setStatus(String status) {
		_status = status;
	}
	
	public String getDownloadUrl() {
		return _downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		_downloadUrl = downloadUrl;
	}

	/**
	 * Named getIsExport rather than isExport, so bean introspection sees the property as isExport,
	 * which matches setIsExport.
	 */
	public boolean getIsExport() {
		return _isExport;
	}

	public void setIsExport(boolean isExport) {
		_isExport = isExport;
	}




	public Long getExportSize() {
		return _exportSize;
	}




	public void setExportSize(Long _exportSize) {
		this._exportSize = _exportSize;
	}




	public String getExportZipFilename() {
		return _exportZipFilename;
	}




	public void setExportZipFilename(String exportZipFilename) {
		this._exportZipFilename = exportZipFilename;
	}




	public String getStatusMessage() {
		return statusMessage;
	}




	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
}
