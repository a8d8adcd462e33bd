/*
 * Holds the fixed string constants of the metadata service package: the public ones can be used
 * from any package, while the three without a modifier are visible only to classes in
 * com.eldanex.ux.metadata.service.
 */
package com.eldanex.ux.metadata.service;

public class MetadataServiceConstants {
	
	public static final String CACHE_KEY_METADATA_MODEL_LIST = "metadata-model-list";
	public static final String CACHE_KEY_METADATA_FIELDGROUP_MAP = "metadata-fieldgroup-map";
	public static final String CACHE_KEY_METADATA_FIELD_MAP = "metadata-field-map";
	public static final String CACHE_KEY_METADATA_TABLE_MAP = "metadata-table-map";
	public static final String CACHE_KEY_METADATA_MODEL_MAP = "metadata-model-map";
	public static final String CACHE_KEY_METADATA_CASCADINGDOMAIN_MAP = "metadata-cascadingdomain-map";
	public static final String CACHE_KEY_METADATA_SDK_CASCADINGDOMAIN_MAP = "metadata-sdk-cascadingdomain-map";
	
	/**
	 * These two values end in a hyphen and are named as prefixes, so a full key is this text with
	 * a caller-supplied suffix appended.
	 */
	public static final String CACHE_KEY_METADATA_CASCADINGDOMAIN_LOOKUP_PREFIX = "metadata-cascadingdomain-lookup-";
	public static final String CACHE_KEY_METADATA_DOMAIN_PREFIX = "metadata-domain-";

	
	static final String UX_FILE_KEY = "CUSTOM";
	static final String OBJECT_EDITOR_EXTENSION_FILE_NAME = "OBJECT_EDITOR_EXTENSION_FILE";
	
	/** file contains groups and fields to exclude in import metadata tab*/
  static final String IMPORT_METADATA_FILTER = "IMPORT_METADATA_FILTER"; 
}
