/*
 * Maps the short client permission keys to SDK permission resource keys through a static table
 * filled once when the class loads. Its sixteen keys are the same strings as the sixteen values in
 * PolicyPermissionConstants, so a caller can pass one of those constants straight to
 * getSDKPermission.
 */
package com.eldanex.ux.security.service.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class PolicyPermissionHelper holds code to convert client permission
 * keys to SDK permission keys.
 */
public class PolicyPermissionHelper
{
	/** The client to SDK map. */
    private static Map<String, String> _clientToSDKPermissonMap = new HashMap<String, String>();
	
	/**
	 * Runs once at class initialization, so the table is full before the first lookup.
	 */
	static
	{
		_clientToSDKPermissonMap.put("assetViewPerm", "text.securityPolicy.permission.AssetViewPermission");
		_clientToSDKPermissonMap.put("commentsPerm", "text.securityPolicy.permission.CommentsPermission");
		_clientToSDKPermissonMap.put("contenteditPerm", "text.securityPolicy.permission.ContentEditPermission");
		_clientToSDKPermissonMap.put("custom01Perm", "text.securityPolicy.permission.Custom01Permission");
		_clientToSDKPermissonMap.put("custom02Perm", "text.securityPolicy.permission.Custom02Permission");
		// The key has no leading zero, matching the value of CUSTOM03_PERMISSION, so lookups with
		// that constant succeed.
		_clientToSDKPermissonMap.put("custom3Perm", "text.securityPolicy.permission.Custom03Permission");
		_clientToSDKPermissonMap.put("custom04Perm", "text.securityPolicy.permission.Custom04Permission");
		_clientToSDKPermissonMap.put("deleteassetPerm", "text.securityPolicy.permission.DeleteAssetPermission");
		_clientToSDKPermissonMap.put("editparentsPerm", "text.securityPolicy.permission.EditParentsPermission");
		_clientToSDKPermissonMap.put("exportPerm", "text.securityPolicy.permission.ExportPermission");
		_clientToSDKPermissonMap.put("membershipeditPerm", "text.securityPolicy.permission.MembershipEditPermission");
		_clientToSDKPermissonMap.put("metadateditPerm", "text.securityPolicy.permission.MetaDataEditPermission");
		_clientToSDKPermissonMap.put("previewPerm", "text.securityPolicy.permission.PreviewViewPermission");
		_clientToSDKPermissonMap.put("projectViewPerm", "text.securityPolicy.permission.ProjectViewPermission");
		_clientToSDKPermissonMap.put("subscribePerm", "text.securityPolicy.permission.SubscribePermission");
		_clientToSDKPermissonMap.put("summaryViewPerm", "text.securityPolicy.permission.SummaryViewPermission");
	}
	/**
	 * Get SDK Permission
	 * 
	 * @param clientPermKey
	 *            The given Client Permission
	 * 
	 * @return SDK Permission, or null if the key is unknown
	 */
	public static String getSDKPermission(String clientPermKey)
	{
		// Exact, case-sensitive lookup: "exportPerm" yields
		// "text.securityPolicy.permission.ExportPermission", while "ExportPerm", a null key or any
		// unlisted key yields null.
		return _clientToSDKPermissonMap.get(clientPermKey);
	}
	
}
