/*
 * Copies file preparation settings between the front end ExportFilePrepOptions and the ExportJob
 * in both directions. ExportDataBean calls updateExportJob when the UI sets options and
 * updateExportFilePrepOptions each time it reads them. Chosen link types are converted between
 * AssetLinkType beans and TeamsIdentifier by id string, and packaging transformations go through
 * the ExportAssetInfoAdapter list converters.
 */
package com.eldanex.ux.export.service.helper;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.export.ExportJob;
import com.eldanex.transformer.TransformerArguments;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.export.bean.ExportFilePrepOptions;
import com.eldanex.ux.export.bean.TransformerArgumentValues;
import com.eldanex.ux.object.bean.ObjectRelationshipTypeIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Class ExportFilePrepOptionsAdapter.
 */
public class ExportFilePrepOptionsAdapter {

	/**
	 * Update export job.
	 * @param exportFilePrepOptions the export file prep options
	 * @param exportJob the export job
	 */
	static void updateExportJob(ExportFilePrepOptions exportFilePrepOptions, ExportJob exportJob) {
		Integer linkLevel = exportFilePrepOptions.getLinkLevel();
		List<AssetLinkType> assetLinkTypes = exportFilePrepOptions.getChosenLinkTypes();
		List<TeamsIdentifier> teamsIdList = new ArrayList<TeamsIdentifier>();
		// The chosen link types list must not be null, because this loop has no guard, unlike the
		// reverse method. Only each type's id is carried over to the job.
		for (AssetLinkType linkType : assetLinkTypes) {
			TeamsIdentifier teamsIdentifier = new TeamsIdentifier(linkType.getTypeId().getIdString());
			teamsIdList.add(teamsIdentifier);
		}
		List<TransformerArgumentValues> transformerArgumentValuesList = exportFilePrepOptions.getTransformerArguments();
		// A null transformer list on the options becomes an empty packaging list on the job.
		List<TransformerArguments> transformerArgumentsList = ExportAssetInfoAdapter.convertArgumentValuesToArguments(transformerArgumentValuesList);
		Boolean isAllLinkTypes = exportFilePrepOptions.isAllLinkTypes();
		Boolean includeManifestInXML = exportFilePrepOptions.isIncludeManifestInXML();
		Boolean includePropertiesInXML = exportFilePrepOptions.isIncludePropertiesInXML();
		// These six job fields are replaced outright, so the job keeps none of its earlier values
		// for them.
		exportJob.setAllLinkTypes(isAllLinkTypes);
		exportJob.setIncludeManifestInXML(includeManifestInXML);
		exportJob.setIncludePropertiesInXML(includePropertiesInXML);
		exportJob.setLinkLevel(linkLevel);
		exportJob.setLinkTypeIdentifiers(teamsIdList);
		exportJob.setPackagingTransformations(transformerArgumentsList);
	}

	/**
	 * Update export file prep options.
	 * @param exportJob the export job
	 * @param exportFilePrepOptions the export file prep options
	 */
	static void updateExportFilePrepOptions(ExportJob exportJob, ExportFilePrepOptions exportFilePrepOptions) {
		Integer linkLevel = exportJob.getLinkLevel();
		List<TransformerArguments> transformerArgumentsList = exportJob.getPackagingTransformations();
		List<TransformerArgumentValues> transformetArgumentvalues = ExportAssetInfoAdapter.convertToTransformerArgumentValues(transformerArgumentsList);
		Boolean isAllLinkTypes = exportJob.isAllLinkTypes();
		Boolean includeManifestInXML = exportJob.isIncludeManifestInXML();
		Boolean includePropertiesInXML = exportJob.isIncludePropertiesInXML();
		List<AssetLinkType> linkTypes = new ArrayList<AssetLinkType>();
		List<TeamsIdentifier> teamsIdList = exportJob.getLinkTypeIdentifiers();
		// A null id list on the job gives an empty chosen-types list. Each id otherwise becomes a
		// new AssetLinkType that carries only its type id.
		if(teamsIdList != null){
			for (TeamsIdentifier teamsIdentifier : teamsIdList) {
				AssetLinkType assetLinkType = new AssetLinkType();
				assetLinkType.setTypeId(new ObjectRelationshipTypeIdentifier(teamsIdentifier.getTeamsId()));
				linkTypes.add(assetLinkType);
			}
		}
		// The link level is the only field that keeps its old value on the options when the job
		// has none. Every other field is overwritten.
		if(linkLevel != null){
			exportFilePrepOptions.setLinkLevel(linkLevel);	
		}
		exportFilePrepOptions.setIncludeManifestInXML(includeManifestInXML);
		exportFilePrepOptions.setIncludePropertiesInXML(includePropertiesInXML);
		exportFilePrepOptions.setChosenLinkTypes(linkTypes);
		exportFilePrepOptions.setTransformerArguments(transformetArgumentvalues);
		exportFilePrepOptions.setAllLinkTypes(isAllLinkTypes);


	}

}
