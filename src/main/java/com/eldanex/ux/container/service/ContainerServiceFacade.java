/*
 * Exposes the container operations (root containers and container types, content and
 * child-container collections, creating, renaming, filling, emptying and deleting containers,
 * property templates, child counts, thumbnails and sort-order names) by forwarding each call to
 * the container implementation reached through the ImplFactory. Every public method first writes
 * an entry trace and validates the caller's session through the login implementation. Only then
 * does it call the matching container implementation method and hand back its result without
 * changing it. Overloads differ only in which optional arguments (permission filter, sort orders,
 * data request) are passed on and which are replaced by null. A few methods add a small local
 * step: wrapping a single container id into a list for relation lookups and unwrapping the answer,
 * or parsing a locale string into a Locale.
 */
package com.eldanex.ux.container.service;

import com.eldanex.container.ContainerConstants;
import com.eldanex.content.ContentInfo;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.container.bean.ContainerDataRequest;
import com.eldanex.ux.container.bean.ContainerPropertyTemplate;
import com.eldanex.ux.container.bean.ContainerRequestFilter;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerAction;
import com.eldanex.ux.object.bean.ContainerPath;
import com.eldanex.ux.object.bean.ContainerPosition;
import com.eldanex.ux.object.bean.ContainerTypeIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollection;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.bean.ObjectPermissions;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.exception.ContainerException;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds on ServiceFacade, which supplies getImplFactory(). Each method looks up both the login
 * and the container implementation through that factory on every call, rather than holding them in
 * fields, so the facade keeps no per-instance state of its own.
 */
public class ContainerServiceFacade extends ServiceFacade implements ContainerService {

	/**
	 * Shared by all instances and used only at trace level, with ">>" or ">>>" on entry and "<<"
	 * or "<<<<" on exit, so the entry and exit pairs appear only when trace logging is enabled for
	 * this class.
	 */
	private static final Log log = LogFactory.getLog(ContainerServiceFacade.class);
	
	/**
	 * Being protected, the constructor can only be called from this package or a subclass. The
	 * factory handed to ServiceFacade is the only source of the implementations that every method
	 * below uses.
	 */
	protected ContainerServiceFacade(ImplFactory implFactory) {
		super(implFactory);
	}
	
	@Override
	public List<Container> getRootContainers(SessionIdentifier sessionId) throws ContainerException, LoginException {
		// The entry and exit traces bracket the work without a finally block, so when validation
		// or the implementation throws, only the entry trace is written.
		log.trace(">>getRootContainers");
		
		// Validation precedes the implementation call here and in every method below; if it
		// throws, the container implementation is never called for this request.
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// The list is returned exactly as the implementation built it; no copy, filter or null
		// check happens here, so an empty or null result passes straight to the caller.
		List<Container> rootContainerList = getImplFactory().getContainerServiceImpl().getRootContainers(sessionId);

		log.trace("<<getRootContainerst");
		
		return rootContainerList;
	}

	@Override
	public List<String> getRootContainerNames(SessionIdentifier sessionId) throws LoginException {
		log.trace(">>getRootContainerNames");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Unlike getRootContainers, this method declares only LoginException, and the strings come
		// back from the implementation untouched.
		List<String> rootContainerNameList = getImplFactory().getContainerServiceImpl().getRootContainerNames(sessionId);

		log.trace("<<getRootContainerNames");
		
		return rootContainerNameList;
	}	
	
	@Override
	public Map<String, ContainerTypeIdentifier> getContainerTypes(SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>getContainerTypes");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// The three type lookups (all, root, creatable) share this shape and differ only in which
		// implementation method supplies the string-keyed map of type identifiers.
		Map<String, ContainerTypeIdentifier> containerTypeMap = getImplFactory().getContainerServiceImpl().getContainerTypes(sessionId);

		log.trace("<<getContainerTypes");
		
		return containerTypeMap;
	}

