/*
 * Defines four version-relationship type names and, for each one, an
 * AssetVersionRelationshipTypeIdentifier built from that same name. This keeps the string and
 * identifier forms of each relationship paired.
 */
package com.eldanex.ux.asset.service;

import com.eldanex.ux.asset.bean.AssetVersionRelationshipTypeIdentifier;

public class AssetServiceConstants {

    public static final String LATEST_VERSION_RELATIONSHIP_TYPE_NAME = "LATEST_VERSION";

    public static final String VERSION_HISTORY_RELATIONSHIP_TYPE_NAME = "VERSION_HISTORY";

    public static final String PREVIOUS_VERSIONS_RELATIONSHIP_TYPE_NAME = "PREVIOUS_VERSIONS";

    public static final String LATER_VERSIONS_RELATIONSHIP_TYPE_NAME = "LATER_VERSIONS";

    /**
     * Each identifier is built once, when the class initializes, from the name constant above it.
     * Renaming a relationship therefore means changing only its string.
     */
    public static final AssetVersionRelationshipTypeIdentifier LATEST_VERSION_RELATIONSHIP_TYPE_ID =
            new AssetVersionRelationshipTypeIdentifier(LATEST_VERSION_RELATIONSHIP_TYPE_NAME);

    public static final AssetVersionRelationshipTypeIdentifier VERSION_HISTORY_RELATIONSHIP_TYPE_ID =
            new AssetVersionRelationshipTypeIdentifier(VERSION_HISTORY_RELATIONSHIP_TYPE_NAME);

    public static final AssetVersionRelationshipTypeIdentifier PREVIOUS_VERSIONS_RELATIONSHIP_TYPE_ID =
            new AssetVersionRelationshipTypeIdentifier(PREVIOUS_VERSIONS_RELATIONSHIP_TYPE_NAME);

    public static final AssetVersionRelationshipTypeIdentifier LATER_VERSIONS_RELATIONSHIP_TYPE_ID =
            new AssetVersionRelationshipTypeIdentifier(LATER_VERSIONS_RELATIONSHIP_TYPE_NAME);
}
