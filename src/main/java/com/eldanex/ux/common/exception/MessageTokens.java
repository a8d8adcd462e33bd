/*
 * Declares one final class that holds nothing but public static final String constants, each set
 * from a string literal, so it has no methods, no mutable state and no call order. Java code
 * refers to a constant by its name, but only the literal exists at run time, so renaming a
 * constant and changing its literal have different effects. Because each initializer is a literal,
 * every field is a compile-time constant: the compiler copies the literal into each class that
 * reads it, so a changed value reaches another class only once that class is recompiled. Comments
 * inside group the constants by the service or feature area they serve.
 */
package com.eldanex.ux.common.exception;

/**
 * The "nls" key stops tools that check for non-externalized string literals from flagging each
 * literal below; it does not change the constants' values or how they compile.
 */
@SuppressWarnings("nls")
public final class MessageTokens {

	//Generic validation
	public static final String ERROR_NULL_PARAMETER = "error-null-parameter";
	/**
	 * Its literal differs from the one for a null parameter, so a receiver comparing strings can
	 * tell a missing list from a list that is present but has no elements.
	 */
	public static final String ERROR_EMPTY_LIST_ARGUMENT = "error-empty-list-argument";
	public static final String ERROR_INVALUD_PARAMETER_TYPE = "error-invalid-parameter-type";
	/**
	 * Its literal differs from the bulk-limit value on the next line, so a selection that is
	 * malformed and one that is too large reach the receiver as different strings.
	 */
	public static final String ERROR_INVALID_SELECTION = "error-invalid-selection";
	public static final String ERROR_SELECTION_BEYOND_BULK_LIMIT = "error-selection-beyond-bulk-limit";
	/**
	 * This is a general lock value. The asset locking and object-edit locking cases further down
	 * have their own literals, and a receiver can tell these apart only by the string. Keep each
	 * new literal distinct from these three.
	 */
	public static final String ERROR_LOCK_FAILED = "error-lock-failed";
	
	
	//SDK related
	public static final String ERROR_ACCESING_SDK_RESULT = "error-accessing-sdk-result";
	
	//Login
	public static final String ERROR_LOGIN_FAILED = "error-login-failed";
	/**
	 * The user, password and session id inputs each get their own literal rather than sharing the
	 * generic null-parameter value, so the string alone shows which login input was absent.
	 */
	public static final String ERROR_LOGIN_USER_NULL = "error-login-user-null";
	public static final String ERROR_LOGIN_PASSWORD_NULL = "error-login-password-null";
	public static final String ERROR_LOGIN_SESSIONID_NULL = "error-login-sessionid-null";
	public static final String ERROR_LOGIN_FROM_ENTRY_POINT_FAILED = "error-login-from-entry-point-failed";
	public static final String ERROR_LOGIN_LOGOUT_FAILED = "error-login-logout-failed";
	/**
	 * Its literal differs from that of ERROR_INVALID_SESSION below, so an equality check against
	 * one of the two never matches the other. Pick the constant whose string the receiver expects.
	 */
	public static final String ERROR_LOGIN_SESSION_NOTFOUND = "error-login-session-notfound";
	public static final String ERROR_RESETPASSWORD_FAILED = "error-resetpassword-failed";
	public static final String ERROR_CHANGEPASSWORD_FAILED =  "error-changepassword-failed";
	public static final String ERROR_VALIDATEPASSWORD_FAILED = "error-validatepassword-failed";
	public static final String ERROR_SESSIONKEEPALIVE_FAILED = "error-sessionkeepalive-failed";
	public static final String ERROR_INVALID_SESSION = "error-invalid-session";

	//FeaturePermissionService
	public static final String ERROR_GET_FEATUREPERMISSIONS_FAILED = "error-get-featurepermissions-failed";
	public static final String ERROR_FEATUREPERMISSIONS_NOTFOUND = "error-featurepermissions-notfound";
	/**
	 * The literal has one segment that the constant name lacks. To trace where this value is
	 * produced or consumed outside Java, search for the literal rather than the name.
	 */
	public static final String ERROR_OTMM_SPECIFIC_TICKET_NULL = "error-otmm-specific-otds-ticket-null";
	
	//SystemSetting
	public static final String ERROR_SYSTEMSETTING_NOTFOUND = "error-systemsettings-notfound";
	/**
	 * A setting that cannot be found and a setting id that is invalid carry different literals, so
	 * a receiver can report the two cases apart.
	 */
	public static final String ERROR_INVALID_SYSTEMSETTING_ID = "error-invalid-systemsetting-id";
	
