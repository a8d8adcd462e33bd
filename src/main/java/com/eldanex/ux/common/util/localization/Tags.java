package com.eldanex.ux.common.util.localization;

/**
 * This class provides known localization tags that can be included in Assets or
 * Folders. These tags should contain values such as the following:
 *
 * <p/>
 * {@code I18N_ASSET_VERSION__LATER_VERSIONS__NAME}
 * <p/>
 * {@code I18N_CONTAINER_RELATIONSHIP__CONTAINED_IN_FOLDER__DESCRIPTION}
 */
public final class Tags
{
    /**
     * This is the portion of all localization tags that will help identify text
     * in a potentially lengthy string as being a localization tag instead of a
     * simple phrase
     */
    public static final String MARKER_PREFIX = "I18N_";

    /**
     * The tags used for Custom Relationship localization processing
     */
    public static class Relationships
    {
        /**
         * Every tag starts with MARKER_PREFIX so text scanners can tell a tag from a plain phrase.
         */
        public static final String ASSET_LINK_TYPE_GROUP_TAG = MARKER_PREFIX + "ASSET_LINK_TYPE_GROUP";
        
        /**
         * The value reads CONTAINER_LINK_TYPE_GROUP, not CONTAINER_RELATIONSHIP_TYPE_GROUP as the
         * constant name suggests; lookups must use the value.
         */
        public static final String CONTAINER_RELATIONSHIP_TYPE_GROUP_TAG = MARKER_PREFIX + "CONTAINER_LINK_TYPE_GROUP";
        
        /**
         * Group tag for the asset version relationships whose name, description and break action
         * tags follow below.
         */
        public static final String ASSET_VERSION_RELATIONSHIP_TYPE_GROUP_TAG = MARKER_PREFIX + "ASSET_VERSION_GROUP";

        /**
         * When using localization on custom relationships, the name of the
         * relationship can be replaced with this tag. At runtime, the system
         * will look up the value in a resource bundle and use the result of
         * that.
         */
        public static final String CONTAINER_RELATIONSHIP_CONTAINED_IN_FOLDER_NAME = MARKER_PREFIX
                + "CONTAINER_RELATIONSHIP__CONTAINED_IN_FOLDER__NAME";
        /**
         * When using localization on custom relationships, the description of
         * the relationship can be replaced with this tag. At runtime, the
         * system will look up the value in a resource bundle and use the result
         * of that.
         */
        public static final String CONTAINER_RELATIONSHIP_CONTAINED_IN_FOLDER_DESCRIPTION_TAG = MARKER_PREFIX
                + "CONTAINER_RELATIONSHIP__CONTAINED_IN_FOLDER__DESCRIPTION";
        /**
         * When using localization on custom relationships, the break action
         * description of the relationship can be replaced with this tag. At
         * runtime, the system will look up the value in a resource bundle and
         * use the result of that.
         */
        public static final String CONTAINER_RELATIONSHIP_CONTAINED_IN_FOLDER_BREAK_ACTION_NAME_TAG = MARKER_PREFIX
                + "CONTAINER_RELATIONSHIP__CONTAINED_IN_FOLDER__BREAK_ACTION";

        /**
         * When using localization on asset version relationships, the logical
         * name of the relationship can be replaced with this tag. At runtime,
         * the system will look up the value in a resource bundle and use the
         * result of that
         */
        public static final String ASSET_VERSION_LATEST_VERSION_NAME = MARKER_PREFIX
                + "ASSET_VERSION__LATEST_VERSION__NAME";
        /**
         * When using localization on asset version relationships, the logical
         * description of the relationship can be replaced with this tag. At
         * runtime, the system will look up the value in a resource bundle and
         * use the result of that
         */
        public static final String ASSET_VERSION_LATEST_VERSION_DESCRIPTION_TAG = MARKER_PREFIX
                + "ASSET_VERSION__LATEST_VERSION__DESCRIPTION";
        /**
         * When using localization on asset version relationships, the logical
         * break action name of the relationship can be replaced with this tag.
         * At runtime, the system will look up the value in a resource bundle
         * and use the result of that
         */
        public static final String ASSET_VERSION_LATEST_VERSION_BREAK_ACTION_NAME_TAG = MARKER_PREFIX
                + "ASSET_VERSION__LATEST_VERSION__BREAK_ACTION";

