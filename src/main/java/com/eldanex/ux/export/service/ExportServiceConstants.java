package com.eldanex.ux.export.service;

import com.eldanex.entity.TeamsIdentifier;

public class ExportServiceConstants {
    public static final String ExportJobKey = "ExportJobKey";
    /**
     * Fixed key strings; a key only works if it matches an identifier the server holds.
     */
    public static final TeamsIdentifier TRANSFORMER_ID_EMAIL_URL = new TeamsIdentifier("ELDANEX.TRANSFORMER.PROFILE.E-MAILURL");
    public static final TeamsIdentifier PRESERVE_EXPORT_CONTENT_ORDER_PREFERENCE_ID = new TeamsIdentifier("ELDANEX.PREFERENCE.EXPORT.PRESERVE_EXPORT_CONTENT_ORDER");

    public static final String ExportFolder = "FOLDER";
}