	//SystemSettingsService
	public static final String ERROR_RETRIEVE_SYSTEMSETTINGS_FAILED = "error-retrieve-systemsettings-failed";
	/**
	 * This literal and the next three leave out the "retrieve" segment that the other constants in
	 * this group carry. A text search for "error-retrieve-" therefore misses these four.
	 */
	public static final String ERROR_RETRIEVE_ANNOUNCEMENTS_FAILED = "error-announcements-failed";
	public static final String ERROR_RETRIEVE_ADMINEMAILADDRESS_FAILED = "error-adminemailaddress-failed";
	public static final String ERROR_RETRIEVE_BASESERVERURL_FAILED = "error-baseserverurl-failed";
	public static final String ERROR_RETRIEVE_PASSWORDRULES_FAILED = "error-passwordrules-failed";
	public static final String ERROR_RETRIEVE_BRANDING_FAILED = "error-retrieve-branding-failed";
	public static final String ERROR_RETRIEVE_SESSIONTIMEOUT_FAILED = "error-retrieve-sessiontimeout-failed";
	public static final String ERROR_RETRIEVE_PROCESSPOLLINGINTERVAL_FAILED = "error-retrieve-processpollinginterval-failed";
	public static final String ERROR_RETRIEVE_PROCESSLISTRECORDCOUNT_FAILED = "error-retrieve-processlistrecordcount-failed";
	public static final String ERROR_RETRIEVE_DOWNLOADFILESIZELIMIT_FAILED = "error-retrieve-downloadfilesizelimit-failed";
	public static final String ERROR_RETRIEVE_SEARCHRESULTCOUNTLIMIT_FAILED = "error-retrieve-searchresultcountlimit-failed";
	public static final String ERROR_RETRIEVE_IMPORTFILESSIZELIMIT_FAILED = "error-retrieve-importfilessizelimit-failed";
	public static final String ERROR_RETRIEVE_VERSIONINFO_FAILED = "error-retrieve-versioninfo-failed";
	/**
	 * The literal carries the segment "adminui", which the constant name lacks. Search by the
	 * literal when looking for uses of this value in non-Java resources.
	 */
	public static final String ERROR_RETRIEVE_ADMINLOGINSTATUS_FAILED = "error-retreive-adminuiloginstatus-failed";

	//PropertyPresetService
	public static final String ERROR_PROPERTY_PRESET_RETRIEVAL_FAILED = "error-sdk-property-preset-retrieveal-failed";
	/**
	 * The first two literals in this group begin with "error-sdk-" and the rest with plain
	 * "error-". Grouping these values by string prefix would split the group in two.
	 */
	public static final String ERROR_PROPERTY_PRESET_SECURITY_POLICY_RETRIEVEAL_FAILED = "error-sdk-security-policies-retrieval-failed";
	public static final String ERROR_PROPERTY_PRESET_SDK_METATADATA_PROFILE_CREATION = "error-creating-metadata-profile-from-shortcut";
	public static final String ERROR_PROPERTY_PRESET__SDK_RETRIEVE_VOCAB_TERMS = "error-retrieving-vocab-terms-for-metadata-profile";
	/**
	 * The name differs from ERROR_NULL_PARAMETER at the top by a single letter, but the two
	 * literals share no wording. Choosing one constant or the other changes which string the
	 * receiver gets, so check the receiver before swapping them.
	 */
	public static final String ERROR_NULL_PARAMATER = "error-attempt-to-pass-in-null-parameter";
	/**
	 * The literal contains capital letters. Any case-sensitive comparison, such as String.equals
	 * or a switch on the value, must match that casing exactly.
	 */
	public static final String ERROR_SECURITY_SESSION_FAILED = "error-attempting-to-retrieve-Security-Session";
	public static final String ERROR_PROPERTY_PRESET_SDK_RETRIEVING_METADATA_MODEL = "error-retrieving-metadata-model-for-profile";
	/**
	 * The literal mixes underscores with hyphens. Matches on it must keep the underscores, and
	 * tools that split keys on hyphens alone will treat "legacy_id" as one word.
	 */
	public static final String ERROR_PROPERTY_PRESET_RETRIEVING_LEGACY_ID_TO_TEAMS_ID_MODEL_MAP = "error-retrieving-legacy_id-to-teams_model_id_map";
	public static final String ERROR_PROPERTY_PRESET_RETRIEVING_METADATA_VALUES_FOR_MODEL = "error-retirieving-metatadata-values-for-model";
	public static final String ERROR_PROPERTY_PRESET_RETRIEVING_DAM_OBJECTS_FOR_TEMPLATES = "error-retrieving-dam-objects-for-templates";
	public static final String ERROR_PROPERTY_PRESET_CONVERTING_CATEGORY_SUMMARY_TO_CATEGORY = "error-converting-category-summary-to-category";

