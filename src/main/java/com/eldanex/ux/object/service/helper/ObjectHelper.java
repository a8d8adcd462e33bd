/*
 * Checks whether one permission set grants every permission that is switched on in a second,
 * required set.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.ux.object.bean.ObjectPermissions;

public class ObjectHelper {

	/**
	 * Returns false if either argument is null. Otherwise the ten flags are checked in turn, the
	 * first required flag that permissions lacks ends the chain with false, and flags that are not
	 * required are ignored. Example: required {deletable, exportable} against granted {deletable}
	 * gives false, while a required set with nothing on gives true for any non-null permissions.
	 */
	public static boolean hasAllEnabledPermissions(ObjectPermissions permissions, ObjectPermissions permissionsToInclude){
		boolean result = false;
		
		if(permissions!=null && permissionsToInclude!=null){
			result = true;
			if(permissionsToInclude.isCommentsEditable() && permissions.isCommentsEditable()==false)
				result = false;
			else if(permissionsToInclude.isContentEditable() && permissions.isContentEditable()==false)
				result = false;
			else if(permissionsToInclude.isDeletable() && permissions.isDeletable()==false)
				result = false;
			else if(permissionsToInclude.isMasterViewable() && permissions.isMasterViewable()==false)
				result = false;
			else if(permissionsToInclude.isMetadataEditable() && permissions.isMetadataEditable()==false)
				result = false;
			else if(permissionsToInclude.isPreviewViewable() && permissions.isPreviewViewable()==false)
				result = false;
			else if(permissionsToInclude.isSecurityEditable() && permissions.isSecurityEditable()==false)
				result = false;
			else if(permissionsToInclude.isThumbnailViewable() && permissions.isThumbnailViewable()==false)
				result = false;
			else if(permissionsToInclude.isCheckoutable() && permissions.isCheckoutable()==false)
				result = false;
			else if(permissionsToInclude.isExportable() && permissions.isExportable()==false)
				result = false;
		}
		return result;		
	}
}
