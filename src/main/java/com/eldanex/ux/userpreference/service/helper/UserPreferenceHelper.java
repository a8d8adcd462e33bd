/*
 * Converts user preferences between domain objects and a PREFERENCE tree, serialized to XML
 * through JAXB. The tree is made of nested PREFERENCEELEMENTs that each carry PREFERENCEVALUEs.
 * The set methods build a tree and wrap its XML in a UserPreference, and the get methods
 * deserialize XML and rebuild metadata collections, search configurations or single values.
 * Element kinds are told apart by TYPE strings compared case-insensitively, and order comes from
 * SORTINDEX through TreeMaps, with entries lacking an index appended afterwards. Advanced search
 * configurations live in two separate preferences, one for displayed fields and one for the
 * keyword-search flag, joined on read by configuration id.
 */
package com.eldanex.ux.userpreference.service.helper;

import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SearchConfigurationIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataField;
import com.eldanex.ux.metadata.bean.MetadataFieldGroup;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.bean.MetadataTable;
import com.eldanex.ux.userpreference.bean.AdvancedSearchConfigurationPreference;
import com.eldanex.ux.userpreference.bean.UserPreference;
import com.eldanex.ux.userpreference.exception.UserPreferenceException;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCE;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEELEMENT;
import com.eldanex.ux.userpreference.service.helper.generated.PREFERENCEVALUE;
import com.eldanex.xml.jaxb.util.JaxbSerializationUtil;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Has no fields and every method is static, so calls share no state and need no particular order.
 */