	//AssetService
	public static final String ERROR_INTERNAL_FAILED = "error-internal-error";
	public static final String ERROR_CHECKOUT_FAILED = "error-checkout-error";
	public static final String ERROR_CANCEL_CHECKOUT_FAILED = "error-cancel-checkout-error";
	/**
	 * This literal and the one on the next line hold a space between two words, so exact matches
	 * must include that space.
	 */
	public static final String ERROR_LOCKING_ASSETS_FAILED = "error-locking asset-error";
	public static final String ERROR_UNLOCKING_ASSETS_FAILED = "error-unlocking asset-error";
	public static final String ERROR_SUBSCRIBE_ASSET_FAILED = "error-subscribing-to-asset";
	public static final String ERROR_UNSUBSCRIBE_ASSET_FAILED = "error-unsubscribing-to-asset";
	public static final String ERROR_RETRIEVE_ASSET_HISTORY_FAILED = "error-retrieving-asset-history";
	public static final String ERROR_RETRIEVE_ASSET_LINK_TYPES_FAILED = "error-retrieving-asset-link-ypes";
	/**
	 * Linking failures in general and an attempt to link something other than an asset have
	 * separate literals, so the receiver can tell a failed operation from a rejected input.
	 */
	public static final String ERROR_LINKING_ASSETS_FAILED = "error-linking-assets";
	public static final String ERROR_CANNOT_LINK_OBJECTS_OTHER_THAN_ASSTES = "error-cannot-link-objects-other-than-assets";
	public static final String ERROR_INITIATE_ATTACHCONTENT_PROCESS_FAILED = "error-initiate-checkin-process-failed";
	public static final String ERROR_INITIATE_CHECKIN_PROCESS_FAILED = "error-initiate-checkin-process-failed";
	/**
	 * A failed assignment of a rendition and a missing rendition-type flag produce different
	 * strings, so the receiver can tell an operation that failed from a request that lacked the
	 * flag.
	 */
	public static final String ERROR_ASSIGN_RENDITION_TO_ASSET_FAILED = "error-assigning-rendition-to-asset";
	public static final String ERROR_RENDITION_TYPE_FLAG_NOT_SET = "error-rendition-type-flag-not-set";
	public static final String ERROR_METADATA_RETRIEVAL_FAILED = "error-metadata-retrieval-failed";
	public static final String ERROR_METADATA_MODEL_ID_INVALID = "error-metadata-model-id-invalid";
	public static final String ERROR_PROCESS_SUMMARY_RETRIEVAL_FAILED = "error-process-summary-retrieval-failed";

	//TemplateService
	public static final String ERROR_GET_TEMPLATE_FAILED = "error-get-template-failed";
	public static final String ERROR_ADD_TEMPLATE_FAILED = "error-add-template-failed";
	/**
	 * Two name checks with separate literals: a name already in use, and a name that does not
	 * match the supplied id. Each failed check therefore reaches the receiver as its own string.
	 */
	public static final String ERROR_TEMPLATE_NAME_NOT_UNIQUE = "error-template-name-not-unique";
	public static final String ERROR_TEMPLATE_NAME_DOES_NOT_MATCH_ID = "error-template-name-does-not-match-id";
	public static final String ERROR_TEMPLATE_DOES_NOT_EXIST = "error-template-does-not-exist";
	public static final String ERROR_DELETE_TEMPLATE_FAILED = "error-delete-template-failed";
	public static final String ERROR_UPDATE_TEMPLATE_FAILED = "error-update-template-failed";
	
	//Proxy Queue Service
	public static final String ERROR_ADD_PROXY_QUEUE_FAILED = "error-add-proxy-queue-failed";
	
	/**
	 * No group comment comes before this constant or those after it, up to the user-preference
	 * ones. Their position in the class does not show which service they belong to.
	 */
	public static final String ERROR_RETRIEVING_CATEGORY_FROM_CATEGORY_ID = "error-retrieving-category-from-category-id";
	
