/*
 * Implements MetadataService by forwarding each call to the metadata implementation that the
 * inherited ImplFactory supplies. Most methods follow the same sequence: reject bad arguments with
 * a keyed exception, ask the login implementation to validate the session, delegate, and return
 * the delegate's result unchanged, with trace logs around the work. The session is always
 * validated before the delegate call, so an invalid session never reaches the metadata
 * implementation. The argument checks differ from method to method, and the two exclusion-list
 * methods take no session and skip validation entirely. Exceptions from either implementation
 * propagate to the caller without being caught.
 */
package com.eldanex.ux.metadata.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.MetadataCascadingDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataDomainIdentifier;
import com.eldanex.ux.common.bean.MetadataFieldGroupIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Facade for metadata actions  Contains wrapper that initializes <br>
 * objects by calling the metadata actions, and return the <br>
 * initialized objects.
 * 
 *
 */
public class MetadataServiceFacade extends ServiceFacade implements MetadataService {

	/**
	 * One static logger serves all instances; it logs at trace level around each call and at error
	 * level only in the search-string method.
	 */
	private static Log log = LogFactory.getLog(MetadataServiceFacade.class); 
	 
	/**
	 * Constructor that references the service implementations.
	 * 
	 * @param implFactory ImplFactory A reference to the specific implementions of the services.
	 */
	protected MetadataServiceFacade(ImplFactory implFactory)
	{
		// The factory is handed to ServiceFacade, and every method later reaches the login and
		// metadata implementations through the inherited getImplFactory(). The protected
		// constructor means instances come only from this package or from subclasses.
		super(implFactory);
	}

	@Override
	public List<MetadataDomainValue> getSelectedCascadingDomainValueList( 
			MetadataCascadingDomainIdentifier cascadingDomainId, 
			List<MetadataCascadingTableFieldValue> selectedValues, 
			SessionIdentifier loginSessionId) throws MetadataException, LoginException {
		
		// The session check comes first, so a null session or null id string fails with
		// LoginException before any logging, validation or delegation takes place.
		if(loginSessionId == null || loginSessionId.getIdString() == null)
			throw new LoginException("error-login-sessionid-null");
		
		log.trace(">>getAllCascadingDomainValues");
		
		// Validate the session before any operation - see the validateSession method for details
		this.getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
		
		// Neither cascadingDomainId nor selectedValues is checked here; null or empty values are
		// passed straight to the implementation, which decides how to handle them.
		List<MetadataDomainValue> valueList = this.getImplFactory().getMetadataServiceImpl().getSelectedCascadingDomainValueList(
				cascadingDomainId, selectedValues, loginSessionId);

		log.trace("<<getAllCascadingDomainValues");
		return valueList;
	}

	@Override
	public List<MetadataModel> getMetadataModelList(SessionIdentifier loginSessionId) throws MetadataException, LoginException {
		// Every session-taking method except getMetadataDomainMapById and getSearchableModels
		// opens with this null check on the session and its id string.
		if(loginSessionId == null || loginSessionId.getIdString() == null){
			throw new LoginException("error-login-sessionid-null");
		}
		
		log.trace(">>getMetadataModelList");
		
		// Validate the session before any operation - see the validateSession method for details
    	this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
        // The list reference returned by the delegate is passed back as is; this method does not
        // wrap or filter it.
        List<MetadataModel> metadataModelList = this.getImplFactory().getMetadataServiceImpl().getMetadataModelList(loginSessionId);
        
		log.trace("<<getMetadataModelList");
		return metadataModelList;
	}

	@Override
	public MetadataModel getMetadataModelById(MetadataIdentifier modelId,
			SessionIdentifier loginSessionId) throws MetadataException,
			LoginException {
		if(loginSessionId == null || loginSessionId.getIdString() == null){
			throw new LoginException("error-login-sessionid-null");
		}
		
		// The model id is checked only after the session, so a call with both null gets
		// LoginException. A non-null id whose id string is null fails with MetadataException.
		if(modelId == null || modelId.getIdString() == null){
			throw new MetadataException("error-metadata-model-id-invalid");
		}
		
		log.trace(">>getMetadataModelById");
		
		// Validate the session before any operation - see the validateSession method for details
      this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
      // The id has already passed the null checks above, so the implementation is never asked for
      // a model with a null id string.
      MetadataModel metadataModel = this.getImplFactory().getMetadataServiceImpl().getMetadataModelById(modelId, loginSessionId);
      
		log.trace("<<getMetadataModelById");
		return metadataModel;
	}

	@Override
	public Map<String, MetadataModel> getMetadataModelMap(SessionIdentifier loginSessionId) throws MetadataException,
			LoginException {
		
		if(loginSessionId == null || loginSessionId.getIdString() == null){
			throw new LoginException("error-login-sessionid-null");
		}
		
		log.trace(">>getMetadataModelMap");
		
		// Validate the session before any operation - see the validateSession method for details
      this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
      // Same guard, validate and delegate sequence; the String keys of the returned map come from
      // the implementation.
      Map<String, MetadataModel> metadataModelMap = this.getImplFactory().getMetadataServiceImpl().getMetadataModelMap(loginSessionId);
      
		log.trace("<<getMetadataModelMap");
		return metadataModelMap;
	}