	@Override
	public Map<String, ContainerTypeIdentifier> getRootContainerTypes(SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>getRootContainerTypes");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		Map<String, ContainerTypeIdentifier> containerTypeMap = getImplFactory().getContainerServiceImpl().getRootContainerTypes(sessionId);

		log.trace("<<getRootContainerTypes");
		
		return containerTypeMap;
	}
	
	@Override
	public Map<String, ContainerTypeIdentifier> getCreatableContainerTypes(SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>getCreatableContainerTypes");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		Map<String, ContainerTypeIdentifier> containerTypeMap = getImplFactory().getContainerServiceImpl().getCreatableContainerTypes(sessionId);

		log.trace("<<getCreatableContainerTypes");
		
		return containerTypeMap;
	}
	
	@Override
	public List<Container> getRootContainersByName(List<String> nameList, SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>getRootContainersByName");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// nameList is forwarded untouched, so an empty list, duplicate names or unmatched names
		// are all left to the implementation.
		List<Container> rootContainerList = getImplFactory().getContainerServiceImpl().getRootContainersByName(nameList, sessionId);

		log.trace("<<getRootContainersByName");
		
		return rootContainerList;
	}

	@Override
	public DAMObjectCollectionIdentifier getContainerContentsCollectionId(ContainerIdentifier containerId,
			SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>getContainerContentsCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// This overload supplies neither a filter nor sort orders, passing null for both to the
		// implementation method it shares with the filtered and sorted overloads below.
		DAMObjectCollectionIdentifier containerContentsCollectionId = getImplFactory().getContainerServiceImpl().getContainerContentsCollectionId(containerId, null, null, sessionId);
		
		log.trace("<<getContainerContentsCollectionId");
		
		return containerContentsCollectionId;
	}

