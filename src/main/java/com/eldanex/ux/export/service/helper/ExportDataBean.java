package com.eldanex.ux.export.service.helper;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.export.AssetExportInformation;
import com.eldanex.export.ExportJob;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.export.bean.ExportAssetInfo;
import com.eldanex.ux.export.bean.ExportContainerInfo;
import com.eldanex.ux.export.bean.ExportFilePrepOptions;
import com.eldanex.ux.export.bean.ExportInfo;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Holds the export job and keeps front end export info objects in step with the job's asset export
 * information, both maps keyed by the id string.
 */
public class ExportDataBean implements Serializable {
	private DAMObjectCollectionIdentifier rootCollectionId;
	private ExportJob exportJob;
	// A map allowing the back end asset export information object updated with the front end export information...
	private Map<String, AssetExportInformation> assetInfoMap = new HashMap<String, AssetExportInformation>();
	// A map allowing the front end export asset info objects to be matched up with the back end export information.
	private Map<String, ExportInfo> exportInfoMap = new HashMap<String, ExportInfo>();
	private List<DefaultMutableTreeNode> structure;
	private ExportFilePrepOptions exportFilePrepOptions = new ExportFilePrepOptions();
	private DAMObjectCollectionIdentifier rootExportableContainers;
	private DAMObjectCollectionIdentifier rootExportableAssets;

	public DAMObjectCollectionIdentifier getRootCollectionId() {
		return rootCollectionId;
	}

	public void setRootCollectionId(DAMObjectCollectionIdentifier rootCollectionId) {
		this.rootCollectionId = rootCollectionId;
	}

	public ExportJob getExportJob() {
		return exportJob;
	}

	/**
	 * Sets the {@link ExportJob} the back end will use to do the export, and rebuilds the map of its asset
	 * export information, creating a front end export info object for every asset that is not a container.
	 * @param exportJob the export job
	 */
	public void setExportJob(ExportJob exportJob) {
		this.exportJob = exportJob;
		// A null list is replaced so that later lookups can add new asset information to the job.
		if (exportJob.getAssetExportInformation() == null) {
			exportJob.setAssetExportInformation(new ArrayList<AssetExportInformation>());
		}
		// The map is rebuilt per job so entries from an earlier job never leak in; exportInfoMap
		// is not cleared, so front end entries for other ids remain.
		assetInfoMap = new HashMap<String, AssetExportInformation>();
		List<AssetExportInformation> assetInformations = exportJob.getAssetExportInformation();
		for (AssetExportInformation assetExportInformation : assetInformations) {
			// Every asset information in the job must carry an asset id or building the key fails.
			ObjectIdentifier key = new ObjectIdentifier(assetExportInformation.getAssetId().getTeamsId());
			assetInfoMap.put(key.getIdString(), assetExportInformation);
			if (!assetExportInformation.isContainer()) {
				ExportInfo exportInfo = new ExportAssetInfo();
				exportInfo.setId(key);
				// Stored directly so the job's entry keeps its values; reads refresh the front
				// end object from it.
				exportInfoMap.put(key.getIdString(), exportInfo);
			}
		}
	}
	
	/**
	 * Provide the front end with an up to date export information object based on the back end resource data.  
	 * @param objectIdentifier the "key" that comes from the UI.
	 * @return the export information, or null if none is stored for the key
	 */
	public ExportInfo getExportInfo(ObjectIdentifier objectIdentifier) {
		ExportInfo exportInfo = exportInfoMap.get(objectIdentifier.getIdString());
		// Asset info is refreshed from the back end on every read; container info is returned as
		// stored. A missing key returns null.
		if (exportInfo instanceof ExportAssetInfo) {
			ExportAssetInfo exportAssetInfo = (ExportAssetInfo)exportInfo;
			AssetExportInformation assetExportInformation = this.getAssetExportInformation(objectIdentifier);
			ExportAssetInfoAdapter.updateAssetExportInfo(assetExportInformation, exportAssetInfo);
		}
		return exportInfo;
	}
	
	/**
	 * Update the local map of ExportInfo objects, keyed off objectIdentifier.
	 * @param objectIdentifier the "key" that comes from the UI.
	 * @param exportInfo the object whose data will then be copied into the corresponding asset export information to update the back end.
	 */
	public void setExportInfo(ObjectIdentifier objectIdentifier, ExportInfo exportInfo) {
		exportInfoMap.put(objectIdentifier.getIdString(), exportInfo);
		// This may create and add a new back end entry to the export job, so exportJob must
		// already be set.
		AssetExportInformation assetExportInformation = this.getAssetExportInformation(objectIdentifier);
		if (exportInfo instanceof ExportAssetInfo) {
			ExportAssetInfo assetExportInfo = (ExportAssetInfo)exportInfo;
			ExportAssetInfoAdapter.updateAssetExportInformation(assetExportInfo, assetExportInformation);
		} else if (exportInfo instanceof ExportContainerInfo) {
			ExportContainerInfo exportContainerInfo = (ExportContainerInfo)exportInfo;
			ExportContainerInfoAdapter.updateAssetExportInformation(exportContainerInfo, assetExportInformation);
		}
	}

	public DAMObjectCollectionIdentifier getRootExportableContainers() {
		return rootExportableContainers;
	}

	public void setRootExportableContainers(DAMObjectCollectionIdentifier rootExportableContainers) {
		this.rootExportableContainers = rootExportableContainers;
	}

	public DAMObjectCollectionIdentifier getRootExportableAssets() {
		return rootExportableAssets;
	}

	public void setRootExportableAssets(DAMObjectCollectionIdentifier rootExportableAssets) {
		this.rootExportableAssets = rootExportableAssets;
	}

	public ExportFilePrepOptions getFilePrepOptions() {
		// Without a job the last stored options are returned unchanged.
		if(exportJob != null){
			ExportFilePrepOptionsAdapter.updateExportFilePrepOptions(exportJob, exportFilePrepOptions);
		}
		return exportFilePrepOptions;
	}

	public void setFilePrepOptions(ExportFilePrepOptions exportFilePrepOptions) {
		// The job must be set first; the options are pushed into the job before being kept here.
		ExportFilePrepOptionsAdapter.updateExportJob(exportFilePrepOptions, exportJob);
		this.exportFilePrepOptions = exportFilePrepOptions;
	}

	/**
	 * Looks up the asset export information for the key. If none exists yet, an empty one is created,
	 * inserted into the export job and then sent to the back end with it.
	 * @param key the object identifier
	 * @return the asset export information for the key
	 */
	private AssetExportInformation getAssetExportInformation(ObjectIdentifier key) {
		AssetExportInformation assetExportInformation = assetInfoMap.get(key.getIdString());
		if (assetExportInformation == null) {
			assetExportInformation = new AssetExportInformation();
			AssetIdentifier assetId = new AssetIdentifier(key.getIdString());
			assetExportInformation.setAssetId(assetId);
			// The new entry is added to the job's list as well as the map, so the back end sees
			// it.
			exportJob.getAssetExportInformation().add(assetExportInformation);
			assetInfoMap.put(key.getIdString(), assetExportInformation);
		}
		return assetExportInformation;
	}
}