	@Override
	public Map<String, MetadataFieldGroup> getMetadataFieldGroupMap(
			SessionIdentifier loginSessionId) throws MetadataException,
			LoginException {

		if(loginSessionId == null || loginSessionId.getIdString() == null){
			throw new LoginException("error-login-sessionid-null");
		}
		
		log.trace(">>getMetadataFieldGroupMap");
		
		// Validate the session before any operation - see the validateSession method for details
      this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
      // The field group map comes from the delegate and is returned without change.
      Map<String, MetadataFieldGroup> metadataFieldGroupMap = this.getImplFactory().getMetadataServiceImpl().getMetadataFieldGroupMap(loginSessionId);
      
		log.trace("<<getMetadataFieldGroupMap");
		return metadataFieldGroupMap;		
	}

	@Override
	public Map<String, MetadataField> getMetadataFieldMap(
			SessionIdentifier loginSessionId) throws MetadataException,
			LoginException {
		if(loginSessionId == null || loginSessionId.getIdString() == null){
			throw new LoginException("error-login-sessionid-null");
		}
		
		log.trace(">>getMetadataFieldMap");
		
		// Validate the session before any operation - see the validateSession method for details
      this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
      // The field map comes from the delegate and is returned without change.
      Map<String, MetadataField> metadataFieldMap = this.getImplFactory().getMetadataServiceImpl().getMetadataFieldMap(loginSessionId);
      
		log.trace("<<getMetadataFieldMap");
		return metadataFieldMap;
	}

	@Override
	public Map<String, MetadataTable> getMetadataTableMap(
			SessionIdentifier loginSessionId) throws MetadataException,
			LoginException {
		if(loginSessionId == null || loginSessionId.getIdString() == null){
			throw new LoginException("error-login-sessionid-null");
		}
		
		log.trace(">>getMetadataTableMap");
		
		// Validate the session before any operation - see the validateSession method for details
      this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
      // The table map comes from the delegate and is returned without change.
      Map<String, MetadataTable> metadataTableMap = this.getImplFactory().getMetadataServiceImpl().getMetadataTableMap(loginSessionId);
      
		log.trace("<<getMetadataTableMap");
		return metadataTableMap;
	}

	@Override
	public MetadataDomain getMetadataDomain(MetadataDomainIdentifier domainId, SessionIdentifier loginSessionId) throws MetadataException, LoginException {
		
		if(loginSessionId == null || loginSessionId.getIdString() == null){
			throw new LoginException("error-login-sessionid-null");
		}
		
		// Unlike the model id check, this rejects only a null domainId; a domain id whose id
		// string is null is passed on to the implementation.
		if(domainId == null)
			throw new MetadataException("error-retrieve-domain-failed");

		log.trace(">>getMetadataDomain");
		
		// Validate the session before any operation - see the validateSession method for details
		this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
	      
		MetadataDomain domain = 
				this.getImplFactory().getMetadataServiceImpl().getMetadataDomain(domainId, loginSessionId);
      
		log.trace("<<getMetadataDomain");
		return domain;
	}

	@Override
	public Map<String, MetadataDomain> getMetadataDomainMapById(
			List<MetadataDomainIdentifier> domainIdList, SessionIdentifier loginSessionId) throws MetadataException, LoginException {
		
		// This method has no session null check; it rejects only a null or empty id list. For
		// example, an empty list throws MetadataException before any session validation, while a
		// one-element list with a null session goes straight to validateSession.
		if(domainIdList == null || domainIdList.isEmpty())
			throw new MetadataException("error-retrieve-domains-failed");
		
		log.trace(">>getMetadataDomainMapById");
		
		// The session reaches validateSession without a prior null check here, so a null session
		// is handled by the login implementation.
		this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
		
		Map<String, MetadataDomain> domainMap = this.getImplFactory().getMetadataServiceImpl().getMetadataDomainMapById(domainIdList, loginSessionId);
		
		log.trace("<<getMetadataDomainMapById");
		return domainMap;
	}

	@Override
	public Map<String, MetadataCascadingDomain> getMetadataCascadingDomainMap(SessionIdentifier loginSessionId) throws MetadataException, LoginException {
		if(loginSessionId == null || loginSessionId.getIdString() == null){
			throw new LoginException("error-login-sessionid-null");
		}
		
		log.trace(">>getMetadataCascadingDomainMap");
		
		// Validate the session before any operation - see the validateSession method for details
      this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
      Map<String, MetadataCascadingDomain> metadataCascadingDomainMap = this.getImplFactory().getMetadataServiceImpl().getMetadataCascadingDomainMap(loginSessionId);
      
		log.trace("<<getMetadataCascadingDomainMap");
		return metadataCascadingDomainMap;
	}