	@Override
	public DAMObjectCollectionIdentifier getContainerContentsCollectionId(ContainerIdentifier containerId,
			List<ContainerChildSortCriteria> sortOrders, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		log.trace(">>getContainerContentsCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Same implementation method as the previous overload, now with the caller's sort orders
		// and still a null filter.
		DAMObjectCollectionIdentifier containerContentsCollectionId = getImplFactory().getContainerServiceImpl().getContainerContentsCollectionId(containerId, null, sortOrders, sessionId);
		
		log.trace("<<getContainerContentsCollectionId");
		
		return containerContentsCollectionId;
	}

	@Override
	public DAMObjectCollectionIdentifier getChildContainersCollectionIdWithFilter(ContainerIdentifier containerId,
													ObjectPermissions filter,
													SessionIdentifier sessionId)
														throws ContainerException, LoginException {
		// The trace messages use the getContainerContentsCollectionId label, the same as the
		// contents overloads, so log lines alone do not tell the child-container and contents
		// calls apart.
		log.trace(">>getContainerContentsCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Routes to getChildContainersCollectionId rather than the contents method, passing the
		// permission filter and null sort orders.
		DAMObjectCollectionIdentifier containerContentsCollectionId = getImplFactory().getContainerServiceImpl().getChildContainersCollectionId(containerId, filter, null, sessionId);
		
		log.trace("<<getContainerContentsCollectionId");
		
		return containerContentsCollectionId;
	}
	
	
	@Override
	public DAMObjectCollectionIdentifier getChildContainersCollectionIdWithFilter(ContainerIdentifier containerId,
													ObjectPermissions filter,
													List<ContainerChildSortCriteria> sortOrders,
													SessionIdentifier sessionId)
														throws ContainerException, LoginException {
		log.trace(">>getContainerContentsCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Same as the previous overload, except that the sort orders also reach the
		// implementation.
		DAMObjectCollectionIdentifier containerContentsCollectionId = getImplFactory().getContainerServiceImpl().getChildContainersCollectionId(containerId, filter, sortOrders, sessionId);
		
		log.trace("<<getContainerContentsCollectionId");
		
		return containerContentsCollectionId;
	}


	
	@Override
	public DAMObjectCollectionIdentifier getContainerContentsCollectionIdWithFilter(ContainerIdentifier containerId,
			ObjectPermissions filter, SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>getContainerContentsCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Filter without sorting: the contents method receives the filter and null sort orders.
		DAMObjectCollectionIdentifier containerContentsCollectionId = getImplFactory().getContainerServiceImpl().getContainerContentsCollectionId(containerId, filter, null, sessionId);
		
		log.trace("<<getContainerContentsCollectionId");
		
		return containerContentsCollectionId;
	}
	
	
	@Override
	public DAMObjectCollectionIdentifier getContainerContentsCollectionIdWithFilter(ContainerIdentifier containerId,
			ObjectPermissions filter,
			List<ContainerChildSortCriteria> sortOrders,
			SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>getContainerContentsCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// This is the fullest contents call, with both filter and sort orders passed through. The
		// other three contents overloads make this same implementation call with one or both of
		// them set to null.
		DAMObjectCollectionIdentifier containerContentsCollectionId = getImplFactory().getContainerServiceImpl().getContainerContentsCollectionId(containerId, filter, sortOrders, sessionId);
		
		log.trace("<<getContainerContentsCollectionId");
		
		return containerContentsCollectionId;
	}	

	@Override
	public DAMObjectCollectionIdentifier getContainerContentsCollectionIdForExport(ContainerIdentifier containerId,
			ObjectPermissions filter, SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>getContainerContentsCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Export has its own implementation method, getContainersContentsCollectionIdForExport,
		// which takes a filter but no sort orders.
		DAMObjectCollectionIdentifier containerContentsCollectionId = getImplFactory().getContainerServiceImpl().getContainersContentsCollectionIdForExport(containerId, filter, sessionId);
		
		log.trace("<<getContainerContentsCollectionId");
		
		return containerContentsCollectionId;
	}

	@Override
	public DAMObjectCollection getContainerObjectsAndCollectionIdWithFilter(ContainerIdentifier containerId, ObjectDataTemplateIdentifier templateId,
			int maxObjectsToReturn, ObjectPermissions filter, SessionIdentifier sessionId)
					throws ContainerException, ObjectException, LoginException {
		log.trace(">>getContainerObjectsAndCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// maxObjectsToReturn is forwarded with the filter and a null sort list. No range check
		// happens here, so zero or a negative count reaches the implementation unchanged.
		DAMObjectCollection objectCollection = getImplFactory().getContainerServiceImpl().getContainerObjectsAndCollectionId(containerId, templateId, maxObjectsToReturn, filter, null, sessionId);
		
		log.trace("<<getContainerObjectsAndCollectionId");
		
		return objectCollection;
	}
	
	@Override
	public DAMObjectCollection getContainerObjectsAndCollectionIdWithFilter(ContainerIdentifier containerId,
			ObjectDataTemplateIdentifier templateId,
			ContainerDataRequest containerDataRequest,
			SessionIdentifier sessionId) throws ContainerException, ObjectException, LoginException {
		log.trace(">>getContainerObjectsAndCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// This variant calls a separate implementation overload that takes the
		// ContainerDataRequest in place of the count, filter and sort arguments.
		DAMObjectCollection objectCollection = getImplFactory().getContainerServiceImpl().getContainerObjectsAndCollectionId(containerId, templateId, containerDataRequest, sessionId);
		
		log.trace("<<getContainerObjectsAndCollectionId");
		
		return objectCollection;
	}
	
	
	
	@Override
	public DAMObjectCollection getContainerObjectsAndCollectionId(
			ContainerIdentifier containerId, ObjectDataTemplateIdentifier templateId, int maxObjectsToReturn, SessionIdentifier sessionId)
			throws ContainerException, ObjectException, LoginException {
		log.trace(">>getContainerObjectsAndCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Unfiltered and unsorted, so both trailing optional arguments are null.
		DAMObjectCollection objectCollection = getImplFactory().getContainerServiceImpl().getContainerObjectsAndCollectionId(containerId, templateId, maxObjectsToReturn, null, null, sessionId);
		
		log.trace("<<getContainerObjectsAndCollectionId");
		
		return objectCollection;
	}
	
	
	
	@Override
	public DAMObjectCollection getContainerObjectsAndCollectionId(
			ContainerIdentifier containerId, ObjectDataTemplateIdentifier templateId, int maxObjectsToReturn, List<ContainerChildSortCriteria> sortOrders, SessionIdentifier sessionId)
			throws ContainerException, ObjectException, LoginException {
		log.trace(">>getContainerObjectsAndCollectionId");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Sorted but unfiltered: filter is null and sortOrders passes through as given.
		DAMObjectCollection objectCollection = getImplFactory().getContainerServiceImpl().getContainerObjectsAndCollectionId(containerId, templateId, maxObjectsToReturn, null, sortOrders, sessionId);
		
		log.trace("<<getContainerObjectsAndCollectionId");
		
		return objectCollection;
	}

	@Override
	public ContainerIdentifier createContainer(ContainerIdentifier parentId, Container prototypeContainer,
			SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>createContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Returns the identifier the implementation assigns. parentId and prototypeContainer are
		// forwarded without any checks, so null values reach the implementation as they are.
		ContainerIdentifier containerId = getImplFactory().getContainerServiceImpl().createContainer(parentId, prototypeContainer, sessionId);

		log.trace("<<createContainer");
		
		return containerId;
	}

	@Override
	public Boolean renameContainer(ContainerIdentifier containerId, String updatingName,
			SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>renameContainer");
		
		boolean isRenamed = false;
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// The result is stored in a primitive boolean and autoboxed on return, so this method
		// never returns null, unlike the template methods below, which keep a Boolean local.
		isRenamed = getImplFactory().getContainerServiceImpl().renameContainer(containerId, updatingName, sessionId);

		log.trace("<<renameContainer");
		
		return isRenamed;
	}

	@Override
	public void addObjectsToContainer(ContainerIdentifier containerId, ObjectSelectionIdentifier selectionId,
			ContainerPosition position, ContainerAction op,
			SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>addObjectsToContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Selection-based add: the selection identifier, position and action are passed through,
		// and the implementation decides how op and position place the objects.
		getImplFactory().getContainerServiceImpl().addObjectsToContainer(containerId, selectionId, position, op, sessionId);

		log.trace("<<addObjectsToContainer");
	}

	@Override
	public void addObjectToContainer(ContainerIdentifier containerId, ObjectIdentifier childId,
			ContainerPosition position, ContainerAction op, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		log.trace(">>addObjectToContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);

		// Single-object form of the selection-based add, with the same position and action
		// arguments.
		getImplFactory().getContainerServiceImpl().addObjectToContainer(containerId, childId, position, op, sessionId);

		log.trace("<<addObjectToContainer");
	}

	@Override
	public void addSelectionToContainer(ContainerIdentifier sourceContainerId,
			ContainerIdentifier destinationContainerId, ObjectSelectionIdentifier selectionId,
			ContainerPosition position, ContainerAction op, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		log.trace(">>addSelectionToContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Both source and destination are passed, so the implementation learns where the selected
		// objects come from as well as where they go.
		getImplFactory().getContainerServiceImpl().addSelectionToContainer(sourceContainerId, destinationContainerId, selectionId, position, op, sessionId);
		
		log.trace("<<addSelectionToContainer");
	}
	
	/**
	 * @param sourceContainerId The source container id
	 * @param destinationContainerId The destination container id
	 * @param childIdList The child ids to be added from source to destination container
	 * @param position Where the children are placed in the destination container
	 * @param op The container action to perform
	 * @param sessionId The session id
	 * @throws ContainerException
	 * @throws LoginException
	 */
	@Override
	public void addObjectsToContainer(ContainerIdentifier sourceContainerId,
			ContainerIdentifier destinationContainerId, List<ObjectIdentifier> childIdList,
			ContainerPosition position, ContainerAction op, SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>addObjectsToContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Explicit id-list counterpart of addSelectionToContainer; the list is forwarded as given,
		// including when it is empty.
		getImplFactory().getContainerServiceImpl().addObjectsToContainer(sourceContainerId, destinationContainerId, childIdList, 
				position, op, sessionId);
		
		log.trace("<<addObjectsToContainer");
	}	
	
	@Override
	public void removeSelectionFromContainer(ContainerIdentifier sourceContainerId,
			ObjectSelectionIdentifier selectionId, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		log.trace(">>removeSelectionFromContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Removal needs only the source container and the selection, with no position or action.
		getImplFactory().getContainerServiceImpl().removeSelectionFromContainer(sourceContainerId, selectionId, sessionId);
		
		log.trace("<<removeSelectionFromContainer");
	}

	@Override
	public void removeObjectsFromContainer(ContainerIdentifier sourceContainerId, List<ObjectIdentifier> childIdList,
			SessionIdentifier sessionId) throws ContainerException, LoginException {
		log.trace(">>removeObjectsFromContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Id-list counterpart of removeSelectionFromContainer; the list is neither copied nor
		// checked here.
		getImplFactory().getContainerServiceImpl().removeObjectsFromContainer(sourceContainerId, childIdList, sessionId);
		
		log.trace("<<removeObjectsFromContainer");
	}

	@Override
	public void deleteContainer(ContainerIdentifier containerId, boolean preserveAssets, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		log.trace(">>deleteContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// preserveAssets is forwarded as a plain flag. deleteContainerAndSubtree below takes the
		// same flag but calls a different implementation method.
		getImplFactory().getContainerServiceImpl().deleteContainer(containerId, preserveAssets, sessionId);
		
		log.trace("<<deleteContainer");
	}

	@Override
	public void deleteContainerAndSubtree(ContainerIdentifier containerId, boolean preserveAssets, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		log.trace(">>deleteContainerAndSubtree");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		getImplFactory().getContainerServiceImpl().deleteContainerAndSubtree(containerId, preserveAssets, sessionId);
		
		log.trace("<<deleteContainerAndSubtree");
	}

	@Override
	public void dissolveContainer(ContainerIdentifier containerId, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		log.trace(">>dissolveContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Takes no preserveAssets flag, unlike the two delete methods above.
		getImplFactory().getContainerServiceImpl().dissolveContainer(containerId, sessionId);
		
		log.trace("<<dissolveContainer");
	}

	@Override
	public List<ContainerIdentifier> getChildContainersForContainer(ContainerIdentifier containerId, 
			ContainerRequestFilter containerRequestFilter,SessionIdentifier sessionId) 
					throws ContainerException, LoginException{
		log.trace(">>getChildContainersForContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// A one-element list lets this single-id lookup share retrieveRelatedContainers with the
		// list-based methods below; capacity 1 matches the single entry.
		List<ContainerIdentifier> containerIdList = new ArrayList<ContainerIdentifier>(1);
		containerIdList.add(containerId);

		
		// CHILDREN sets the relation direction. getParentsForContainer makes the same call with
		// PARENTS.
		Map<String,List<ContainerIdentifier>> result = getImplFactory().getContainerServiceImpl().retrieveRelatedContainers(containerIdList, containerRequestFilter,ContainerConstants.RelationType.CHILDREN,  sessionId);
		
		log.trace("<<getChildContainersForContainer");
		// Returns the first value the map's iterator yields, or null when the result is null or
		// empty. For example, {"c1" -> [a, b]} yields [a, b], while {} yields null, so callers
		// must handle null rather than expect an empty list.
		return (result!=null && result.size()>0)?result.values().iterator().next():null;
		
	}
	
	@Override
	public List<ContainerIdentifier> getParentsForContainer(ContainerIdentifier containerId, 
	ContainerRequestFilter containerRequestFilter, 
	SessionIdentifier sessionId) 
			throws ContainerException, LoginException{
		log.trace(">>getParentsForContainer");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		List<ContainerIdentifier> containerIdList = new ArrayList<ContainerIdentifier>(1);
		containerIdList.add(containerId);
		
		Map<String,List<ContainerIdentifier>> result = getImplFactory().getContainerServiceImpl().retrieveRelatedContainers(containerIdList, containerRequestFilter,ContainerConstants.RelationType.PARENTS,  sessionId);
		
		log.trace("<<getParentsForContainer");
		// Same unwrapping as getChildContainersForContainer: null for a null or empty map,
		// otherwise the first value the iterator yields.
		return (result!=null && result.size()>0)?result.values().iterator().next():null;
		
	}
	
	/**
	 * This API will retrieve the parent Containers for a list of Container identifiers
	 * @param containerIdList
	 * @param containerRequestFilter
	 * @param sessionId
	 * @return the related container ids, keyed by container id
	 * @throws ContainerException
	 * @throws LoginException
	 */
	@Override
	public Map<String,List<ContainerIdentifier>> getParentsForContainerList(List<ContainerIdentifier> containerIdList, 
	ContainerRequestFilter containerRequestFilter, 
	SessionIdentifier sessionId) 
			throws ContainerException, LoginException{
		log.trace(">>getParentsForContainerList");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// The whole map is returned, unlike the single-id variant, so an empty map stays empty
		// instead of turning into null.
		Map<String,List<ContainerIdentifier>> containerIdStringToIdListMap = getImplFactory().getContainerServiceImpl().retrieveRelatedContainers(containerIdList, containerRequestFilter,ContainerConstants.RelationType.PARENTS,  sessionId);
		
		log.trace("<<getParentsForContainerList");
		
		return containerIdStringToIdListMap;
		
	}	
	
	/**
	 * This API will retrieve the child Containers for a list of Container identifiers
	 * @param containerIdList
	 * @param containerRequestFilter
	 * @param sessionId
	 * @return the related container ids, keyed by container id
	 * @throws ContainerException
	 * @throws LoginException
	 */
	@Override
	public Map<String,List<ContainerIdentifier>> getChildContainersForContainerList(List<ContainerIdentifier> containerIdList, 
	ContainerRequestFilter containerRequestFilter, 
	SessionIdentifier sessionId) 
			throws ContainerException, LoginException{
		log.trace(">>getChildContainersForContainerList");
		
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		
		// Children counterpart of getParentsForContainerList, differing only in the CHILDREN
		// relation type.
		Map<String,List<ContainerIdentifier>> containerIdStringToIdListMap = getImplFactory().getContainerServiceImpl().retrieveRelatedContainers(containerIdList, containerRequestFilter,ContainerConstants.RelationType.CHILDREN,  sessionId);
		
		log.trace("<<getChildContainersForContainerList");
		
		return containerIdStringToIdListMap;
		
	}
	
	@Override
	public List<ContainerPropertyTemplate> getContainerPropertyTemplates(ContainerIdentifier containerId, SessionIdentifier sessionId)
				throws ContainerException, LoginException {
		List<ContainerPropertyTemplate> containerTemplates=null;
		// From here on the local result is declared before the entry trace, but validation still
		// precedes the implementation call.
		log.trace(">>getContainerPropertyTemplates");
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		containerTemplates = getImplFactory().getContainerServiceImpl().getContainerPropertyTemplates(containerId, sessionId);
		log.trace("<<getContainerPropertyTemplates");
		return containerTemplates;
	}

	@Override
	public Boolean addOrUpdateContainerPropertyTemplates(List<ContainerPropertyTemplate> templates,
			SessionIdentifier sessionId) throws ContainerException, LoginException {
		Boolean templatesSaved = false;
		log.trace(">>addOrUpdateContainerPropertyTemplates");
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// The implementation's result replaces the initial false and is returned as is.
		templatesSaved= getImplFactory().getContainerServiceImpl().addOrUpdateContainerPropertyTemplates(templates, sessionId);
		log.trace("<<addOrUpdateContainerPropertyTemplates");
		return templatesSaved;
	}

	@Override
	public Boolean replaceContainerPropertyTemplates(ContainerIdentifier containerId,
			List<ContainerPropertyTemplate> templates, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		Boolean templatesReplaced = false;
		log.trace(">>replaceContainerPropertyTemplates");
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// Takes the container id in addition to the template list, whereas add/update and remove
		// take only the templates.
		templatesReplaced= getImplFactory().getContainerServiceImpl().replaceContainerPropertyTemplates(containerId,templates, sessionId);
		log.trace("<<replaceContainerPropertyTemplates");
		return templatesReplaced;
	}

	@Override
	public Boolean removeContainerPropertyTemplates(List<ContainerPropertyTemplate> templates, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		Boolean templatesRemoved = false;
		log.trace(">> removeContainerPropertyTemplates");
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		templatesRemoved= getImplFactory().getContainerServiceImpl().removeContainerPropertyTemplates(templates, sessionId);
		log.trace("<< removeContainerPropertyTemplates");
		return templatesRemoved;
	}

	@Override
	public Boolean updateContainerDefaultPropertyTemplate(ContainerIdentifier containerId,
			PropertyPresetIdentifier propertyTemplateId, SessionIdentifier sessionId)
			throws ContainerException, LoginException {
		Boolean containerUpdated = false;
		log.trace(">>> updateContainerDefaultPropertyTemplae");
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);
		// The PropertyPresetIdentifier is forwarded together with the container id; the result
		// replaces the initial false.
		containerUpdated = getImplFactory().getContainerServiceImpl().updateContainerDefaultPropertyTemplate(containerId,
				propertyTemplateId, sessionId);
		log.trace("<<<< updateContainerDefaultPropertyTemplae");
		return containerUpdated;
	}
	
	
	/**
	 * This API will fetch the map which will contain the child counts for the given containers.
	 */
	@Override
	public Map<String,Map<String,Long>> getMapForChildCounts(List<ContainerIdentifier> containerIdList, SessionIdentifier loginSessionId)
			throws ContainerException, LoginException {
		log.trace(">>> getMapForChildCounts");
		
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
		 
		// Returns the implementation's nested map unchanged: an outer string-keyed map whose inner
		// maps hold Long counts under string keys.
		Map<String,Map<String,Long>> containerChildCountMap = getImplFactory().getContainerServiceImpl().getMapForChildCounts(containerIdList,loginSessionId);  
		
			log.trace("<<<< getMapForChildCounts");
		return containerChildCountMap;
	}
	
	/**
	 * Like getMapForChildCounts(), but fetches the map of child counts starting from the given
	 * parent container instead of an arbitrary list of containers.
	 */
	@Override
	public Map<String, Map<String, Long>> getAltMapForChildCounts(ContainerIdentifier parentContainerId,
			SessionIdentifier loginSessionId) throws ContainerException, LoginException {
		log.trace(">>> getAltMapForChildCounts");
		
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
		 
		// Starts from a single parent id instead of a list of ids; the result has the same nested
		// shape as getMapForChildCounts.
		Map<String,Map<String,Long>> containerChildCountMap = getImplFactory().getContainerServiceImpl().getAltMapForChildCounts(parentContainerId,loginSessionId);  
		
			log.trace("<<<< getAltMapForChildCounts");
		return containerChildCountMap;
	}

	@Override
	public List<ContainerPath> convertStringPathtoContainerPath(List<String> stringPath,ContainerIdentifier relativeContainerID,
			SessionIdentifier loginSessionId) throws LoginException {
		log.trace(">>> convertStringPathtoContainerPath");
		
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
		
		// Both the string path and the relative container id are forwarded; resolving one against
		// the other happens in the implementation.
		List<ContainerPath>  containerPaths=  getImplFactory().getContainerServiceImpl().convertStringPathtoContainerPath(stringPath,relativeContainerID, loginSessionId);
		
		log.trace("<<< convertStringPathtoContainerPath");
		return containerPaths;
	}

	@Override
	public List<AssetIdentifier> getChidAssetsWithNames(ContainerIdentifier parentContainerId, List<String> assetNames,
			SessionIdentifier loginSessionId) throws LoginException {
		log.trace(">>> getChidAssetsWithNames");
		
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
		
		// assetNames is forwarded as given, with no trimming, deduplication or null check here.
		List<AssetIdentifier> assetIds = getImplFactory().getContainerServiceImpl().getChidAssetsWithNames(parentContainerId,assetNames,loginSessionId);
		
		log.trace("<<< getChidAssetsWithNames");
		return assetIds;
	}

	@Override
	public Boolean setThumbnail(ContainerIdentifier containerId, byte[] thumbnailFile,
			SessionIdentifier loginSessionId) throws LoginException {
		log.trace(">>> setThumbnail");
		
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);

		// The byte array goes to the implementation as is. The result is returned directly from
		// the call, so no exit trace is ever written for this method.
		return getImplFactory().getContainerServiceImpl().setThumbnail(containerId,thumbnailFile,loginSessionId);

	}

	@Override
	public ContentInfo getContainerTypeThumbnail(ContainerIdentifier containerId, SessionIdentifier loginSessionId)
			throws LoginException {
		log.trace(">>> getContainerTypeThumbnail");
		
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);

		// Also returned directly, so only the entry trace shows in logs.
		return getImplFactory().getContainerServiceImpl().getContainerTypeThumbnail(containerId,loginSessionId);

	}

	@Override
	public Map<String, String> getSortOrderNameValues(String locale, SessionIdentifier loginSessionId)
			throws LoginException {
		log.trace(">>> getSortOrderNameValues");
		
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
		
		Locale localeObj = null;
		// Splits at the first underscore only. "en_US" gives language "en" and country "US",
		// "en_US_x" gives country "US_x", and a string with no underscore such as "fr" becomes a
		// language-only Locale. locale must not be null, because indexOf is called on it directly.
		if(locale.indexOf("_")!=-1){
			localeObj = new Locale(locale.substring(0, locale.indexOf("_")),locale.substring(locale.indexOf("_")+1));
		}else {
			localeObj = new Locale(locale);
		}
		// The parsed Locale, not the original string, is what reaches the implementation.
		Map<String, String> sortOrderNameValues = getImplFactory().getContainerServiceImpl().getSortOrderNameValues(localeObj,loginSessionId);
		
		log.trace("<<< getSortOrderNameValues");
		
		return sortOrderNameValues;
	}

	@Override
	public Map<String, Map<String, Long>> getMapForChildAssetCounts(ContainerIdentifier parentContainerId,
			SessionIdentifier loginSessionId) throws ContainerException, LoginException {
		log.trace(">>> getMapForChildAssetCounts");
		
		getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);
		 
		// Same nested-map shape as the other child-count methods, here produced by
		// getMapForChildAssetCounts from a single parent id.
		Map<String,Map<String,Long>> containerChildCountMap = getImplFactory().getContainerServiceImpl().getMapForChildAssetCounts(parentContainerId,loginSessionId);  
		
			log.trace("<<<< getMapForChildAssetCounts");
		return containerChildCountMap;
	}
	
	

}
