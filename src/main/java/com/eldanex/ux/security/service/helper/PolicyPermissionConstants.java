package com.eldanex.ux.security.service.helper;

/**
 * The Class PolicyPermissionConstants holds common constants for Permission.
 */
public interface PolicyPermissionConstants
{

	/** The constant for AssetView Permission */
	public static final String ASSET_VIEW_PERMISSION = "assetViewPerm";
	
	/** The constant for Summary View Permission */
	public static final String SUMMARY_VIEW_PERMISSION = "summaryViewPerm";
	
	/** The constant for Preview Permission */
	public static final String PREVIEW_PERMISSION = "previewPerm";
	
	/** The constant for Project View Permission */
	public static final String PROJECT_VIEW_PERMISSION = "projectViewPerm";
	
	/** The constant for Export Permission */
	public static final String EXPORT_PERMISSION = "exportPerm";
	
	/** The constant for Subscribe Permission */
	public static final String SUBSCRIBE_PERMISSION = "subscribePerm";
	
	/** The constant for Comments Permission */
	public static final String COMMENTS_PERMISSION = "commentsPerm";
	
	/** The constant for MetaData Permission */
	public static final String METADATAEDIT_PERMISSION = "metadateditPerm";
	
	/** The constant for Content Permission */
	public static final String CONTENTEDIT_PERMISSION = "contenteditPerm";
	
	/** The constant for Membership Permission */
	public static final String MEMBERSHIPEDIT_PERMISSION = "membershipeditPerm";
	
	/** The constant for DeleteAsset Permission */
	public static final String DELETEASSET_PERMISSION = "deleteassetPerm";
	
	/** The constant for Editparent Permission */
	public static final String EDITPARENTS_PERMISSION = "editparentsPerm";
	
	/** The constant for Custom01 Permission */
	public static final String CUSTOM01_PERMISSION = "custom01Perm";
	
	/** The constant for Custom02 Permission */
	public static final String CUSTOM02_PERMISSION = "custom02Perm";
	
	/** The constant for Custom03 Permission */
	public static final String CUSTOM03_PERMISSION = "custom3Perm";
	
	/** The constant for Custom04 Permission */
	public static final String CUSTOM04_PERMISSION = "custom04Perm";
	
}
