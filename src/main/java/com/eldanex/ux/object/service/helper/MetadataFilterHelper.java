/*
 * Reads a metadata filter XML file and turns its GROUP filters into field group identifiers for
 * one content type. The file's path comes from the UX CUSTOM METADATA_FILTER_FILE preference. Each
 * public lookup re-reads and re-parses the file on every call: it expands configuration variables
 * in the stored path, checks the path with FilenameConflictUtils, reads the whole file into a
 * string and deserializes it with JAXB into METADATAFILTERS. It then hands every
 * METADATAMODELDISPLAYFILTER to the package-level matcher with either the "exclude" or the
 * "include" action. The path is read once, when the class loads, and is shared by all calls.
 */
package com.eldanex.ux.object.service.helper;

import com.eldanex.common.config.ConfigurationUtil;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.eldanex.ux.common.bean.MetadataFieldGroupIdentifier;
import com.eldanex.ux.metadata.service.helper.generated.object.FILTER;
import com.eldanex.ux.metadata.service.helper.generated.object.METADATAFILTERS;
import com.eldanex.ux.metadata.service.helper.generated.object.METADATAMODELDISPLAYFILTER;
import com.eldanex.xml.jaxb.util.JaxbSerializationUtil;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetadataFilterHelper {

	private static final Log log = LogFactory.getLog(MetadataFilterHelper.class);
	
	private final static String METADATA_FILTER_EXTENSION_FILE_KEY = "CUSTOM";
    private final static String METADATA_FILTER_EXTENSION_FILE_NAME = "METADATA_FILTER_FILE";
    /**
     * Static final and set when the class initializes, so later changes to this preference are not
     * seen by this class.
     */
    private final static String metadataFilterXMLFileName = Preferences.getPreference("UX", METADATA_FILTER_EXTENSION_FILE_KEY, METADATA_FILTER_EXTENSION_FILE_NAME);
    private final static String FILTER_TYPE_GROUP = "GROUP";
    private final static String FILTER_ACTION_INCLUDE = "include";
    private final static String FILTER_ACTION_EXCLUDE = "exclude";
    
	/**
	 * 
	 * @param contentType - The content type of the assets ("Images, eg") in the System
	 * @return List<MetadataFieldGroupIdentifier> - The list of field group identifiers that should be filtered out
	 */
	@SuppressWarnings("unchecked")
	public static List<MetadataFieldGroupIdentifier> getExcludedMetadataFieldGroupIdsForContentType(String contentType) {
		// The result stays null, not empty, when the file cannot be read, cannot be parsed, or
		// holds no display filters. It becomes an empty list when filters exist but none match, so
		// callers can tell "no usable filter file" from "nothing excluded".
		List<MetadataFieldGroupIdentifier> excludedMetadataFieldGroupIds = null;
		
		String filterXMLFileName = ConfigurationUtil.expandConfigVariables(getMetadataFilterExtensionFileName());
		String xmlString = null;
		try{
			// If the expanded name is null, no read is attempted and xmlString stays null.
			if(filterXMLFileName != null)
				xmlString = FileUtils.readFileToString(new File(FilenameConflictUtils.verifyFilePathForDataTraversal(filterXMLFileName)));
		}
		catch(Exception ex){
			// Any exception from the path check or the read is logged and swallowed, which leaves
			// xmlString null and leads to the null return below.
			log.error("Unable to load import metadata filter file: " + filterXMLFileName);
		}
		if(xmlString == null)
			return excludedMetadataFieldGroupIds;
		try {
			// The cast is unchecked.
			METADATAFILTERS filter =  (METADATAFILTERS) JaxbSerializationUtil.deserializeObjectFromReader(
				new StringReader(xmlString), METADATAFILTERS.class);
			List<METADATAMODELDISPLAYFILTER> modelFilters = filter.getMETADATAMODELDISPLAYFILTER();
			
			if(modelFilters != null && modelFilters.size() > 0){
				excludedMetadataFieldGroupIds = new ArrayList<MetadataFieldGroupIdentifier>();
				
				// Matches from every display filter are appended in file order with no
				// de-duplication, so an id listed in two matching filters appears twice in the
				// result.
				for(METADATAMODELDISPLAYFILTER metadatamodeldisplayfilter : modelFilters){
					//if there exists a filter that meets the param, add new return value
					List<MetadataFieldGroupIdentifier> list = getMetadataFieldGroupIdsFromModelDisplayFilterByAction(
						contentType, metadatamodeldisplayfilter, FILTER_ACTION_EXCLUDE);
					excludedMetadataFieldGroupIds.addAll(list);
				}
			}
		} catch (BaseTeamsException ex) {
			ex.printStackTrace();
			log.error("Error Creation Jaxbcontext : " + ex.getMessage());
		}
		return excludedMetadataFieldGroupIds;
	}
	
	/**
	 * 
	 * @param contentType - The content type of the assets ("Images, eg") in the System
	 * @return List<MetadataFieldGroupIdentifier> - The list of field group identifiers that should be included
	 */
	@SuppressWarnings("unchecked")
	public static List<MetadataFieldGroupIdentifier> getIncludedMetadataFieldGroupIdsForContentType(String contentType) {
		// Same flow as the exclude lookup but keeps filters whose action is "include". Here a
		// parse failure is only printed to standard error and is not logged.
		List<MetadataFieldGroupIdentifier> excludedMetadataFieldGroupIds = null;
		
		String filterXMLFileName = ConfigurationUtil.expandConfigVariables(getMetadataFilterExtensionFileName());
		String xmlString = null;
		try{
			if(filterXMLFileName != null)
				xmlString = FileUtils.readFileToString(new File(FilenameConflictUtils.verifyFilePathForDataTraversal(filterXMLFileName)));
		}
		catch(Exception ex){
			log.error("Unable to load import metadata filter file: " + filterXMLFileName);
		}
		if(xmlString == null)
			return excludedMetadataFieldGroupIds;
		try {
			METADATAFILTERS filter =  (METADATAFILTERS) JaxbSerializationUtil.deserializeObjectFromReader(
				new StringReader(xmlString), METADATAFILTERS.class);
			List<METADATAMODELDISPLAYFILTER> modelFilters = filter.getMETADATAMODELDISPLAYFILTER();
			
			if(modelFilters != null && modelFilters.size() > 0){
				excludedMetadataFieldGroupIds = new ArrayList<MetadataFieldGroupIdentifier>();
				
				for(METADATAMODELDISPLAYFILTER metadatamodeldisplayfilter : modelFilters){
					//if there exists a filter that meets the param, add new return value
					List<MetadataFieldGroupIdentifier> list = getMetadataFieldGroupIdsFromModelDisplayFilterByAction(
						contentType, metadatamodeldisplayfilter, FILTER_ACTION_INCLUDE);
					excludedMetadataFieldGroupIds.addAll(list);
				}
			}
		} catch (BaseTeamsException je) {
			je.printStackTrace();
		}
		return excludedMetadataFieldGroupIds;
	}
	
	/**
	 * Not implemented; returns an empty filter object.
	 */
	public static METADATAFILTERS deserializeMetadataFilter(String filterXML) {
		METADATAFILTERS filterObject = new METADATAFILTERS();
		
		
		return filterObject;
	}
	
	public static String serializeMetadataFilter(METADATAFILTERS filterObject) {
		String filterXMLString = new String("");
		
		
		return filterXMLString;
	}
	
	/**
	 * Collects the ids of the GROUP filters of the given display filter whose action matches
	 * actionType and whose content type matches contentType or is the wildcard '*'.
	 */
	static List<MetadataFieldGroupIdentifier> getMetadataFieldGroupIdsFromModelDisplayFilterByAction(
			String contentType, METADATAMODELDISPLAYFILTER modelDisplayFilter,
			String actionType) {
		List<MetadataFieldGroupIdentifier> excludedMetadataFieldGroupIds = null;
		
		// If any of the three arguments is null, the result is null rather than an empty list.
		if(contentType != null && modelDisplayFilter != null && actionType != null){
			excludedMetadataFieldGroupIds = new ArrayList<MetadataFieldGroupIdentifier>();
			
			List<FILTER> filters = modelDisplayFilter.getFILTER();
			for (FILTER filter : filters) {
				String filterAction = filter.getACTION();
				String filterContentType = filter.getCONTENTTYPE();
				
				String filterType = filter.getTYPE();
				
				// Only GROUP filters with a matching action and content type apply
				if(filterType != null
					&& filterContentType != null
					&& filterAction != null
					&& filterType.equals(FILTER_TYPE_GROUP)
					&& (filterAction.equals(actionType))
					&& (filterContentType.equals(contentType) || filterContentType.equals("*"))
				){
					// A CONTENTTYPE of "*" applies to every content type. With contentType
					// "Images", filters for "Images" and "*" match and a filter for "Video" does
					// not. All comparisons use equals, so they are case-sensitive: "group" or
					// "Exclude" never match.
					String filterId = filter.getID();
					 // A matching filter without an ID is skipped silently.
					 if(filterId !=null){
						
						MetadataFieldGroupIdentifier id = new MetadataFieldGroupIdentifier(filterId);
						excludedMetadataFieldGroupIds.add(id);
					}
				}
			}	
		}
		return excludedMetadataFieldGroupIds;
	}
	
	/**
	 * Returns the raw preference value. The lookups above expand configuration variables in it
	 * themselves.
	 */
	public static String getMetadataFilterExtensionFileName() {
		return metadataFilterXMLFileName;
	}

}
