package com.eldanex.ux.metadata.service;

import com.eldanex.ux.common.bean.MetadataCascadingDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataFieldGroupIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataCascadingDomain;
import com.eldanex.ux.metadata.bean.MetadataCascadingTableFieldValue;
import com.eldanex.ux.metadata.bean.MetadataDomain;
import com.eldanex.ux.metadata.bean.MetadataDomainValue;
import com.eldanex.ux.metadata.bean.MetadataField;
import com.eldanex.ux.metadata.bean.MetadataFieldGroup;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.bean.MetadataTable;
import com.eldanex.ux.metadata.exception.MetadataException;

import java.util.List;
import java.util.Map;

/**
 * Session-bound operations take a SessionIdentifier and may throw LoginException for an invalid
 * session. The two exclusion lookups take no session and declare no checked exceptions, so callers
 * can use them without a login.
 */
public interface MetadataService {
	
	/**
	 * Gets the metadata values within a cascading domain for the selected table field values.
	 * Also used to retrieve the valid lookup values for any given domain
	 * value, so a field in a metadata table (or domain specified field group)
	 * can display the correct values.
	 * 
	 * @param cascadingDomainId MetadataCascadingDomainIdentifier A cascading domain Id.
	 * @param selectedValues List<MetadataCascadingTableFieldValue> The selected values to retrieve the cascading values for.
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return List<MetadataDomainValue> The list of values that are valid within the cascading domain
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retrieving the values
	 */
	public List<MetadataDomainValue> getSelectedCascadingDomainValueList(MetadataCascadingDomainIdentifier cascadingDomainId,  
			List<MetadataCascadingTableFieldValue> selectedValues, 
			SessionIdentifier loginSessionId) throws MetadataException, LoginException;

	/**
	 * Gets the list of all metadata models.
	 * 
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return A list of all metadata models MetadataModel.
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retreiving the metadata model list
	 */
	List<MetadataModel> getMetadataModelList(SessionIdentifier loginSessionId) throws MetadataException, LoginException;
	
	/**
	 * Gets a metadata model by its identifier.
	 * 
	 * @param modelId MetadataIdentifier identifier for a given model.
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return MetadataModel The metadata model
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retrieving the given metadata model
	 * 
	 */
	public MetadataModel getMetadataModelById(MetadataIdentifier modelId, SessionIdentifier loginSessionId)  throws MetadataException, LoginException;
	
	/**
	 * Gets the mapping of all metadata models.
	 * 
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return Map<String, MetadataModel> mapping of all metadata models 
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retreiving the metadata model list
	 * 
	 */
	Map<String, MetadataModel> getMetadataModelMap(SessionIdentifier loginSessionId) throws MetadataException, LoginException;
	
	/**
	 * Gets the mapping of all metadata field groups.
	 * 
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return Map<String, MetadataFieldGroup> mapping of all metadata field groups 
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retreiving the metadata MetadataFieldGroup list
	 */
	
	Map<String, MetadataFieldGroup> getMetadataFieldGroupMap(SessionIdentifier loginSessionId) throws MetadataException, LoginException;
	
	/**
	 * Gets the mapping of all metadata fields.
	 * 
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return Map<String, MetadataField> mapping of all metadata fields 
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retreiving the metadata field list
	 */
	Map<String, MetadataField> getMetadataFieldMap(SessionIdentifier loginSessionId) throws MetadataException, LoginException;
	
	/**
	 * Gets the mapping of all metadata tables.
	 * 
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return Map<String, MetadataTable> mapping of all metadata tables 
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retreiving the metadata table list
	 */
	Map<String, MetadataTable> getMetadataTableMap(SessionIdentifier loginSessionId) throws MetadataException, LoginException;
	
	/**
	 * Gets a domain (and populates domain values).
	 * 
	 * @param domainId MetadataDomainIdentifier a domain Id.
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return MetadataDomain The domain
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retreiving the domain
	 */
	public MetadataDomain getMetadataDomain(MetadataDomainIdentifier domainId, SessionIdentifier loginSessionId) throws MetadataException, LoginException;
	
	/**
	 * Gets a map of domains (and populates domain values).
	 * 
	 * @param domainIdList List<MetadataDomainIdentifier> a list of domain Id's.
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return Map<String, MetadataDomain> Mapping of String domain identifiers to associated domains
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retreiving the domains
	 */
	public Map<String, MetadataDomain> getMetadataDomainMapById(List<MetadataDomainIdentifier> domainIdList, SessionIdentifier loginSessionId) throws MetadataException, LoginException;
	
	/**
	 * Gets a map of all cascading domains (not populated).
	 * 
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return Map<String, MetadataCascadingDomain> Mapping of String cascading domain identifiers to associated cascading domains
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retreiving the cascading domains
	 */
	Map<String, MetadataCascadingDomain> getMetadataCascadingDomainMap(SessionIdentifier loginSessionId) throws MetadataException, LoginException;
	
	/**
	 * Get valid metadata values for a cascading domain (By CascadingDomain Id) given the list of selected dependencies for the domain.
	 * <br>Used to populate secondary/tertiary/quaternary cascading domain values.
	 * 
	 * @param cascadingDomainId MetadataCascadingDomainIdentifier a cascading domain Id.
	 * @param selectedValues List<MetadataDomainValue> a list of values to retrieve sub values for
	 * @param loginSessionId SessionIdentifier A UX session identifier.
	 * @return List<MetadataDomainValue> the metadata values
	 * @throws LoginException If there is a problem authenticating or validating the session
	 * @throws MetadataException If there is a problem retreiving the values
	 */
	public List<MetadataDomainValue> getMetadataDomainValuesForCascadingDomain(MetadataCascadingDomainIdentifier cascadingDomainId, List<MetadataDomainValue> selectedValues, SessionIdentifier loginSessionId) throws MetadataException, LoginException;
	
	/**
	 * Searches the values of one domain for a search string. The facade rejects a null or empty
	 * search string, a null domain id, or a null session with MetadataException rather than
	 * LoginException. The loadStartersOnly flag is a boxed Boolean and is passed through to the
	 * implementation unchecked, so it may be null.
	 */
	List<MetadataDomainValue> getDomainValuesForDomainBySearchString(String searchString,
			MetadataDomainIdentifier metadataDomainIdentifier, Boolean loadStartersOnly,
			SessionIdentifier loginSessionId) throws MetadataException, LoginException;

	/**
	 * Returns the list of metadata field group ids that are not allowed to be used for a given content type.
	 * 
	 * @param contentType name of content type to retrieve values for 
	 * @return List<MetadataFieldGroupIdentifier> the list of metadata field group ids not allowed for use with this content type
	 */
	List<MetadataFieldGroupIdentifier> getExcludedMetadataFieldGroupIdsForContentType(
			String contentType);
	
	
	/** This method returns the list of field groups which are not allowed to be imported
	* @return List<String> the list of metadata field group identifiers not allowed for import
	*/
  List<String> getExcludedMetadataFieldGroupIdentifierlistForImport();
  
	/** This method returns the list of search-able models
	* @return List<MetadataModel> the list of searchable metadata models available
	*/
	List<MetadataModel> getSearchableModels(SessionIdentifier loginSessionId) throws MetadataException, LoginException;
}
