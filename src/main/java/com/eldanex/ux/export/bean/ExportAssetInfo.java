/*
 * Holds the export settings for one asset, on top of whatever ExportInfo carries: whether master
 * content is included, chosen transformer arguments, renditions, version choices, a swap target
 * and sub-file choices. It pairs each chosen list with a list of what is on offer:
 * availableTransformers, availableRenditions and availableSubfilesToExport. The class is plain
 * state reached through getters and setters. No method checks one field against another, validates
 * a value or copies a list. Callers therefore decide how the chosen and available lists relate and
 * in what order they are filled.
 */
package com.eldanex.ux.export.bean;

import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContentIdentifier;

import java.util.List;

public class ExportAssetInfo extends ExportInfo{

	/**
	 * The flag is only stored and returned; this class attaches no behaviour to it and does not
	 * relate it to renditionsToInclude.
	 */
	private boolean exportMasterContent;
	private List<TransformerArgumentValues> transformerArguments;
	private List<String> renditionsToInclude;
	private boolean useLatestVersion;
	private boolean swapable;
	/**
	 * Both version fields start at -1 and keep that value until their setters run, so -1 is what a
	 * reader sees if nothing was stored; neither is checked against useLatestVersion.
	 */
	private int currentVersion = -1;
	private int swapableVersion = -1;
	private AssetIdentifier swapableId;
	/**
	 * Declared with no access modifier, so other classes in com.eldanex.ux.export.bean can read or
	 * replace it directly without going through the accessors.
	 */
	List<TransformerSummary> availableTransformers;
	private List<String> availableRenditions;
	private boolean includeAllSubFiles;
	/**
	 * The three sub-file fields are independent: no code here keeps the chosen list within the
	 * available list, or clears it when includeAllSubFiles is set.
	 */
	private List<ContentIdentifier> subfilesToExport;
	private List<ContentIdentifier> availableSubfilesToExport;
	
	public boolean isSwapable() {
		return swapable;
	}
	
	public void setSwapable(boolean swapable) {
		this.swapable = swapable;
	}
	
	public boolean isExportMasterContent() {
		return exportMasterContent;
	}
	public void setExportMasterContent(boolean exportMasterContent) {
		this.exportMasterContent = exportMasterContent;
	}
	public List<TransformerArgumentValues> getTransformerArguments() {
		return transformerArguments;
	}
	/**
	 * Like every list setter here, it stores the caller's list reference itself and accepts null,
	 * so later changes to that list show through the getter.
	 */
	public void setTransformerArguments(
			List<TransformerArgumentValues> transformerArguments) {
		this.transformerArguments = transformerArguments;
	}
	public List<String> getRenditionsToInclude() {
		return renditionsToInclude;
	}
	public void setRenditionsToInclude(List<String> renditionsToInclude) {
		this.renditionsToInclude = renditionsToInclude;
	}
	
	public int getCurrentVersion() {
		return currentVersion;
	}
	
	public int getSwapableVersion() {
		return swapableVersion;
	}
	
	public void setCurrentVersion(int currentVersion) {
		this.currentVersion = currentVersion;
	}
	
	public void setSwapableVersion(int swapableVersion) {
		this.swapableVersion = swapableVersion;
	}
	
	public AssetIdentifier getSwapableId() {
		return swapableId;
	}
	
	public void setSwapableId(AssetIdentifier swapableId) {
		this.swapableId = swapableId;
	}
	
	public List<TransformerSummary> getAvailableTransformers() {
		return availableTransformers;
	}
	
	public void setAvailableTransformers(
			List<TransformerSummary> availableTransformers) {
		this.availableTransformers = availableTransformers;
	}
	public List<String> getAvailableRenditions() {
		return availableRenditions;
	}
	public void setAvailableRenditions(List<String> availableRenditions) {
		this.availableRenditions = availableRenditions;
	}
	
	public boolean isUseLatestVersion() {
		return useLatestVersion;
	}
	
	public void setUseLatestVersion(boolean useLatestVersion) {
		this.useLatestVersion = useLatestVersion;
	}
	
	public boolean isIncludeAllSubFiles() {
		return includeAllSubFiles;
	}
	
	public void setIncludeAllSubFiles(boolean includeAllSubFiles) {
		this.includeAllSubFiles = includeAllSubFiles;
	}
	
	public List<ContentIdentifier> getSubfilesToExport() {
		return subfilesToExport;
	}
	
	public void setSubfilesToExport(List<ContentIdentifier> subfilesToExport) {
		this.subfilesToExport = subfilesToExport;
	}
	
	public List<ContentIdentifier> getAvailableSubfilesToExport() {
		return availableSubfilesToExport;
	}
	
	public void setAvailableSubfilesToExport(
			List<ContentIdentifier> availableSubfilesToExport) {
		this.availableSubfilesToExport = availableSubfilesToExport;
	}
	
	
}
