/*
 * Lets gallery, spreadsheet, inspector and editor preferences expose their displayed fields
 * through one Serializable type.
 */
package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.metadata.bean.MetadataCollection;

import java.io.Serializable;

public interface ViewPreferences extends Serializable
{
   public MetadataCollection getDisplayedFields();
}