public class UserPreferenceHelper {
	/**
	 * Any Throwable raised while reading the XML is wrapped in a UserPreferenceException with a
	 * retrieval-failed message key, so callers handle one checked exception type.
	 */
	public static PREFERENCE deserializePreference(String prefXml) throws UserPreferenceException {
		try {
			PREFERENCE pref = (PREFERENCE) JaxbSerializationUtil.deserializeObjectFromReader(new StringReader(prefXml), PREFERENCE.class);
			return pref;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}
	
	/**
	 * Writes the tree into a StringWriter and returns its buffer as the XML text; failures are
	 * wrapped with the same message key that deserializePreference uses.
	 */
	public static String serializePreference(PREFERENCE pref) throws UserPreferenceException {
		try {
			StringWriter writer = new StringWriter();
			JaxbSerializationUtil.serializeObjectToWriter(writer, pref);
			String prefXml = writer.getBuffer().toString();
			return prefXml;
		} catch (Throwable t) {
			throw new UserPreferenceException("error-userpreference-retrieval-failed", t);
		}
	}

	/**
	 * Walks to the VALUE of the first value of the first element, by list position and not
	 * SORTINDEX; it returns null when the preference, either list or either entry is null or
	 * empty.
	 */
	public static String getSingleValue(PREFERENCE pref) {
		String value = null;
		if (pref != null) {
			List<PREFERENCEELEMENT> prefEltList = pref.getPREFERENCEELEMENT();
			if (prefEltList != null && !prefEltList.isEmpty()) {
				PREFERENCEELEMENT prefElt = prefEltList.get(0);
				if (prefElt != null) {
					List<PREFERENCEVALUE> prefValueList = prefElt.getPREFERENCEVALUE();
					if (prefValueList != null && !prefValueList.isEmpty()) {
						PREFERENCEVALUE prefValue = prefValueList.get(0);
						if (prefValue != null) {
							value = prefValue.getVALUE();
						}
					}
				}
			}
		}
		return value;
	}
	
	/**
	 * Does the same walk as getSingleValue after parsing the XML; a null string returns null
	 * without parsing, while malformed XML throws from deserializePreference.
	 */
	public static String getSingleValuePreference(String prefXml) throws UserPreferenceException {
		String value = null;
		if (prefXml != null) {
			PREFERENCE pref = deserializePreference(prefXml);
			if (pref != null) {
				List<PREFERENCEELEMENT> prefEltList = pref.getPREFERENCEELEMENT();
				if (prefEltList != null && !prefEltList.isEmpty()) {
					PREFERENCEELEMENT prefElt = prefEltList.get(0);
					if (prefElt != null) {
						List<PREFERENCEVALUE> prefValueList = prefElt.getPREFERENCEVALUE();
						if (prefValueList != null && !prefValueList.isEmpty()) {
							PREFERENCEVALUE prefValue = prefValueList.get(0);
							if (prefValue != null) {
								value = prefValue.getVALUE();
							}
						}
					}
				}
			}
		}
		return value;
	}
	
	/**
	 * Rebuilds a displayed-fields layout written by setDisplayedFieldsPreference. MODEL and FIELD
	 * GROUP elements become collections whose children come from
	 * getMetadataElementListFromPreferenceElement. Any other element is flattened into fields or
	 * tables. Result order is root collections by SORTINDEX, then roots without an index, then all
	 * flattened fields in document order. The returned collection is never null, but its element
	 * list is only set when the XML parsed to a preference.
	 */
	public static MetadataCollection getDisplayedFieldsPreference(String prefXml) throws UserPreferenceException {
		MetadataCollection metadataCollection = new MetadataCollection();
		if (prefXml != null) {
			PREFERENCE pref = deserializePreference(prefXml);
			if (pref != null) {
				List<MetadataElement> metadataElementList = new ArrayList<MetadataElement>();
				List<PREFERENCEELEMENT> eltList = pref.getPREFERENCEELEMENT();
				// The TreeMap iterates keys in ascending order, which gives the output order of
				// root collections; the list beside it keeps roots that carry no SORTINDEX in
				// document order.
				Map<Integer, MetadataCollection> sortedRootElementMap = new TreeMap<Integer, MetadataCollection>();
				List<MetadataCollection> unsortedRootElementList = new ArrayList<MetadataCollection>();
				List<MetadataElement> fieldList = new ArrayList<MetadataElement>();
				if (eltList != null) {
					for (PREFERENCEELEMENT elt : eltList) {
						List<PREFERENCEVALUE> childValList = elt.getPREFERENCEVALUE();
						if (childValList != null && !childValList.isEmpty()) {
							// Only elements with a first value are used, because that value holds
							// the collection or field id; elements without values are skipped.
							PREFERENCEVALUE childValue = childValList.get(0);
							if (childValue != null) {
								String id = childValue.getVALUE();
								String type = elt.getTYPE();
								// A null TYPE matches neither string, so such an element falls
								// through to the field branch below.
								if ("MODEL".equalsIgnoreCase(type)) {
									MetadataCollection childCollection = new MetadataModel();
									childCollection.setId(new MetadataIdentifier(id));
									childCollection.setElementList(getMetadataElementListFromPreferenceElement(elt));
									if (elt.getSORTINDEX() != null) {
										int index = elt.getSORTINDEX().intValue();
										// Colliding indexes move to the next free key, so no root
										// is lost. Example: two models both with SORTINDEX 1 land
										// on keys 1 and 2, and a later group with SORTINDEX 2
										// lands on 3.
										while (sortedRootElementMap.containsKey(index)) {
											index++;
										}
										sortedRootElementMap.put(index, childCollection);
									}
									else {
										unsortedRootElementList.add(childCollection);
									}
								} else if ("FIELD GROUP".equalsIgnoreCase(type)) {
									MetadataCollection childCollection = new MetadataFieldGroup();
									childCollection.setId(new MetadataIdentifier(id));
									childCollection.setElementList(getMetadataElementListFromPreferenceElement(elt));
									if (elt.getSORTINDEX() != null) {
										int index = elt.getSORTINDEX().intValue();
										while (sortedRootElementMap.containsKey(index)) {
											index++;
										}
										sortedRootElementMap.put(index, childCollection);
									}
									else {
										unsortedRootElementList.add(childCollection);
									}
								} else {
									// Every non-model, non-group element is kept, because each
									// match is appended to fieldList.
									fieldList.addAll(getMetadataElementListFromPreferenceElementValueList(elt));
								}
							}
						}
					}
					// Sorted roots come first, in key order.
					for (Integer sortedRootElementIndex : sortedRootElementMap.keySet()) {
						metadataElementList.add(sortedRootElementMap.get(sortedRootElementIndex));
					}
					// Roots without a SORTINDEX follow, then every flattened field or table,
					// whatever SORTINDEX those fields carried.
					metadataElementList.addAll(unsortedRootElementList);
					metadataElementList.addAll(fieldList);
					metadataCollection.setElementList(metadataElementList);
				}
			}
		}
		return metadataCollection;
	}

	/**
	 * Returns null when prefId or value is null. Otherwise it builds one element with SORTINDEX 1
	 * holding one value with SORTINDEX 1, which getSingleValue reads back. TYPE is left unset when
	 * type is null.
	 */
	public static UserPreference setSingleValue(UserPreferenceIdentifier prefId, String type, String value) throws UserPreferenceException {
		UserPreference userPref = null;
		if (prefId != null && value != null) {
			PREFERENCE pref = new PREFERENCE();
			pref.setPREFERENCEID(prefId.getIdString());
			PREFERENCEELEMENT prefElt = new PREFERENCEELEMENT();
			if (type != null) {
				prefElt.setTYPE(type);
			}
			// Index 1 is fixed because the element is the only one in the preference.
			prefElt.setSORTINDEX(new BigInteger("1"));
			pref.getPREFERENCEELEMENT().add(prefElt);
			PREFERENCEVALUE val = new PREFERENCEVALUE();
			val.setVALUE(value);
			val.setSORTINDEX(new BigInteger("1"));
			prefElt.getPREFERENCEVALUE().add(val);
			userPref = new UserPreference(prefId, serializePreference(pref));
		}
		return userPref;
	}

	/**
	 * Only prefId is required here. A null valueList yields an element with no values, and null
	 * strings inside the list still get their own value node.
	 */
	public static UserPreference setSingleValue(UserPreferenceIdentifier prefId, String type, List<String> valueList) throws UserPreferenceException {
		UserPreference userPref = null;
		if (prefId != null) {
			PREFERENCE pref = new PREFERENCE();
			pref.setPREFERENCEID(prefId.getIdString());
			PREFERENCEELEMENT prefElt = new PREFERENCEELEMENT();
			if (type != null) {
				prefElt.setTYPE(type);
			}
			prefElt.setSORTINDEX(new BigInteger("1"));
			pref.getPREFERENCEELEMENT().add(prefElt);
			int i = 1;
			if (valueList != null) {
				for (String value : valueList) {
					PREFERENCEVALUE val = new PREFERENCEVALUE();
					val.setVALUE(value);
					// Values are numbered from 1 in list order, so ["a","b"] gets SORTINDEX 1 and
					// 2.
					val.setSORTINDEX(new BigInteger(Integer.toString(i)));
					prefElt.getPREFERENCEVALUE().add(val);
					i++;
				}
			}
			userPref = new UserPreference(prefId, serializePreference(pref));
		}
		return userPref;
	}

	/**
	 * Returns null when prefId is null or the collection has no elements. Each top-level entry is
	 * written with SORTINDEX equal to its position plus one, so list order survives the round trip
	 * through getDisplayedFieldsPreference.
	 */
	public static UserPreference setDisplayedFieldsPreference(UserPreferenceIdentifier prefId, MetadataCollection metadataCollection) throws UserPreferenceException {
		UserPreference userPref = null;
		if (prefId != null && metadataCollection != null && metadataCollection.getElementList() != null && !metadataCollection.getElementList().isEmpty()) {
			PREFERENCE pref = new PREFERENCE();
			pref.setPREFERENCEID(prefId.getIdString());
			for (int i = 0; i < metadataCollection.getElementList().size(); i++) {
				MetadataElement metadataElement = metadataCollection.getElementList().get(i);
				// Models and field groups are written recursively with their children; every other
				// element becomes a single TABLE or FIELD element.
				if (metadataElement instanceof MetadataModel || metadataElement instanceof MetadataFieldGroup) {
					pref.getPREFERENCEELEMENT().add(getPreferenceElementFromMetadataCollection((MetadataCollection)metadataElement, (i+1)));
				}
				else {
					pref.getPREFERENCEELEMENT().add(getPreferenceElementFromMetadataElement(metadataElement, (i + 1)));
				}
			}
			userPref = new UserPreference(prefId, serializePreference(pref));
		}
		return userPref;
	}

	/**
	 * Writes one element per configuration, passing the zero-based position that the builder turns
	 * into SORTINDEX position plus one. The builder returns null for a configuration whose
	 * displayed-field list is null or empty.
	 */
	public static UserPreference setAdvancedSearchDisplayedFieldsPreference (UserPreferenceIdentifier prefId, List<AdvancedSearchConfigurationPreference> advancedSearchConfigPreferenceList) throws UserPreferenceException {

		UserPreference userPref = null;
		
		if (prefId != null && advancedSearchConfigPreferenceList != null && !advancedSearchConfigPreferenceList.isEmpty()) {
			
			PREFERENCE searchConfigDisplayedFieldspref = new PREFERENCE();
			searchConfigDisplayedFieldspref.setPREFERENCEID(prefId.getIdString());

			for (int i = 0; i < advancedSearchConfigPreferenceList.size(); i++) {
				AdvancedSearchConfigurationPreference searchConfigPreference = advancedSearchConfigPreferenceList.get(i);
				PREFERENCEELEMENT displayedFieldsElement = createAdvancedSearchConfigurationDisplayedFieldsPreferenceElement (searchConfigPreference, i);
				searchConfigDisplayedFieldspref.getPREFERENCEELEMENT().add(displayedFieldsElement);
			}
			userPref = new UserPreference(prefId, serializePreference(searchConfigDisplayedFieldspref));

		}
		
		return userPref;
	}


	/**
	 * Stores only the keyword-search flags, one element per configuration in list order, in a
	 * preference separate from the displayed fields; getKeywordSearchPreferenceForId reads it back
	 * by configuration id.
	 */
	public static UserPreference setAdvancedSearchDisplayKeywordSearchPreference (UserPreferenceIdentifier prefId, List<AdvancedSearchConfigurationPreference> advancedSearchConfigPreferenceList) throws UserPreferenceException {

		UserPreference userPref = null;
		
		if (prefId != null && advancedSearchConfigPreferenceList != null && !advancedSearchConfigPreferenceList.isEmpty()) {
			
			PREFERENCE searchConfigDisplayKeywordSearchPref = new PREFERENCE();
			searchConfigDisplayKeywordSearchPref.setPREFERENCEID(prefId.getIdString());

			for (int i = 0; i < advancedSearchConfigPreferenceList.size(); i++) {
				AdvancedSearchConfigurationPreference searchConfigPreference = advancedSearchConfigPreferenceList.get(i);
				PREFERENCEELEMENT displayKeywordSearchElement = createAdvancedSearchConfigurationDisplayKeywordSearchFieldPreferenceElement (searchConfigPreference, i);
				searchConfigDisplayKeywordSearchPref.getPREFERENCEELEMENT().add(displayKeywordSearchElement);
			}
			userPref = new UserPreference(prefId, serializePreference(searchConfigDisplayKeywordSearchPref));

		}
		
		return userPref;
	}

	/**
	 * Rebuilds configurations from the displayed-fields XML and takes each keyword flag from the
	 * second XML. Returns null when the displayed-fields XML is null, and an empty list when it
	 * holds no elements. Each element whose first value has a non-null id becomes one
	 * configuration. Configurations are ordered by SORTINDEX, with collisions bumped to the next
	 * free key, and those without an index are appended.
	 */
	public static List<AdvancedSearchConfigurationPreference> getAdvancedSearchConfigurations (String displayedFieldsPrefXML, String displayKeywordSearchXML) throws UserPreferenceException {
		
		List<AdvancedSearchConfigurationPreference> sortedSearchConfigIdList = null;
		Map<Integer, AdvancedSearchConfigurationPreference> sortedSearchConfigIdMap = null; 
		List<AdvancedSearchConfigurationPreference> unsortedSearchConfigIdList = null;
		
		if (displayedFieldsPrefXML != null) {
			PREFERENCE pref = deserializePreference(displayedFieldsPrefXML);
			if (pref != null) {
				sortedSearchConfigIdList = new ArrayList<AdvancedSearchConfigurationPreference>();
				sortedSearchConfigIdMap = new TreeMap<Integer, AdvancedSearchConfigurationPreference>(); 
				unsortedSearchConfigIdList = new ArrayList<AdvancedSearchConfigurationPreference>();

				List<PREFERENCEELEMENT> searchConfigPrefElementList = pref.getPREFERENCEELEMENT();

				if (searchConfigPrefElementList != null && !searchConfigPrefElementList.isEmpty()) {
				
					for (PREFERENCEELEMENT searchConfigPrefElement : searchConfigPrefElementList) {
						
						List<PREFERENCEVALUE> searchConfigPrefValues = searchConfigPrefElement.getPREFERENCEVALUE();

						if (searchConfigPrefValues != null && !searchConfigPrefValues.isEmpty()) {
							
							PREFERENCEVALUE searchConfigPrefValue = searchConfigPrefValues.get(0);
							
							if (searchConfigPrefValue != null) {

								String searchConfigIdString = searchConfigPrefValue.getVALUE();
								
								if (searchConfigIdString != null) {
									
									SearchConfigurationIdentifier searchConfigId = new SearchConfigurationIdentifier (searchConfigIdString);
									AdvancedSearchConfigurationPreference searchConfigPreference = new AdvancedSearchConfigurationPreference();
									searchConfigPreference.setId(searchConfigId);
									
									// The child elements hold the displayed fields; only the first
									// child is read by
									// getAdvancedSearchConfigurationDisplayedFields.
									List<PREFERENCEELEMENT> displayedFieldPrefElements = searchConfigPrefElement.getPREFERENCEELEMENT();
									
									List<MetadataIdentifier> displayedFieldIdList = getAdvancedSearchConfigurationDisplayedFields (displayedFieldPrefElements);
									searchConfigPreference.setDisplayedFieldIdList(displayedFieldIdList);
									
									// The keyword XML is parsed again for every configuration, so
									// parsing cost grows with the number of configurations; a
									// missing entry defaults to true.
									boolean displayKeywordSearchField = getKeywordSearchPreferenceForId (displayKeywordSearchXML, searchConfigIdString);
									searchConfigPreference.setDisplayKeywordSearchField(displayKeywordSearchField);

									
									// Example: configurations with SORTINDEX 1, 1 and 2 get keys
									// 1, 2 and 3, so all three keep their document order.
									if (searchConfigPrefElement.getSORTINDEX()!= null) {
										int index = searchConfigPrefElement.getSORTINDEX().intValue();
										while (sortedSearchConfigIdMap.containsKey(index))
											index++;
										sortedSearchConfigIdMap.put(index, searchConfigPreference);
									}
									else
										unsortedSearchConfigIdList.add(searchConfigPreference);
									
								}
							}
						}
					}
					
					for (Integer sortedMetadataIdIndex : sortedSearchConfigIdMap.keySet()) {
						sortedSearchConfigIdList.add(sortedSearchConfigIdMap.get(sortedMetadataIdIndex));
					}
					
					// Configurations without a SORTINDEX always come after the sorted ones.
					sortedSearchConfigIdList.addAll(unsortedSearchConfigIdList);

				}
			}
		}
		return sortedSearchConfigIdList;
	}

	/**
	 * Returns null when the configuration has no displayed fields. Otherwise the element carries
	 * the configuration id as its single value and has one FIELD child holding the field ids.
	 * Example: index 0 with fields [x, y] gives element SORTINDEX 1, with x at 0 and y at 1.
	 */
	protected static PREFERENCEELEMENT createAdvancedSearchConfigurationDisplayedFieldsPreferenceElement(
			AdvancedSearchConfigurationPreference preference, int index) {
		
		PREFERENCEELEMENT searchConfigPreferenceElement = null;
		
		List<MetadataIdentifier> displayedFieldIdList = preference.getDisplayedFieldIdList();
		if (displayedFieldIdList != null && !displayedFieldIdList.isEmpty()) { 

			searchConfigPreferenceElement = new PREFERENCEELEMENT();
			searchConfigPreferenceElement.setTYPE("ADVANCED SEARCH CONFIGURATION");

			// Creating a single value for the search configuration preference element. 
			PREFERENCEVALUE searchPreferenceConfigValue = new PREFERENCEVALUE(); 
			// The configuration must have a non-null id, because getIdString is called on it
			// directly.
			searchPreferenceConfigValue.setVALUE(preference.getId().getIdString());
			searchConfigPreferenceElement.getPREFERENCEVALUE().add(searchPreferenceConfigValue);
			searchConfigPreferenceElement.setSORTINDEX(new BigInteger(""+(index+1)));
			
			// Creating the displayed fields elements for the configuration elemnent
			PREFERENCEELEMENT displayedFieldsPreferenceElement = new PREFERENCEELEMENT();
			displayedFieldsPreferenceElement.setTYPE("FIELD");
			for (int i = 0; i < displayedFieldIdList.size(); i++) { 
				MetadataIdentifier metadataIdentifier = displayedFieldIdList.get(i);
				PREFERENCEVALUE displayedFieldPreferenceValue = new PREFERENCEVALUE(); 
				displayedFieldPreferenceValue.setVALUE(metadataIdentifier.getIdString());
				// Field indexes start at 0 while the element index starts at 1; reading only uses
				// their relative order, so the offset does not matter.
				displayedFieldPreferenceValue.setSORTINDEX(new BigInteger(""+i));
				displayedFieldsPreferenceElement.getPREFERENCEVALUE().add(displayedFieldPreferenceValue);
			}
			
			// Adding the  displayed fields child preference element
			searchConfigPreferenceElement.getPREFERENCEELEMENT().add(displayedFieldsPreferenceElement);
			
		}
		return searchConfigPreferenceElement;
	}


	/**
	 * Unlike the displayed-fields builder, this always returns an element. Its single child has no
	 * TYPE and holds one value, "true" or "false", which getKeywordSearchPreferenceForId reads as
	 * the first value of the first child.
	 */
	protected static PREFERENCEELEMENT createAdvancedSearchConfigurationDisplayKeywordSearchFieldPreferenceElement(
			AdvancedSearchConfigurationPreference preference, int index) {
		
		PREFERENCEELEMENT searchConfigPreferenceElement = new PREFERENCEELEMENT();
		searchConfigPreferenceElement.setTYPE("ADVANCED SEARCH CONFIGURATION");

		// Creating a single value for the search configuration preference element. 
		PREFERENCEVALUE searchPreferenceConfigValue = new PREFERENCEVALUE(); 
		searchPreferenceConfigValue.setVALUE(preference.getId().getIdString());
		searchConfigPreferenceElement.getPREFERENCEVALUE().add(searchPreferenceConfigValue);
		// Position plus one, matching the SORTINDEX the displayed-fields element gets for the same
		// configuration.
		searchConfigPreferenceElement.setSORTINDEX(new BigInteger(""+(index+1)));
		
		boolean displayKeywordSearchField = preference.isDisplayKeywordSearchField();

		PREFERENCEELEMENT displayKeywordSearchFieldPreferenceElement = new PREFERENCEELEMENT();
		PREFERENCEVALUE displayKeywordSearchFieldPreferenceValue = new PREFERENCEVALUE(); 
		displayKeywordSearchFieldPreferenceValue.setVALUE(Boolean.toString(displayKeywordSearchField));
		displayKeywordSearchFieldPreferenceElement.getPREFERENCEVALUE().add(displayKeywordSearchFieldPreferenceValue);
		
		// Adding the keyword search child preference element
		searchConfigPreferenceElement.getPREFERENCEELEMENT().add(displayKeywordSearchFieldPreferenceElement);
		
	
		return searchConfigPreferenceElement;
	}


	/**
	 * Returns null for a null or empty list. Only the first element is read, and its values with a
	 * non-null VALUE become identifiers. They are ordered by SORTINDEX, with collisions moved to
	 * the next free key, and values without an index are appended.
	 */
	protected static List<MetadataIdentifier> getAdvancedSearchConfigurationDisplayedFields(
			List<PREFERENCEELEMENT> displayedFieldPrefElementList) throws UserPreferenceException {
		
		List<MetadataIdentifier> sortedMetadataIdentifierList = null;
		Map<Integer, MetadataIdentifier> sortedMetadataFieldIdentifierMap = null;
		List<MetadataIdentifier> unsortedMetadataFieldIdentifierList = null;

		if (displayedFieldPrefElementList != null && !displayedFieldPrefElementList.isEmpty()) {
			
			sortedMetadataIdentifierList = new ArrayList<MetadataIdentifier>();
			sortedMetadataFieldIdentifierMap = new TreeMap<Integer, MetadataIdentifier>();
			unsortedMetadataFieldIdentifierList = new ArrayList<MetadataIdentifier>();

			// For the single displayed-fields element
			PREFERENCEELEMENT displayedFieldPrefElement = displayedFieldPrefElementList.get(0);
			
			if (displayedFieldPrefElement != null) {
				
				// Getting the displayed field values
				List<PREFERENCEVALUE> displayedFieldsPrefValueList = displayedFieldPrefElement.getPREFERENCEVALUE();
				
				if (displayedFieldsPrefValueList != null && !displayedFieldsPrefValueList.isEmpty()) {
					
					for (PREFERENCEVALUE displayedFieldsPrefValue : displayedFieldsPrefValueList) { 
						
						String displayedFieldsPrefStringValue = displayedFieldsPrefValue.getVALUE();
						
						if (displayedFieldsPrefStringValue != null) {
							
							MetadataIdentifier metadataIdentifier = new MetadataIdentifier (displayedFieldsPrefStringValue);
							
							if (displayedFieldsPrefValue.getSORTINDEX()!= null) {
								// Example: values with SORTINDEX 0, 0 and 1 get keys 0, 1 and 2,
								// keeping document order among ties.
								int index = displayedFieldsPrefValue.getSORTINDEX().intValue();
								while (sortedMetadataFieldIdentifierMap.containsKey(index))
									index++;
								sortedMetadataFieldIdentifierMap.put (index, metadataIdentifier);
							}
							else
								unsortedMetadataFieldIdentifierList.add(metadataIdentifier);
							
						}
						
					}
					
					
				}

			}
			
			for (Integer sortedMetadataIdIndex : sortedMetadataFieldIdentifierMap.keySet()) {
				sortedMetadataIdentifierList.add(sortedMetadataFieldIdentifierMap.get(sortedMetadataIdIndex));
			}
			
			sortedMetadataIdentifierList.addAll(unsortedMetadataFieldIdentifierList);

		}
		
		return sortedMetadataIdentifierList;
	}



	/**
	 * Scans elements whose first value equals the configuration id and reads the first value of
	 * their first child. new Boolean(String) gives true only for "true" ignoring case, so any
	 * other text yields false. A matching element without a usable child value does not end the
	 * scan; later matches are still tried. True is returned when the XML is null or no match has a
	 * value.
	 */
	protected static boolean getKeywordSearchPreferenceForId (String displayKeywordSearchXML, String searchConfigurationId) throws UserPreferenceException {
		
		if (displayKeywordSearchXML != null) {
			
			PREFERENCE pref = deserializePreference(displayKeywordSearchXML);

			if (pref != null) {

				List<PREFERENCEELEMENT> searchConfigPreferences = pref.getPREFERENCEELEMENT();
				
				for (PREFERENCEELEMENT searchConfigPrefElement : searchConfigPreferences) { 
					
					List<PREFERENCEVALUE> searchConfigPrefvalues = searchConfigPrefElement.getPREFERENCEVALUE();

					if (searchConfigPrefvalues != null && searchConfigPrefvalues.size() > 0) {

						PREFERENCEVALUE searchConfigPrefValue = searchConfigPrefvalues.get(0);
						
						String idToCheck = searchConfigPrefValue.getVALUE();
						
						if (idToCheck.equals(searchConfigurationId)) {
							
							List<PREFERENCEELEMENT> keywordSearchElementList = searchConfigPrefElement.getPREFERENCEELEMENT();
							
							if (keywordSearchElementList != null && keywordSearchElementList.size() > 0) {
								
								PREFERENCEELEMENT keywordSearchElement = keywordSearchElementList.get(0);
								
								List<PREFERENCEVALUE> keywordSearchPrefValueList = keywordSearchElement.getPREFERENCEVALUE();
								if (keywordSearchPrefValueList != null && keywordSearchPrefValueList.size() > 0) {
									
									PREFERENCEVALUE keywordSearchPrefValue = keywordSearchPrefValueList.get(0);
									String keywordSearchPrefValueString = keywordSearchPrefValue.getVALUE();
									
									if (keywordSearchPrefValueString != null)
										return new Boolean(keywordSearchPrefValueString).booleanValue();
								}
							}
						}
					}
				}
			}
		}
		// default if none set.
		return true;
	}
	
	
	/**
	 * Turns the values of one FIELD or TABLE element into MetadataField or MetadataTable objects.
	 * Any other or null TYPE gives an empty list, and the list returned is never null. Entries
	 * follow value SORTINDEX, and values without an index are appended.
	 */
	protected static List<MetadataElement> getMetadataElementListFromPreferenceElementValueList(PREFERENCEELEMENT preferenceElement) {
		List<MetadataElement> metadataElementList = new ArrayList<MetadataElement>();
		Map<Integer, MetadataElement> sortedFieldMap = new TreeMap<Integer, MetadataElement>();
		List<MetadataElement> unsortedFieldList = new ArrayList<MetadataElement>();
		if (preferenceElement != null) {
			String type = preferenceElement.getTYPE();
			if (type != null) {
				List<PREFERENCEVALUE> valList = preferenceElement.getPREFERENCEVALUE();
				if (valList != null) {
					if ("FIELD".equalsIgnoreCase(type)) {
						for (PREFERENCEVALUE value : valList) {
							String id = value.getVALUE();
							if (id != null) {
								MetadataElement metadataElement = new MetadataField();
								metadataElement.setId(new MetadataIdentifier(id));
								if (value.getSORTINDEX() != null) {
									int index = value.getSORTINDEX().intValue();
									// Example: values with SORTINDEX 1, 1 and 2 get keys 1, 2 and
									// 3.
									while (sortedFieldMap.containsKey(index)) {
										index++;
									}
									sortedFieldMap.put(index, metadataElement);
								}
								else {
									unsortedFieldList.add(metadataElement);
								}
							}
						}
					} else if ("TABLE".equalsIgnoreCase(type)) {
						for (PREFERENCEVALUE value : valList) {
							String id = value.getVALUE();
							if (id != null) {
								MetadataElement metadataElement = new MetadataTable();
								metadataElement.setId(new MetadataIdentifier(id));
								if (value.getSORTINDEX() != null) {
									sortedFieldMap.put(value.getSORTINDEX().intValue(), metadataElement);
								}
								else {
									unsortedFieldList.add(metadataElement);
								}
							}
						}
					}
					for (Integer sortedModelIndex : sortedFieldMap.keySet()) {
						metadataElementList.add(sortedFieldMap.get(sortedModelIndex));
					}
					metadataElementList.addAll(unsortedFieldList);
				}
			}
		}
		return metadataElementList;
	}
	
	/**
	 * Builds the children of a MODEL or FIELD GROUP element. The element needs a TYPE and a
	 * non-null id in its first value, or the result is an empty list. FIELD and TABLE children are
	 * expanded into lists and FIELD GROUP children recurse. Example: a FIELD child at SORTINDEX 2
	 * holding a and b, plus group g at SORTINDEX 1, gives [g, a, b].
	 */
	protected static List<MetadataElement> getMetadataElementListFromPreferenceElement(PREFERENCEELEMENT preferenceElement) {
		List<MetadataElement> elementList = new ArrayList<MetadataElement>();
		// Values are either a list of fields/tables or a single field group
		Map<Integer, Object> sortedElementMap = new TreeMap<Integer, Object>();
		List<Object> unsortedElementList = new ArrayList<Object>();
		if (preferenceElement != null) {
			String type = preferenceElement.getTYPE();
			if (type != null) {
				List<PREFERENCEVALUE> valList = preferenceElement.getPREFERENCEVALUE();
				if (valList != null && !valList.isEmpty()) {
					PREFERENCEVALUE value = valList.get(0);
					if (value != null) {
						String id = value.getVALUE();
						if (id != null) {
							List<PREFERENCEELEMENT> childElementList = preferenceElement.getPREFERENCEELEMENT();
							if (childElementList != null) {
								int index;
								for (PREFERENCEELEMENT childElement : childElementList) {
									String childType = childElement.getTYPE();
									if (childType != null) {
										if ("FIELD".equalsIgnoreCase(childType) || "TABLE".equalsIgnoreCase(childType)) {
											// The whole expanded list takes one map slot, so its
											// fields stay together at the child's position.
											List<MetadataElement> childPreferenceList = getMetadataElementListFromPreferenceElementValueList(childElement);
											if (childElement.getSORTINDEX() != null) {
												index = childElement.getSORTINDEX().intValue();
												// Colliding child indexes move to the next free key,
												// as at the root level.
												while (sortedElementMap.containsKey(index)) {
													index++;
												}
												sortedElementMap.put(index, childPreferenceList);
											}
											else {
												unsortedElementList.add(childPreferenceList);
											}
										} else if ("FIELD GROUP".equalsIgnoreCase(childType)) {
											List<PREFERENCEVALUE> childValList = childElement.getPREFERENCEVALUE();
											if (childValList != null && !childValList.isEmpty()) {
												PREFERENCEVALUE childValue = childValList.get(0);
												if (childValue != null) {
													String childId = childValue.getVALUE();
													if (childId != null) {
														MetadataCollection fieldGroup = new MetadataFieldGroup();
														fieldGroup.setId(new MetadataIdentifier(childId));
														// The recursion ends at groups that have no FIELD
														// GROUP children.
														fieldGroup.setElementList(getMetadataElementListFromPreferenceElement(childElement));
														if (childElement.getSORTINDEX() != null) {
															index = childElement.getSORTINDEX().intValue();
															while (sortedElementMap.containsKey(index)) {
																index++;
															}
															sortedElementMap.put(index, fieldGroup);
														}
														else {
															unsortedElementList.add(fieldGroup);
														}
													}
												}
											}
										}
									}
								}
								// Lists are flattened into the result in place, while groups are
								// added as single entries.
								for (Integer sortedIndex : sortedElementMap.keySet()) {
									Object element = sortedElementMap.get(sortedIndex);
									if (element instanceof List<?>) {
										elementList.addAll((List<MetadataElement>)element);
									}
									else if (element instanceof MetadataFieldGroup) {
										elementList.add((MetadataFieldGroup)element);
									}
								}
								// Children without a SORTINDEX come after all sorted children, in
								// document order.
								for (Object element : unsortedElementList) {
									if (element instanceof List<?>) {
										elementList.addAll((List<MetadataElement>)element);
									}
									else if (element instanceof MetadataFieldGroup) {
										elementList.add((MetadataFieldGroup)element);
									}
								}
							}
						}
					}
				}
			}
		}
		return elementList;
	}

	/**
	 * Returns null for a null element. MetadataTable becomes TABLE and any other element becomes
	 * FIELD. The element takes the given position as SORTINDEX and holds one value with index 1.
	 * Example: field "f" at position 3 gives TYPE FIELD, SORTINDEX 3, and value f at index 1.
	 */
	protected static PREFERENCEELEMENT getPreferenceElementFromMetadataElement(MetadataElement metadataElement, int sortIndex) {
		PREFERENCEELEMENT elt = null;
		if (metadataElement != null) {
			elt = new PREFERENCEELEMENT();
			if (metadataElement instanceof MetadataTable) {
				elt.setTYPE("TABLE");
			}
			else {
				elt.setTYPE("FIELD");
			}
			elt.setSORTINDEX(new BigInteger("" + sortIndex));
			PREFERENCEVALUE val = new PREFERENCEVALUE();
			// The element must have a non-null id, because getIdString is called on it directly.
			val.setVALUE(metadataElement.getId().getIdString());
			val.setSORTINDEX(new BigInteger("1"));
			elt.getPREFERENCEVALUE().add(val);
		}
		return elt;
	}

	/**
	 * Writes a MODEL for MetadataModel and a FIELD GROUP for any other collection. The collection
	 * id is its first value, and the children follow as nested elements with SORTINDEX equal to
	 * their position plus one. This matches what getMetadataElementListFromPreferenceElement
	 * expects on read.
	 */
	protected static PREFERENCEELEMENT getPreferenceElementFromMetadataCollection(MetadataCollection metadataCollection, int sortIndex) {
		PREFERENCEELEMENT elt = null;
		if (metadataCollection != null) {
			elt = new PREFERENCEELEMENT();
			if (metadataCollection instanceof MetadataModel) {
				elt.setTYPE("MODEL");
			}
			else {
				elt.setTYPE("FIELD GROUP");
			}
			elt.setSORTINDEX(new BigInteger("" + sortIndex));
			PREFERENCEVALUE val = new PREFERENCEVALUE();
			val.setVALUE(metadataCollection.getId().getIdString());
			val.setSORTINDEX(new BigInteger("1"));
			elt.getPREFERENCEVALUE().add(val);
			if (metadataCollection.getElementList() != null && !metadataCollection.getElementList().isEmpty()) {
				// Only the first child decides the branch. In both branches each child is written
				// according to its own type, so a list that mixes groups with plain fields or
				// tables is kept whole.
				if (metadataCollection.getElementList().get(0) instanceof MetadataFieldGroup) {
					for (int i = 0; i < metadataCollection.getElementList().size(); i++) {
						MetadataElement child = metadataCollection.getElementList().get(i);
						PREFERENCEELEMENT metadataCollectionElt = (child instanceof MetadataFieldGroup) ? getPreferenceElementFromMetadataCollection((MetadataCollection) child, i+1) : getPreferenceElementFromMetadataElement(child, i+1);
						// Null children give null elements, which are left out of the tree.
						if (metadataCollectionElt != null ) {
							elt.getPREFERENCEELEMENT().add(metadataCollectionElt);
						}
					}
				}
				else {
					for (int i = 0; i < metadataCollection.getElementList().size(); i++) {
						MetadataElement element = metadataCollection.getElementList().get(i);
						PREFERENCEELEMENT metadataElementElt = (element instanceof MetadataFieldGroup) ? getPreferenceElementFromMetadataCollection((MetadataCollection) element, i+1) : getPreferenceElementFromMetadataElement(element, i+1);
						if (metadataElementElt != null ) {
							elt.getPREFERENCEELEMENT().add(metadataElementElt);
						}
					}

				}
			}
		}
		return elt;
	}
	
	/**
	 * Parses the raw XML with a non-validating JDOM SAXBuilder instead of JAXB and gathers values
	 * starting from the root. Parse and I/O errors are wrapped with the parse-xml message key, and
	 * the list returned is empty when nothing matches.
	 */
	public static List<String> getValueListForElementType (String prefValue, String elemType) throws UserPreferenceException{
		List<String> values = new ArrayList<String>();
		
		Document doc;
		try {
			SAXBuilder builder = new SAXBuilder(false);
			// No external entities are resolved from the preference XML
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = builder.build(new InputSource(new StringReader(prefValue)));
			Element rootElement = doc.getRootElement();
			
			getValues(rootElement, values, elemType);			
			
		} catch (JDOMException e) {
			throw new UserPreferenceException("message.error.userpreference.parse.xml", e);
		} catch (IOException e) {
			throw new UserPreferenceException("message.error.userpreference.parse.xml", e);
		}
		
		return values;
	}
	
	// Collects the VALUE attributes of all values under elements of the given type
	private static void getValues (Element rootElement, List<String> values, String elemType){
		// The list is not copied, so getValues must not change the tree while walking it.
		java.util.List<Element> children = (java.util.List<Element>) rootElement.getChildren();
		for (Object chidElement : children){
			if (chidElement instanceof Element){
				Element childNode = (Element)chidElement;
				// Only PREFERENCE_ELEMENT children whose TYPE matches are descended into, so a
				// matching element nested inside a non-matching one is never reached.
				if (childNode.getName().equalsIgnoreCase("PREFERENCE_ELEMENT")){
					String type = childNode.getAttributeValue("TYPE");
					if (type != null && type.equalsIgnoreCase(elemType)){
						getValues(childNode, values, elemType);
					}					
				}
				// Values directly under each visited node are collected, including those under the
				// root; a missing VALUE attribute adds null to the list.
				if (childNode.getName().equalsIgnoreCase("PREFERENCE_VALUE")){
					String value = childNode.getAttributeValue("VALUE");					
					values.add(value);
				}
			}
		}
	}
}