	public static final String ERROR_INVALID_TEMPLATE = "error-template-invalid";
	public static final String ERROR_REQUEST_OUT_OF_BOUNDS = "error-request-out-of-bounds";
	public static final String ERROR_COLLECTION_DOES_NOT_EXIST = "error-collection-does-not-exist";
	public static final String ERROR_REQUEST_INVALID = "error-request-invalid";
	public static final String ERROR_COLLECTION_CORRUPT = "error-collection-corrupt";
	public static final String ERROR_SOURCE_INVALID = "error-source-invalid";
	public static final String ERROR_DESTINATION_INVALID = "error-destination-invalid";
	/**
	 * Its literal equals that of ERROR_INTERNAL_FAILED in the asset group. Run-time comparisons
	 * treat the two as the same value, and as compile-time constants with the same value they
	 * cannot both be case labels in one switch.
	 */
	public static final String ERROR_INTERNAL_ERROR = "error-internal-error";
	public static final String ERROR_RETRIEVE_OBJECTS_FAILED = "error-retrieve-objects-failed";
	public static final String ERROR_RETRIEVE_OBJECT_PROPERTIES_FAILED = "error-retrieve-object-properties-failed";
	public static final String ERROR_CREATE_OBJECT_SELECTION_FAILED = "error-create-object-selection-failed";
	public static final String ERROR_CREATE_SOURCE_COLLECTION_FAILED = "error-create-source-collection-failed";
	/**
	 * The literal's wording does not include "unknown" or "type". Find uses through the constant
	 * name, and match on the literal when checking what a receiver gets.
	 */
	public static final String ERROR_UNKNOWN_OBJECT_TYPE = "error-object-creation-failure";
	public static final String ERROR_METADATA_ELEMENT_MISSING = "error-metadata-missing";
	public static final String ERROR_INVALID_COLLECTION_SOURCE = "error-invalid-collection-source";
	public static final String ERROR_OBJECT_TYPE_COUNTS_NOT_REQUESTED = "error-object-type-counts-not-requested";
	public static final String ERROR_UNABLE_TO_RETRIEVE_CONTAINER = "error-unable-to-retrieve-container";
	public static final String ERROR_UNABLE_TO_RETRIEVE_CONTAINER_TYPES = "error-unable-to-retrieve-container-types";
	public static final String ERROR_NOT_CONTAINER = "error-not-container";
	public static final String ERROR_NOT_SUPPORTED_ON_ROOT = "error-not-supported-on-root";
	public static final String ERROR_DELETE_FAILURE = "error-delete-failure";
	public static final String ERROR_CREATION_FAILURE = "error-creation-failure";
	public static final String ERROR_INVALID_SOURCE = "error-invalid-source";
	public static final String ERROR_INVALID_CHILD_TYPE = "error-invalid-child-type";
	public static final String ERROR_ADD_FAILED = "error-add-failed";
	public static final String ERROR_REMOVE_FAILED = "error-remove-failed";
	/**
	 * The literal speaks of removing a container from its parents rather than repeating the
	 * constant name. Search for each form separately when tracing this value.
	 */
	public static final String ERROR_REMOVE_INCLUDES_CONTAINERS = "error-remove-container-from-parents";
	public static final String ERROR_CONTENTS_RETRIEVAL_FAILED = "error-contents-retrieval-failed";
	public static final String ERROR_UNSUPPORTED_OPERATION = "error-unsupported-operation";
	public static final String ERROR_RENAMING_FAILURE = "error-renaming-failure";
	/**
	 * These three constants carry the segment EXCEPTS in their names. The delete literal is the
	 * only one whose text contains "excepts"; the retrieval and save literals speak of templates
	 * for a container instead.
	 */
	public static final String ERROR_PROPERTY_TEMPLATE_EXCEPTS_RETRIEVAL_FAILED = "error-retrieving-templates-for-container";
	public static final String ERROR_PROPERTY_TEMPLATE_EXCEPTS_SAVE_OR_UPDATE_FAILED = "error-saving-or-updating-property-templates-for-container";
	public static final String ERROR_PROPERTY_TEMPLATE_EXCEPTS_DELETE__FAILED = "error-deleting-template-excepts-failed";
	/**
	 * Unlike its hyphenated neighbours, this literal separates words with dots. Any code that
	 * parses or groups these values by a separator has to handle both styles.
	 */
	public static final String ERROR_UNABLE_TO_UPDATE_DEFAULT_PROPERTY_TEMPLATE_ON_CONTAINER = "error.unable.to.update.deault.property.template.on.container";
	public static final String ERROR_USERPREFERENCES_RETRIEVAL_FAILED = "error-userpreference-retrieval-failed";
	public static final String ERROR_USERPREFERENCES_PREFERENCE_ID_INVALID = "error-userpreference-preference-id-invalid";
	public static final String ERROR_USERPREFERENCES_PREFERENCE_VALUE_INVALID = "error-userpreference-preference-value-invalid";
	public static final String ERROR_USERPREFERENCES_SAVE_FAILED = "error-userpreference-save-failed";
	
	/**
	 * This is the only constant here with a MESSAGE_ prefix. Its dot-separated literal begins with
	 * "message." rather than "error-", so a filter on the "error-" prefix skips it.
	 */
	public static final String MESSAGE_UNABLE_TO_PARSE_USER_PREFERENCE_XML = "message.error.userpreference.parse.xml";
	public static final String ERROR_RETRIEVE_CATEGORY_ASSETCOUNT_FAILED = "error-retrieve-category-assetcount-failed";
	public static final String ERROR_RETRIEVE_CATEGORY_PATH_FAILED = "error-retrieve-category-path-failed";
	public static final String ERROR_RETRIEVE_ROOT_CATEGORIES = "error-retrieve-root-categories-failed";
	public static final String ERROR_RETRIEVE_CATEGORY_BY_PATH_FAILED = "error-retrieve-category-by-path-failed";
	public static final String ERROR_RETRIEVE_CATEGORIES_BY_ID_FAILED = "error-retrieve-categories-by-id-failed";
	public static final String ERROR_RETRIEVE_CATEGORIES_BY_SEARCHSTRING_FAILED = "error-retrieve-categories-by-searchstring-failed";
	public static final String ERROR_RETRIEVE_CHILD_CATEGORIES_FAILED = "error-retrieve-child-categories-failed";
	
	public static final String ERROR_OBJECT_EDIT_FAILED = "error-object-edit-failed";
	/**
	 * Its literal differs from both ERROR_LOCK_FAILED and ERROR_LOCKING_ASSETS_FAILED, so a
	 * failure to lock during an edit reaches the receiver under its own string.
	 */
	public static final String ERROR_OBJECT_EDIT_COULDNOTLOCK = "error-object-edit-couldnotlock";
	public static final String ERROR_INVALID_OBJECT_TYPE = "error-invalid-object-type";

	public static final String ERROR_ACCESSING_LIGHTBOX = "error-accessing-lightbox";
	
	/**
	 * Each metadata element kind gets its own conversion-failure literal: field group, field,
	 * table and domain value. The string alone shows which kind failed to convert.
	 */
	public static final String ERROR_CONVERT_FIELDGROUP_FAILED = "error-convert-fieldgroup-failed";
	public static final String ERROR_CONVERT_FIELD_FAILED = "error-convert-field-failed";
	public static final String ERROR_CONVERT_TABLE_FAILED = "error-convert-table-failed";
	public static final String ERROR_CONVERT_DOMAINVALUE_FAILED = "error-convert-domainvalue-failed";
	
