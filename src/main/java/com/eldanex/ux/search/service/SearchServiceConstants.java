/*
 * Gathers the search service's shared string keys, read-only plugin ids and operator identifiers
 * as static final fields, computing nothing itself. The cache key prefixes end in a hyphen, so
 * text appended to them stays separate from the prefix.
 */
package com.eldanex.ux.search.service;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.SearchConstants;
import com.eldanex.ux.common.bean.SearchRelationalOperatorIdentifier;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SearchServiceConstants
{

	final public static String SEARCH_CONDITION_LEFT_PARENTHESIS = "(";
	final public static String SEARCH_CONDITION_RIGHT_PARENTHESIS = ")";
	final public static String CASCADING_FIELD_SEPARATOR_CHAR = "^";
		
	final public static String CACHE_KEY_METADATA_SORT_FIELD_LIST = "metadata-sort-field-list";
	
	final public static String CACHE_KEY_SEARCH_PREFIX = "search-";
		
	final public static String CACHE_KEY_SEARCH_COLLECTION_ID_MAPPING_PREFIX = "search-collection-id-mapping-";
	
	final public static String CACHE_KEY_SEARCH_SDK_CONFIGURATION_PREFIX = "search-sdk-configuration-";
	
	/**
	 * Each plugin id contains a space, so any comparison against these values must include it
	 * exactly.
	 */
	final public static String[] READONLY_SEARCH_PLUGINS = {
		 "ELDANEX.PLUGIN.CHECKED OUT ASSETS", 
		 "ELDANEX.PLUGIN.IMPORTED BY ASSETS", 
		 "ELDANEX.PLUGIN.SUBSCRIBED ASSETS"
	};

	
	final public static String TRESOURCE_COMPONENT_SEARCH = "SEARCH";
	
	final public static String TRESOURCE_KEY_SERVER = "SERVER";
	
	final public static String TRESOURCE_VALNAME_DEFAULT_DATABASE_SEARCH_PLUGIN_ID = "DEFAULT_DATABASE_SEARCH_PLUGIN_ID";
	
	
	/**
	 * Both between-operators are built here from literal ids, unlike the character operators
	 * below, which come from SearchConstants.
	 */
	final public static SearchRelationalOperatorIdentifier OPERATOR_ID__NUMBER_IS_BETWEEN = 
			new SearchRelationalOperatorIdentifier("ELDANEX.OPERATOR.NUMBER.IS BETWEEN");
	
	final public static SearchRelationalOperatorIdentifier OPERATOR_ID__DATE_IS_BETWEEN = 
			new SearchRelationalOperatorIdentifier("ELDANEX.OPERATOR.DATE.IS BETWEEN");
	
	
	/**
	 * Built once when the class loads; membership checks depend on TeamsIdentifier equality and
	 * hashing, and only these six character operators are listed, none for numbers or dates.
	 */
	final public static Set<TeamsIdentifier> VALID_OPERATORS_WITH_CASCADING_FIELDS = new HashSet<TeamsIdentifier>(
			Arrays.asList(
					new TeamsIdentifier[] {
							SearchConstants.OPERATOR_ID__CHAR_BEGINS_WITH, 
							SearchConstants.OPERATOR_ID__CHAR_DOES_NOT_BEGIN_WITH, 
							SearchConstants.OPERATOR_ID__CHAR_IS, 
							SearchConstants.OPERATOR_ID__CHAR_IS_EMPTY, 
							SearchConstants.OPERATOR_ID__CHAR_IS_NOT, 
							SearchConstants.OPERATOR_ID__CHAR_IS_NOT_EMPTY
					}
			)
	);
	
	
	
	
}