	@Override
	public List<MetadataDomainValue> getMetadataDomainValuesForCascadingDomain(
			MetadataCascadingDomainIdentifier cascadingDomainId,
			List<MetadataDomainValue> selectedValues, SessionIdentifier loginSessionId)
			throws MetadataException, LoginException {
		
		if(loginSessionId == null || loginSessionId.getIdString() == null){
			throw new LoginException("error-login-sessionid-null");
		}
		
		// Only the cascading domain id is required; selectedValues may be null or empty and is
		// forwarded as is.
		if(cascadingDomainId == null)
			throw new MetadataException("error-retrieve-cascadingdomains-failed");

		log.trace(">>getMetadataDomainValuesForCascadingDomain");
		
		// Validate the session before any operation - see the validateSession method for details
      this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
      List<MetadataDomainValue> domainValueList = 
      		this.getImplFactory().getMetadataServiceImpl().getMetadataDomainValuesForCascadingDomain(
      				cascadingDomainId, selectedValues, loginSessionId);
      
		log.trace("<<getMetadataDomainValuesForCascadingDomain");
		return domainValueList;
	}

	@Override
	public List<MetadataDomainValue> getDomainValuesForDomainBySearchString(
			String searchString, MetadataDomainIdentifier metadataDomainIdentifier,
			Boolean loadStartersOnly, SessionIdentifier loginSessionId)
			throws MetadataException, LoginException {

		// This method differs from the others: a missing session raises MetadataException rather
		// than LoginException, and each failed check is logged at error level before the throw.
		if(loginSessionId == null || loginSessionId.getIdString() == null){
			log.error("Error retrieving domain values by search string. Session id was null.");
			throw new MetadataException("error-retrieve-domain-values-by-search-string-null-session-id");
		}
		
		// The checks run in a fixed order: session, then search string, then domain id. With a
		// valid session, an empty string "" and a null domain id, the error reported is the
		// null-search-string key, because the search string is checked first.
		if(searchString == null || searchString.length() == 0){
			log.error("Error retrieving domain values by search string. Search string was null or empty.");
			throw new MetadataException("error-retrieve-domain-values-by-search-string-null-search-string");
		}
		
		if(metadataDomainIdentifier == null || metadataDomainIdentifier.getIdString() == null){
			log.error("Error retrieving domain values by search string. Domain id was null.");
			throw new MetadataException("error-retrieve-domain-values-by-search-string-null-domain-id");
		}

		log.trace(">>getDomainValuesForDomainBySearchString");
		
		// Validation runs only after all three argument checks pass. loadStartersOnly is never
		// checked, so a null Boolean is passed to the implementation.
		this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
      List<MetadataDomainValue> domainValueList = 
      		this.getImplFactory().getMetadataServiceImpl().getDomainValuesForDomainBySearchString(
      				searchString, metadataDomainIdentifier, loadStartersOnly, loginSessionId);
      
		log.trace("<<getDomainValuesForDomainBySearchString");
		return domainValueList;
	}

	@Override
	public List<MetadataFieldGroupIdentifier>  getExcludedMetadataFieldGroupIdsForContentType(String contentType) {
		
		log.trace(">>getExcludedMetadataFieldGroupIdsForContentType");
  
		// There is no session parameter and no validation, so this delegates directly; contentType
		// is not checked for null or empty.
		List<MetadataFieldGroupIdentifier> excludeGroupIdentifiers = this.getImplFactory().getMetadataServiceImpl().getExcludedMetadataFieldGroupIdsForContentType(contentType);

		log.trace("<<getExcludedMetadataFieldGroupIdsForContentType");
		return excludeGroupIdentifiers;
  }
	
	/** returns the list of backend fieldgroup.fieldfile names that are not to be shown*/
	@Override
   public List<String> getExcludedMetadataFieldGroupIdentifierlistForImport() {
    log.trace(">>getExcludedMetadataFieldGroupIdentifierlistForImport");
    
    // No session is involved and there are no arguments, so the call is a plain pass-through
    // bracketed by trace logs.
    List<String> importExcludeFieldGroupList = this.getImplFactory().getMetadataServiceImpl().getExcludedMetadataFieldGroupIdentifierlistForImport();
    
    log.trace("<<getExcludedMetadataFieldGroupIdentifierlistForImport");
    return importExcludeFieldGroupList;
   }

	@Override
	public List<MetadataModel> getSearchableModels(
			SessionIdentifier loginSessionId) throws MetadataException,
			LoginException {
	  log.trace(">>getSearchableModels");
		// This method has no null guard before validation, so a null session or null id string is
		// passed directly to the login implementation.
		this.getImplFactory().getLoginServiceImpl().validateSession( loginSessionId );
		List<MetadataModel> importMetadataModelList = this.getImplFactory().getMetadataServiceImpl().getSearchableModels(loginSessionId);
		log.trace("<<getSearchableModels");
    return importMetadataModelList;
	}
	
	
}
