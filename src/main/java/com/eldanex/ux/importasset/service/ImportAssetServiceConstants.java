package com.eldanex.ux.importasset.service;

/**
 * Shared names for import lookups. The first three are public. The last two are visible only
 * inside this package.
 */
public class ImportAssetServiceConstants {

    /** Application level resource file component & key for Teams system exclude models listing */
    public static final String TRESOURCE_COMPONENT_WEB = "WEB";
    /**
     * Together with the component and value name, this key selects the resource value that lists
     * the models to leave out of import.
     */
    public static final String TRESOURCE_KEY_GENERAL = "GENERAL";
    public static final String TRESOURCE_VALNAME_EXCLUDE_MODELS = "EXCLUDE_MODELS";

    /**
     * The name spelling is kept as it stands. The value matches the "&metadata;" entity reference
     * that metadata-only asset records point at.
     */
    static final String METATADATAT_LOCAL_REFERENCE_ID = "metadata";
    static final int METADATA_ONLY_ASSET_MIN_INDEX = 1;

}