	//MetadataModelService Tokens
	public static final String ERROR_RETRIEVE_MODELS_FAILED = "error-retrieve-models-failed";
	/**
	 * Retrieving a single model and retrieving many have separate literals here, one differing
	 * from the other by a single "s". Exact comparisons keep them apart, but a substring check for
	 * the singular form also matches the plural.
	 */
	public static final String ERROR_RETRIEVE_MODEL_FAILED = "error-retrieve-model-failed";
	public static final String ERROR_RETRIEVE_FIELDGROUPS_FAILED = "error-retrieve-fieldgroups-failed";
	public static final String ERROR_RETRIEVE_FIELDS_FAILED = "error-retrieve-fields-failed";
	public static final String ERROR_RETRIEVE_TABLES_FAILED = "error-retrieve-tables-failed";	
	public static final String ERROR_RETRIEVE_DOMAINS_FAILED = "error-retrieve-domains-failed";
	public static final String ERROR_RETRIEVE_CASCADINGDOMAINS_FAILED = "error-retrieve-cascadingdomains-failed";
	/**
	 * Failing to fetch the cascading domains and failing to fetch their values carry different
	 * literals, so the receiver can tell which of the two steps failed.
	 */
	public static final String ERROR_RETRIEVE_CASCADINGDOMAIN_VALUES_FAILED = "error-retrieve-cascadingdomain-values-failed";	


	//DomainService Tokens
	public static final String ERROR_RETRIEVE_DOMAIN_FAILED = "error-retrieve-domain-failed";
	public static final String ERROR_RETRIEVE_DOMAIN_VALUES_BY_SEARCH_STRING_FAILED = "error-retrieve-domain-values-by-search-string-failed";	
	/**
	 * This constant and the next two all belong to the search-by-string lookup. Each names a
	 * different absent input (search string, domain id, session id), so the receiver learns which
	 * input was null.
	 */
	public static final String ERROR_RETRIEVE_DOMAIN_VALUES_BY_SEARCH_STRING_NULL_SEARCH_STRING = "error-retrieve-domain-values-by-search-string-null-search-string";
	public static final String ERROR_RETRIEVE_DOMAIN_VALUES_BY_SEARCH_STRING_NULL_DOMAIN_ID = "error-retrieve-domain-values-by-search-string-null-domain-id";
	public static final String ERROR_RETRIEVE_DOMAIN_VALUES_BY_SEARCH_STRING_NULL_SESSION_ID = "error-retrieve-domain-values-by-search-string-null-session-id";

	//SearchService Tokens
	public static final String ERROR_RETRIEVING_EXPERT_SEARCH_METADATA_MODELS_FAILED = "error-retrieving-expert-search-metadata-models-failed";
	/**
	 * Its literal drops the "-id" that the constant name carries, so a search for the name's
	 * wording will not find the literal in non-Java resources.
	 */
	public static final String ERROR_METADATA_FIELD_ID_NOT_FOUND = "error-metadata-field-not-found";
	public static final String ERROR_RETRIEVING_IMPORT_METADATA_MODELS_FAILED = "error-retrieving-import-metadata-models-failed";
	/**
	 * Unlike the other constants, this literal is a readable English sentence rather than a
	 * hyphenated key. It reads correctly wherever it is printed as-is, but it does not follow the
	 * key format its neighbours share.
	 */
	public static final String WARNING_RETRIEVE_EXCLUDED_MODEL_NAMES_FAILED = "Failed to get excluded models for filtering.";

	//Start Workflow
    public static final String ERROR_CREATING_IMPORTJOB_PROCESS_CONTEXT = "error-creating-importjob-process-context";
    public static final String ERROR_INSTANTIATING_IMPORTJOB_PROCESS = "error-instantiating-importjob-process";
    public static final String ERROR_INITIATE_IMPORT_PROCESS_FAILED = "error-initiate-import-process-failed";
	/**
	 * This is separate from ERROR_SECURITY_SESSION_FAILED in the property preset group. The two
	 * literals differ in wording and in letter case, so neither matches a check against the other.
	 */
	public static final String ERROR_GETTING_SECURITY_SESSION = "error-getting-security-session";
	public static final String ERROR_PARSING_IMPORT_ASSET_FILENAME = "error-parsing-import-asset-filename";
	/**
	 * A missing import permission has its own literal, apart from the import-process failures
	 * above it, so a permission refusal can be reported differently from an error that arose while
	 * starting the import.
	 */
	public static final String ERROR_IMPORT_NO_PERMISSION = "error-import-no-permission";

	

