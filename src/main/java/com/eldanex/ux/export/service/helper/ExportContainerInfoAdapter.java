package com.eldanex.ux.export.service.helper;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.export.AssetExportInformation;
import com.eldanex.ux.export.bean.ExportContainerInfo;

/**
 * Class ExportContainerInfoAdapter.
 */
public class ExportContainerInfoAdapter {
	/**
	 * Update asset export information.
	 * @param exportContainerInfo the export container info
	 * @param assetExportInformation the asset export information
	 */
	static void updateAssetExportInformation(ExportContainerInfo exportContainerInfo,
			AssetExportInformation assetExportInformation) {
		// The container's id always overwrites the asset id, unlike the asset adapter which only
		// fills a missing one; the container needs a non-null id.
		String id = exportContainerInfo.getId().getIdString();
		AssetIdentifier assetIdentifier = new AssetIdentifier(id);
		assetExportInformation.setAssetId(assetIdentifier);
	}
}
