/*
 * Stand-in for the DAM server's SDK (not the real server): metadata constants.
 */
package com.eldanex.metadata;

import com.eldanex.entity.TeamsIdentifier;

public final class MetadataConstants {

    /** The model of the assets that stand for users (participants). */
    public static final TeamsIdentifier PARTICIPANT_MODEL_ID = new TeamsIdentifier("PARTICIPANT_MODEL_ID");

    private MetadataConstants() {
    }
}