        /**
         * When using localization on asset version relationships, the logical
         * name of the relationship can be replaced with this tag. At runtime,
         * the system will look up the value in a resource bundle and use the
         * result of that
         */
        public static final String ASSET_VERSION_HISTORY_NAME = MARKER_PREFIX
                + "ASSET_VERSION__HISTORY__NAME";
        /**
         * When using localization on asset version relationships, the logical
         * description of the relationship can be replaced with this tag. At
         * runtime, the system will look up the value in a resource bundle and
         * use the result of that
         */
        public static final String ASSET_VERSION_HISTORY_DESCRIPTION_TAG = MARKER_PREFIX
                + "ASSET_VERSION__HISTORY__DESCRIPTION";
        /**
         * When using localization on asset version relationships, the logical
         * break action name of the relationship can be replaced with this tag.
         * At runtime, the system will look up the value in a resource bundle
         * and use the result of that
         */
        public static final String ASSET_VERSION_HISTORY_BREAK_ACTION_NAME_TAG = MARKER_PREFIX
                + "ASSET_VERSION__HISTORY__BREAK_ACTION";

        /**
         * When using localization on asset version relationships, the logical
         * name of the relationship can be replaced with this tag. At runtime,
         * the system will look up the value in a resource bundle and use the
         * result of that
         */
        public static final String ASSET_VERSION_PREVIOUS_VERSIONS_NAME = MARKER_PREFIX
                + "ASSET_VERSION__PREVIOUS_VERSIONS__NAME";
        /**
         * When using localization on asset version relationships, the logical
         * description of the relationship can be replaced with this tag. At
         * runtime, the system will look up the value in a resource bundle and
         * use the result of that
         */
        public static final String ASSET_VERSION_PREVIOUS_VERSION_DESCRIPTION_TAG = MARKER_PREFIX
                + "ASSET_VERSION__PREVIOUS_VERSIONS__DESCRIPTION";
        /**
         * When using localization on asset version relationships, the logical
         * break action name of the relationship can be replaced with this tag.
         * At runtime, the system will look up the value in a resource bundle
         * and use the result of that
         */
        public static final String ASSET_VERSION_PREVIOUS_VERSIONS_BREAK_ACTION_NAME_TAG = MARKER_PREFIX
                + "ASSET_VERSION__PREVIOUS_VERSIONS__BREAK_ACTION";

        /**
         * When using localization on asset version relationships, the logical
         * name of the relationship can be replaced with this tag. At runtime,
         * the system will look up the value in a resource bundle and use the
         * result of that
         */
        public static final String ASSET_VERSION_LATER_VERSIONS_NAME = MARKER_PREFIX
                + "ASSET_VERSION__LATER_VERSIONS__NAME";
        /**
         * When using localization on asset version relationships, the logical
         * description of the relationship can be replaced with this tag. At
         * runtime, the system will look up the value in a resource bundle and
         * use the result of that
         */
        public static final String ASSET_VERSION_LATER_VERSION_DESCRIPTION_TAG = MARKER_PREFIX
                + "ASSET_VERSION__LATER_VERSIONS__DESCRIPTION";
        /**
         * When using localization on asset version relationships, the logical
         * break action name of the relationship can be replaced with this tag.
         * At runtime, the system will look up the value in a resource bundle
         * and use the result of that
         */
        public static final String ASSET_VERSION_LATER_VERSIONS_BREAK_ACTION_NAME_TAG = MARKER_PREFIX
                + "ASSET_VERSION__LATER_VERSIONS__BREAK_ACTION";
    }
}
