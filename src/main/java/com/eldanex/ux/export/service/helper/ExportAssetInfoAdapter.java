/*
 * Copies per-asset export settings both ways between the front end ExportAssetInfo bean and the
 * back end AssetExportInformation, rebuilding each identifier from the other side's id string.
 * updateAssetExportInformation pushes UI edits into the back end entry, and updateAssetExportInfo
 * refreshes the UI bean from it. Both mutate their target in place and route transformer arguments
 * through the two public list converters, which ExportFilePrepOptionsAdapter also calls for
 * job-level packaging transformations.
 */
package com.eldanex.ux.export.service.helper;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.export.AssetExportInformation;
import com.eldanex.transformer.TransformerArguments;
import com.eldanex.ux.common.bean.ContentIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.TransformerIdentifier;
import com.eldanex.ux.export.bean.ExportAssetInfo;
import com.eldanex.ux.export.bean.TransformerArgumentValues;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class ExportAssetInfoAdapter.
 */
public class ExportAssetInfoAdapter {

	private static Log log = LogFactory.getLog(ExportAssetInfoAdapter.class);

	/**
	 * Update asset export information.
	 * 
	 * @param assetExportInfo
	 *            the asset export info
	 * @param assetExportInformation
	 *            the asset export information
	 */
	static void updateAssetExportInformation(ExportAssetInfo assetExportInfo, AssetExportInformation assetExportInformation) {
		// An asset id already on the back end entry is kept, and only a missing one is taken from
		// the front end id. A later update therefore never moves the entry to another asset.
		if (assetExportInformation.getAssetId() == null) {
			AssetIdentifier assetId = new AssetIdentifier(assetExportInfo.getId().getIdString());
			assetExportInformation.setAssetId(assetId);
		}
		assetExportInformation.setUseLatestVersion(assetExportInfo.isUseLatestVersion());
		assetExportInformation.setExportMasterContent(assetExportInfo.isExportMasterContent());
		List<TransformerArgumentValues> transformerArgumentsList = assetExportInfo.getTransformerArguments(); 
		// A null front end list leaves the back end with an empty list, not null. Any earlier
		// arguments on the entry are replaced either way.
		List<TransformerArguments> arguments= new ArrayList<TransformerArguments>();
		if(transformerArgumentsList != null){
			arguments = convertArgumentValuesToArguments(transformerArgumentsList);
		}
		assetExportInformation.setTransformerArguments(arguments);
		// A null front end list leaves the back end subfiles as they were. Any other list, even an
		// empty one, replaces them with a fresh list of converted ids, so an empty list clears the
		// subfiles.
		if (assetExportInfo.getSubfilesToExport() != null) {
			assetExportInformation.setSubfilesToExport(new ArrayList<TeamsIdentifier>());
			for (ContentIdentifier subfileId : assetExportInfo.getSubfilesToExport()) {
				assetExportInformation.getSubfilesToExport().add(new TeamsIdentifier(subfileId.getIdString()));
			}
		}
	}

	/**
	 * Update asset export info.
	 * 
	 * @param assetExportInformation
	 *            the asset export information
	 * @param assetExportInfo
	 *            the asset export info
	 */
	static void updateAssetExportInfo(AssetExportInformation assetExportInformation, ExportAssetInfo assetExportInfo) {
		// As in the opposite direction, an existing front end id is kept and only a missing one is
		// built from the asset's id string.
		if (assetExportInfo.getId() == null) {
			ObjectIdentifier id = new ObjectIdentifier(assetExportInformation.getAssetId().getTeamsId());
			assetExportInfo.setId(id);
		}
		assetExportInfo.setUseLatestVersion(assetExportInformation.isUseLatestVersion());
		assetExportInfo.setExportMasterContent(assetExportInformation.isExportMasterContent());
		// Renditions flow only this way: updateAssetExportInformation never writes them back to
		// the back end.
		assetExportInfo.setRenditionsToInclude(assetExportInformation.getRenditionsToInclude());
		List<TransformerArguments> arguments = assetExportInformation.getTransformerArguments();
		List<TransformerArgumentValues> transformerArgumentValues = new ArrayList<TransformerArgumentValues>();
		if(arguments != null){
			transformerArgumentValues = convertToTransformerArgumentValues(arguments);
		}
		assetExportInfo.setTransformerArguments(transformerArgumentValues);
		// Unlike the opposite direction, an empty back end list is treated like null. The front
		// end subfile list is then left untouched rather than cleared.
		if (assetExportInformation.getSubfilesToExport() != null && assetExportInformation.getSubfilesToExport().size() > 0) {
			List<ContentIdentifier> subfilesToExport = new ArrayList<ContentIdentifier>();
			assetExportInfo.setSubfilesToExport(subfilesToExport);
			for (TeamsIdentifier contentIdentifier : assetExportInformation.getSubfilesToExport()) {
				assetExportInfo.getSubfilesToExport().add(new ContentIdentifier(contentIdentifier.getTeamsId()));
			}

		}
	}
	
	/**
	 * Convert to TransformerArgumentValues from Transformer Arguments
	 * @param transformerArgumentsList
	 */
	public static List<TransformerArgumentValues> convertToTransformerArgumentValues(List<TransformerArguments> transformerArgumentsList){
		List<TransformerArgumentValues> results = new ArrayList<TransformerArgumentValues>();
		// A null input yields an empty list rather than null. The output keeps the input's order,
		// one value per element.
		if(transformerArgumentsList != null){
			for (TransformerArguments transformerArguments : transformerArgumentsList){
				// The transformer id is rebuilt from its id string. An element whose transformer
				// id is null throws NullPointerException.
				String id = transformerArguments.getTransformerId().getTeamsId();
				TransformerIdentifier transformerIdentifier = new TransformerIdentifier(id);
				List<String> arguments = transformerArguments.getArguments();
				String name = transformerArguments.getName();

				TransformerArgumentValues  transformerArgumentValues = new TransformerArgumentValues();
				transformerArgumentValues.setName(name);
				transformerArgumentValues.setTransformerId(transformerIdentifier);
				transformerArgumentValues.setArguments(arguments);
				results.add(transformerArgumentValues);
			}	
		}
		return results;
	}

	/**
	 * Convert to Transformer Arguments from Transformer argument values
	 * 
	 * @param transformerArgumentValuesList
	 */
	public static List<TransformerArguments> convertArgumentValuesToArguments(List<TransformerArgumentValues> transformerArgumentValuesList) {
		List<TransformerArguments> results = new ArrayList<TransformerArguments>();
		// A null input yields an empty list, so callers can pass the result straight to a setter
		// without a null check.
		if(transformerArgumentValuesList != null){
			for(TransformerArgumentValues transformerArgumentValues : transformerArgumentValuesList){
				TransformerArguments transformerArguments = convertTransformArguments(transformerArgumentValues);
				results.add(transformerArguments);
			}
		}
		return results;
	}

	/**
	 * Builds one back end TransformerArguments from a front end value, rebuilding the transformer
	 * id from its id string and passing the name and argument list through. A null transformer id
	 * throws NullPointerException.
	 */
	public static TransformerArguments convertTransformArguments(TransformerArgumentValues transformerArgumentValues) {
		List<String> arguments = transformerArgumentValues.getArguments();
		String name = transformerArgumentValues.getName();
		TeamsIdentifier id = new TeamsIdentifier((transformerArgumentValues.getTransformerId().getIdString()));
		TransformerArguments transformerArguments = new TransformerArguments(id, name, arguments);
		return transformerArguments;
	}
}