	//ProcessService 
	public static final String ERROR_RETRIEVE_PROCESSES_FAILED = "error-retrieve-processes-failed";
	public static final String ERROR_RETRIEVE_PROCESS_COUNT_FAILED = "error-retrieve-process-count-failed";
	public static final String ERROR_RETRIEVE_OBJECTS_FOR_PROCESS_FAILED = "error-retrieve-objects-for-process-failed";
	/**
	 * The literal reads "sorting-process" and contains no "steps", so search for the constant
	 * name, not the literal, to find where step ordering fails.
	 */
	public static final String ERROR_UNABLE_TO_SORT_PROCESS_STEPS = "error-sorting-process-failed";
	public static final String ERROR_RETRIEVE_OBJECTS_NOT_ASSET_PROCESS = "error-retrieve-objects-not-asset-process";
	public static final String ERROR_CREATING_PROCESS = "error-creating-process";
	/**
	 * The literal leaves out the "bpm" segment found in the constant name. Match on
	 * "error-retrieve-access-token-failed" when checking what a receiver sees.
	 */
	public static final String ERROR_RETRIEVE_BPM_ACCESS_TOKEN_FAILED = "error-retrieve-access-token-failed";

	
	//Search Tokens
	public static final String ERROR_RUN_KEYWORD_SEARCH_FAILED = "error-run-keyword-search-failed";
	public static final String ERROR_RUN_CATEGORY_SEARCH_FAILED = "error-run-category-search-failed";
	public static final String ERROR_INVALID_KEYWORDS = "error-invalid-keywords";
	/**
	 * The literal ends in the singular "condition" while the constant name is plural. An exact
	 * match must use the singular form.
	 */
	public static final String ERROR_INVALID_SEARCH_CONDITIONS = "error-invalid-search-condition";
	public static final String ERROR_INVALID_SCOPE = "error-invalid-scope";
	public static final String ERROR_INVALID_CATEGORY = "error-invalid-category";
	public static final String ERROR_INVALID_SAVED_SEARCH = "error-invalid-saved-search";
	public static final String ERROR_INVALID_SEARCH_CONFIGURATION ="error-invalid-search-configuration";
	public static final String ERROR_CREATE_SAVED_SEARCH_FAILED = "error-create-saved-search-failed";
	public static final String ERROR_DELETE_SAVED_SEARCH_FAILED = "error-delete-saved-search-failed";
	public static final String ERROR_UPDATE_SAVED_SEARCH_FAILED = "error-update-saved-search-failed";
	public static final String ERROR_UPDATE_SAVED_SEARCH_PROPERTIES_FAILED = "error-update-saved-search-properties-failed";
	public static final String ERROR_RETRIEVE_SEARCH_SCOPES_FAILED = "error-retrieve-search-scopes-failed";
	public static final String ERROR_RETRIEVE_SORT_FIELDS_FAILED = "error-retrieve-sort-fields-failed";
	public static final String ERROR_RUN_SAVED_SEARCH_FAILED = "error-run-saved-search-failed";
	public static final String ERROR_RETRIEVE_SAVED_SEARCHES_FAILED = "error-retrieve-saved-searches-failed";
	public static final String ERROR_RETRIEVE_SEARCH_CONFIGURATION_FAILED = "error-retrieve-search-configuration-failed";
	public static final String ERROR_RETRIEVE_SEARCH_CONFIGURATIONS_FAILED = "error-retrieve-search-configurations-failed";
	/**
	 * This literal and the next share their wording up to the final preference name, displayed
	 * fields versus keyword search. A prefix check on their shared start matches both.
	 */
	public static final String ERROR_APPLYING_ADVANCED_SEARCH_CONFIGURATION_DISPLAYED_FIELDS_PREFERENCE ="error-applying-advanced-search-configuration-displayed-fields-preference";
	public static final String ERROR_APPLYING_ADVANCED_SEARCH_CONFIGURATION_KEYWORD_SEARCH_PREFERENCE ="error-applying-advanced-search-configuration-keyword-search-preference";
	public static final String ERROR_INVALID_SEARCH_PLUGIN_ID = "error-invalid-search-plugin-id";
	public static final String ERROR_RETRIEVE_SEARCH_OPERATORS_FAILED = "error-retrieve-search-operators-failed";
	public static final String ERROR_RUN_PRECONFIGURED_SEARCH_FAILED = "error-run-preconfigured-search-failed";
	public static final String ERROR_NO_SEARCH_IN_SEARCH_CONFIGURATION ="error-no-search-in-search-configuration";
	public static final String ERROR_SORT_SEARCH_RESULTS_FAILED = "error-sort-search-results-failed";
	public static final String ERROR_INVALID_SEARCH_RESULT_ID = "error-invalid-search-result-id";
	public static final String ERROR_INVALID_SEARCH_RESULT_PROPERTIES = "error-invalid-search-result-properties";
	public static final String ERROR_INVALID_SEARCH_CRITERIA = "error-invalid-search-criteria";
	public static final String ERROR_BUILDING_SEARCH_FROM_CRITERIA = "error-building-search-from-criteria";
	
	//UserPreferenceService Tokens
	public static final String ERROR_DESERIALIZATION_OF_PREFERENCE_XML_FAILED="error-deserialization-of-xml-failed";
	/**
	 * The literals for the two directions differ only in the "de" prefix. A substring check for
	 * "serialization-of-xml" matches both, so use exact equality to tell them apart.
	 */
	public static final String ERROR_SERIALIZATION_OF_PREFERENCE_OBJECT_FAILED="error-serialization-of-xml-failed";

	
	//VocabularySearch Tokens
	public static final String ERROR_INVALID_OBJECT_IDENTIFIER_SUPPLIED_FOR_VOLCABULARY_SEARCH = "error-invalid-object-identifier-supplied-for-vocabulary-search";
	/**
	 * The object and container identifiers for this search carry separate literals, so the
	 * receiver can tell which kind of identifier was rejected.
	 */
	public static final String ERROR_INVALID_CONTAINER_IDENTIFIER_SUPPLIED_FOR_VOLCABULARY_SEARCH = "error-invalid-container-identifier-supplied-for-vocabulary-search";
	
