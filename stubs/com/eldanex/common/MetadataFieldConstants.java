/*
 * Stand-in for the DAM server's SDK (not the real server): ids of the built-in metadata fields.
 */
package com.eldanex.common;

import com.eldanex.entity.TeamsIdentifier;

/**
 * Holds the identifiers of built-in metadata fields as shared static constants, each built once
 * from a fixed id string when the class loads.
 */
public class MetadataFieldConstants {

    public static final TeamsIdentifier METADATA_FIELD_ID__CONTENT_SUBTYPE = new TeamsIdentifier("ELDANEX.FIELD.CONTENT_SUBTYPE");

    public static final TeamsIdentifier METADATA_FIELD_ID__MODEL = new TeamsIdentifier("ELDANEX.FIELD.MODEL");

    public static final TeamsIdentifier METADATA_FIELD_ID__RENDITION_TYPE = new TeamsIdentifier("ELDANEX.FIELD.RENDITION_TYPE");

    public static final TeamsIdentifier METADATA_FIELD_ID_VIDEO_FRAME_HEIGHT = new TeamsIdentifier("ELDANEX.FIELD.VIDEO_FRAME_HEIGHT");

    public static final TeamsIdentifier METADATA_FIELD_ID_VIDEO_FRAME_WIDTH = new TeamsIdentifier("ELDANEX.FIELD.VIDEO_FRAME_WIDTH");

    public static final TeamsIdentifier METADATA_FIELD_ID__VIDEO_FRAMERATE = new TeamsIdentifier("ELDANEX.FIELD.VIDEO_FRAMERATE");

    public static final TeamsIdentifier METADATA_FIELD_ID__VIDEO_LOW_RES_LOC = new TeamsIdentifier("ELDANEX.FIELD.VIDEO_LOW_RES_LOC");

    public static final TeamsIdentifier METADATA_FIELD_ID__VIDEO_REFERENCE = new TeamsIdentifier("ELDANEX.FIELD.VIDEO_REFERENCE");

    public static final TeamsIdentifier METADATA_FIELD_ID__VIDEO_START_MSEC = new TeamsIdentifier("ELDANEX.FIELD.VIDEO.START MSEC");

    public static final TeamsIdentifier METADATA_FIELD_ID__VIDEO_END_MSEC = new TeamsIdentifier("ELDANEX.FIELD.VIDEO.END MSEC");

    public static final TeamsIdentifier METADATA_FIELD_ID__VIDEO_START_SMPTE = new TeamsIdentifier("ELDANEX.FIELD.VIDEO.START SMPTE");

    public static final TeamsIdentifier METADATA_FIELD_ID__VIDEO_END_SMPTE = new TeamsIdentifier("ELDANEX.FIELD.VIDEO.END SMPTE");
}
