/*
 * Describes one import request: the chosen files, the target container, an optional process
 * definition and a list of asset ids, bound as the XML root element ImportJobTicket. The fields
 * are protected so that subclasses such as the check-in and attach tickets can expose the asset id
 * list under their own accessor names. JAXB needs a no-arg constructor, which the implicit default
 * constructor provides.
 */
package com.eldanex.ux.asset.bean;

import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ProcessDefinitionIdentifier;
import com.eldanex.ux.importasset.bean.ImportMasterFile;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Ticket to import asset
 */
@XmlRootElement(name = "ImportJobTicket")
public class ImportJobTicket implements Serializable {

	protected List<ImportMasterFile> _selectedFiles;
	protected ContainerIdentifier _importIntoContainerId;
	protected ProcessDefinitionIdentifier _processDefinitionId;
	/**
	 * Shared with the subclasses, which read and write it through their own differently named
	 * accessors.
	 */
	protected List<AssetIdentifier> _assetIdList;

	public List<ImportMasterFile> getSelectedFiles() {
		return _selectedFiles;
	}

	public void setSelectedFiles(List<ImportMasterFile> selectedFiles) {
		this._selectedFiles = selectedFiles;
	}

	public ContainerIdentifier getimportIntoContainerId() {
		return _importIntoContainerId;
	}

	public void setimportIntoContainerId(ContainerIdentifier importIntoContainerId) {
		this._importIntoContainerId = importIntoContainerId;
	}

	public ProcessDefinitionIdentifier getProcessDefinitionId() {
		return _processDefinitionId;
	}

	public void setProcessDefinitionId(ProcessDefinitionIdentifier processDefinitionId) {
		this._processDefinitionId = processDefinitionId;
	}

	public List<AssetIdentifier> getAssetIdList() {
		return _assetIdList;
	}

	public void setAssetIdList(List<AssetIdentifier> assetIdList) {
		this._assetIdList = assetIdList;
	}
}