	//General DAM error tokens
	public static final String ERROR_COULD_NOT_RETRIEVE_PUBLIC_ROOT_FOLDER_ID = "error-could-not-retrieve-public-root-folder-id";
	/**
	 * Four root-folder lookups, public and users, each with an orphans variant, and each with its
	 * own literal so the string shows which root could not be found.
	 */
	public static final String ERROR_COULD_NOT_RETRIEVE_PUBLIC_ORPHANS_ROOT_FOLDER_ID = "error-could-not-retrieve-public-orphans-root-folder-id";
	public static final String ERROR_COULD_NOT_RETRIEVE_USERS_ROOT_FOLDER_ID = "error-could-not-retrieve-users-root-folder-id";
	public static final String ERROR_COULD_NOT_RETRIEVE_USERS_ORPHANS_ROOT_FOLDER_ID = "error-could-not-retrieve-users-orphans-root-folder-id";
	
	//Metadata Search Form Validation Tokens
	public static final String ERROR_NO_RELATIONAL_OPERATOR_ID_PROVIDED_FOR_TABULAR_SEARCH_FIELD = "error-no-relational-operator-id-provided-for-tabular-search-field";
	public static final String ERROR_NO_METADATAIDENTIFIER_PROVIDED_FOR_TABULAR_SEARCH_FIELD = "error-no-metadataidentifier-provided-for-tabular-search-field";
	public static final String ERROR_NO_RELATIONAL_OPERATOR_ID_PROVIDED_FOR_SCALAR_SEARCH_FIELD = "error-no-relational-operator-id-provided-for-scalar-search-field";
	public static final String ERROR_NO_METADATAIDENTIFIER_PROVIDED_FOR_SCALAR_SEARCH_FIELD = "error-no-metadataidentifier-provided-for-scalar-search-field";
	public static final String ERROR_UNSUPPORTED_METADATAFIELD_DATATYPE = "error-unsupported-metadatafield-type";
	public static final String ERROR_SUPPLEMENTAL_PROPERTY_LIST_MUST_CONTAIN_METADATAFIELDVALUES_AND_OR_METADATATABLEVALUES = "error-supplemental-property-list-must-contain-metadatafieldvalues-or-metadatatablevalues";
	public static final String ERROR_METADATAFIELDMAP_IS_EMPTY = "error-metadatafieldmap-empty";
	public static final String ERROR_UNABLE_TO_RETRIEVE_METADATAFIELDMAP = "error-unable-to-retrieve-metadatafieldmap";
	/**
	 * This literal has no "error-" prefix, unlike the other constants in this validation group. A
	 * filter that keeps only strings starting with "error-" drops it.
	 */
	public static final String ERROR_NO_METADATA_FIELDS_PROVIDED_TO_SEARCH_OVER = "no-metadata-fields-provided-to-search-over";
	public static final String ERROR_METADATATABLEVALUE_OBJECTS_MUST_BE_POPULATED_WITH_METADATATABLEROWVALUE_OBJECTS = "error-metadatatablevalue-objects-must-be-provided-with-metadatatablerowvalue-objects";
	public static final String ERROR_METADATATABLEROWVALUE_OBJECTS_MUST_BE_POPULATED_WITH_METADATATABLEFIELDVALUE_OBJECTS = "error-metadatatablerowvalue-objects-must-be-provided-with-metadatatablefieldvalue-objects";
	public static final String ERROR_NULL_TABULAR_SEARCH_FIELD_VALUE_PROVIDED_IN_SEARCH_TABLE = "error-null-tabular-search-field-provided-in-search-table";
	/**
	 * A table search with no table value set at all has a literal apart from the ones for rows or
	 * cells left unpopulated above it.
	 */
	public static final String ERROR_NO_METADATATABLEVALUE_SET_FOR_TABULAR_SEARCH = "error-no-metadatatablevalue-set-for-tabular-search";
	
