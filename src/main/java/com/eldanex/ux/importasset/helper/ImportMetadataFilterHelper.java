/*
 * Loads an import metadata filter definition from a file whose path comes from the
 * UX/CUSTOM/IMPORT_METADATA_FILTER preference. It parses the file with JAXB into METADATAFILTER
 * and returns the IDs of its include or exclude FILTER entries. Each list getter reads and parses
 * the file again, so edits to the file take effect on the next call. Load and parse failures are
 * logged and end in an empty list rather than an exception.
 */
package com.eldanex.ux.importasset.helper;

import com.eldanex.common.config.ConfigurationUtil;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.eldanex.ux.metadata.service.helper.generated.imprt.FILTER;
import com.eldanex.ux.metadata.service.helper.generated.imprt.IMPORTMETADATAMODELDISPLAYFILTER;
import com.eldanex.ux.metadata.service.helper.generated.imprt.METADATAFILTER;
import com.eldanex.xml.jaxb.util.JaxbSerializationUtil;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportMetadataFilterHelper {
	
	private static Log log = LogFactory.getLog(ImportMetadataFilterHelper.class);
	private static final String UX_FILE_KEY            = "CUSTOM";
	private static final String IMPORT_METADATA_FILTER = "IMPORT_METADATA_FILTER";

	
	/**
	 * Returns null for null input or when JAXB parsing throws; the error log line includes the
	 * whole XML text.
	 */
	public static METADATAFILTER deserializeImportMetadataFilter(String importMetadataFilterXml) {
		METADATAFILTER metadataFilter = null;
		try {
			if (importMetadataFilterXml != null) {
				metadataFilter = (METADATAFILTER)JaxbSerializationUtil.deserializeObjectFromReader(new StringReader(importMetadataFilterXml), METADATAFILTER.class);
			}
		} catch (Exception ex) {
			log.error("Unable to parse import filter xml:\n" + importMetadataFilterXml);
		}
		return metadataFilter;
	}
	
	public static String getImportMetadataFilterXmlString() {
		String xmlString = null;
		String configFileName = Preferences.getPreference("UX", "CUSTOM",  "IMPORT_METADATA_FILTER");
		// Config variables in the preference value are expanded before the null check below.
		configFileName = ConfigurationUtil.expandConfigVariables(configFileName);
		
		try {
			if (configFileName != null) {
				// The path goes through FilenameConflictUtils.verifyFilePathForDataTraversal
				// before reading. Any exception from that check or from the read is logged and
				// yields null. readFileToString(File) decodes with the platform default charset.
				xmlString = FileUtils.readFileToString(new File(FilenameConflictUtils.verifyFilePathForDataTraversal(configFileName)));
			}
		} catch (Exception ex) {
			log.error("Unable to load import metadata filter file: " + configFileName);
		}
		return xmlString;
	}

	public static List<String> getImportIncludeFilterList() {
		String importFilterXml = getImportMetadataFilterXmlString();
		METADATAFILTER metadataFilter = deserializeImportMetadataFilter(importFilterXml);
		List<String> importFilterList = new ArrayList<String>();
		if (metadataFilter != null && metadataFilter.getIMPORTMETADATAMODELDISPLAYFILTER() != null) {
			for (IMPORTMETADATAMODELDISPLAYFILTER metadataDisplayFilter : metadataFilter.getIMPORTMETADATAMODELDISPLAYFILTER()) {
				List<FILTER> displayFilter = metadataDisplayFilter.getFILTER();
				for (FILTER filter : displayFilter) {
					// Matching is exact and case-sensitive, so "Include" is not picked up. Every
					// FILTER needs a non-null ACTION, or equals throws NullPointerException.
					if (filter.getACTION().equals("include")) {
						importFilterList.add(filter.getID());
					}
				}
			}
		}
		return importFilterList;
	}
	
	public static List<String> getImportExcludeFilterList() {
		String importFilterXml = getImportMetadataFilterXmlString();
		METADATAFILTER metadataFilter = deserializeImportMetadataFilter(importFilterXml);
		List<String> importFilterList = new ArrayList<String>();
		if (metadataFilter != null && metadataFilter.getIMPORTMETADATAMODELDISPLAYFILTER() != null) {
			for (IMPORTMETADATAMODELDISPLAYFILTER metadataDisplayFilter : metadataFilter.getIMPORTMETADATAMODELDISPLAYFILTER()) {
				List<FILTER> displayFilter = metadataDisplayFilter.getFILTER();
				for (FILTER filter : displayFilter) {
					// Same walk as the include list, differing only in the action string compared.
					if (filter.getACTION().equals("exclude")) {
						importFilterList.add(filter.getID());
					}
				}
			}
		}
		return importFilterList;
	}
	
}