	//Metadata Search Endpoint Validation Tokens
	public static final String ERROR_NO_SEARCH_CONDITIONS_SUPPLIED_TO_RUN_SEARCH = "error-no-search-conditions-supplied-to-run-search";
	public static final String ERROR_NO_HEADER_ID_PROVIDED_FOR_METADATATABLEFIELDVALUE_OBJECT = "error-no-header-id-provided-for-metadatatablefieldvalue-object";
	public static final String ERROR_NO_HEADER_ID_LIST_PROVIDED_FOR_METADATATABLEVALUE_OBJECT = "error-no-headerIdList-provided-for-metadatatablevalue-object";
	public static final String ERROR_NO_CONDITIONS_SET_ON_SEARCH = "error-no-conditions-set-on-search";
	public static final String ERROR_NO_SEARCH_CONFIGURATION_ID_SET = "error-no-search-configuration-id-set";
	public static final String ERROR_CANNOT_SEARCH_WITHIN_BOTH_CATEGORIES_AND_CONTAINERS = "error-cannot-search-within-both-categories-and-containers";
	/**
	 * This literal and the next three have no "error-" prefix, although their constant names begin
	 * with ERROR_. Match on the exact literal rather than on a prefix.
	 */
	public static final String ERROR_INVALID_METADATA_VALUES_PROVIDED_FOR_SEARCH_OPERATOR_SELECTED = "invalid-metadata-values-provided-for-selected-search-operator";
	public static final String ERROR_NULL_METADATA_VALUE_PROVIDED_FOR_SEARCH_OPERATOR_SELECTED = "null-metadata-values-provided-for-selected-search-operator";
	public static final String ERROR_SEARCH_OPERATORS_NOT_SPECIFIED_FOR_FIELDS = "search-operators-not-specified-for-fields";
	/**
	 * The literal says "one field" where the constant name reads ONCE_FIELD. Search by the
	 * constant name when tracing uses in Java code.
	 */
	public static final String ERROR_CANNOT_HAVE_MULTIPLE_TABLE_VALUES_FOR_ONCE_FIELD = "cannot-have-multiple-table-values-for-one-field";
	public static final String ERROR_RETRIEVING_FIELD_VALUE_FOR_CASCADING_FIELD_VALUE_LIST = "error-retrieving-field-value-for-cascading-field-value-list";
	public static final String ERROR_RETRIEVING_SEARCH_FILTER = "error-retrieving-search-filter";
	public static final String ERROR_BUILDING_SEARCH_CONDITIONS_FOR_GIVEN_FILTERS = "error-building-search-condition-for-given-filter-ids";
	public static final String ERROR_RUN_DATABASE_SEARCH_FAILED = "error-run-database-search-failed";
	
	//Search Criteria Validation Provider
	public static final String ERROR_INVALID_METADATA_MODEL = "error-invalid-metadata-model";
	public static final String ERROR_INVALID_SEARCH_METADATA_CONDITION = "error-invalid-search-metadata-condition";
	public static final String ERROR_INVALID_SEARCH_METADATA_FIELD_IDENTIFIER = "error-invalid-search-metadata-field-id";
	public static final String ERROR_INVALID_SEARCH_RELATIONAL_OPERATOR = "error-invalid-search-relational-operator";
	public static final String ERROR_INVALID_SEARCH_FIELD_VALUES = "error-invalid-search-field-values";
	public static final String ERROR_INVALID_SEARCH_CRITERIA_INSTANCE = "error-invalid-search-criteria-instance";
	/**
	 * A rejected date-range restriction on a facet gets its own literal rather than the general
	 * invalid-criteria value, so the receiver can report it as its own case.
	 */
	public static final String ERROR_INVALID_FACET_DATE_RANGE_RESTRICTION = "error-invalid-facet-date-range-restriction";

	
	//SecurityPoliciesService Tokens
	public static final String ERROR_RETRIEVE_SECURITYPOLICY_LIST_FAILED = "error-retrieve-securitypolicy-list-failed";
	public static final String ERROR_RETRIEVE_SECURITYPOLICYSUMMARY_LIST_FAILED = "error-retrieve-securitypolicysummary-list-failed";
	
	//Collection Tokens
	public static final String ERROR_INVALID_TYPE = "collection-error-invalid-type";
	/**
	 * Three constants in this collection group use a "video-error-" prefix, while
	 * ERROR_INVALID_TYPE above uses "collection-error-". Grouping by prefix puts them in different
	 * groups.
	 */
	public static final String ERROR_CLIP_CREATION_FAILED = "video-error-clip-creation-failed";
	public static final String ERROR_NOT_PLAYBACK_COLLECTION = "video-error-not-playback-collection";
	public static final String ERROR_NOT_CLIP_COLLECTION = "video-error-not-clip-collection";

	/**
	 * The literal places "retrieve" before "locale", the reverse of the constant name's word
	 * order. Keep that in mind when searching resources for it.
	 */
	public static final String ERROR_LOCALE_RETIEVAL_FAILED = "error-retrieve-locale-failed";

	/**
	 * This literal and the four after it have no "error-" prefix, and their constant names have no
	 * ERROR_ prefix either. A filter on either prefix misses all five.
	 */
	public static final String DIRECTORY_SERVER_COMMUNICATION_FAILURE = "directory-service-unavailable";
	public static final String PASSWORD_POLICY_CHANGE_AFTER_RESET = "password-policy-change-after-reset";
	public static final String USER_ACCOUNT_LOCKED = "user-account-locked";
	public static final String USER_PASSWORD_EXPIRED = "user-password-expired";
	/**
	 * The catch-all value for failures without a more specific token. Because the receiver gets
	 * only the string, a case moved here from a specific token can no longer be told apart.
	 */
	public static final String UNKNOWN_ERROR = "unknown-error-occured";

	// TRANSFER SCHEMES
	public static final String ERROR_GET_TRANSFER_SCHEME_AUTH_TOKEN_FAILED = "error-getting-transfer-scheme-auth-token";
	/**
	 * Fetching the list of transfer schemes has its own literal, apart from the auth-token and
	 * configuration cases on either side, so each failed step reaches the receiver as a different
	 * string.
	 */
	public static final String ERROR_GET_TRANSFER_SCHEMES_FAILED = "error-getting-transfer-schemes";
	/**
	 * This is the only constant in the transfer group without the _FAILED suffix, yet its literal
	 * follows the same "error-getting-" pattern as the other two.
	 */
	public static final String ERROR_GET_TRANSFER_SCHEME_CONFIGURATION = "error-getting-transfer-scheme-configuration";
}
