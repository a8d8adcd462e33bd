package com.eldanex.ux.container.service;

import com.eldanex.content.ContentInfo;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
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

import java.util.List;
import java.util.Map;

/**
 * Every method takes the caller's session identifier, and every method declares LoginException, so
 * a call can fail on authentication alone even when its other arguments are valid.
 */
public interface ContainerService
{
  /************************************************************
   *  Methods to get roots and their names and types
   ***********************************************************/
  public List<Container> getRootContainers (SessionIdentifier sessionId)
      throws ContainerException, LoginException;

  /**
   * Unlike the other root methods, this one declares only LoginException and never throws
   * ContainerException.
   */
  public List<String> getRootContainerNames (SessionIdentifier sessionId)
    throws LoginException;

  /**
   * The returned maps are keyed by a string and map to a container type identifier.
   */
  public Map<String, ContainerTypeIdentifier> getContainerTypes (SessionIdentifier sessionId)
     throws ContainerException, LoginException;

  /**
   * Returns the same map shape as getContainerTypes, restricted by name to the types of root
   * containers.
   */
  public Map<String, ContainerTypeIdentifier> getRootContainerTypes (SessionIdentifier sessionId)
      throws ContainerException, LoginException;

  /**
   * Returns the same map shape as getContainerTypes, restricted by name to the types a new
   * container can be created with.
   */
  public Map<String, ContainerTypeIdentifier> getCreatableContainerTypes (SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * The names are meant to match root names such as those in ContainerServiceConstants, for
   * example "My Folders" or "Public Folders".
   */
  public List<Container> getRootContainersByName (List<String> names, SessionIdentifier sessionId)
    throws ContainerException, LoginException;
  /************************************************************
   *  Methods to retrieve container contents
   ***********************************************************/

  public DAMObjectCollectionIdentifier getContainerContentsCollectionId (ContainerIdentifier containerId,
                                                                         SessionIdentifier sessionId)
      throws ContainerException, LoginException;

  /**
   * This overload differs from the one above only by the list of sort criteria, each holding a
   * sort field and a sort order.
   */
  public DAMObjectCollectionIdentifier getContainerContentsCollectionId (ContainerIdentifier containerId,
                                                                         List<ContainerChildSortCriteria> sortCriteria,
                                                                         SessionIdentifier sessionId)
      throws ContainerException, LoginException;

  /**
   * Method retrieves container children collection identifier with the specified object permissions
   *
   * @param containerId    - id of container to retrieve children
   * @param permissions    - object permissions to filter children
   * @param sessionId      - user session
   * @return               - the DAMObjectCollectionIdentifier
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public DAMObjectCollectionIdentifier getChildContainersCollectionIdWithFilter(ContainerIdentifier containerId,
                                                                                ObjectPermissions permissions,
                                                                                SessionIdentifier sessionId)
    throws ContainerException, LoginException;

    /**
    * Method retrieves container children collection identifier with the specified object permissions
    *
    * @param containerId    - id of container to retrieve children
    * @param permissions    - object permissions to filter children
    * @param sortCriteria   - sort criteria
    * @param sessionId      - user session
    * @return               - the DAMObjectCollectionIdentifier
    * @throws ContainerException - a container exception
    * @throws LoginException     - a login exception
    */
    public DAMObjectCollectionIdentifier getChildContainersCollectionIdWithFilter(ContainerIdentifier containerId,
                                                                                  ObjectPermissions permissions,
                                                                                  List<ContainerChildSortCriteria> sortCriteria,
                                                                                  SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method retrieves container contents collection identifier with the specified object permissions
   *
   * @param containerId    - id of container to retrieve children
   * @param permissions    - object permissions to filter children
   * @param sessionId      - user session
   * @return               - the DAMObjectCollectionIdentifier
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public DAMObjectCollectionIdentifier getContainerContentsCollectionIdWithFilter (ContainerIdentifier containerId,
                                                                                   ObjectPermissions permissions,
                                                                                   SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method retrieves container contents collection identifier with the specified object permissions
   *
   * @param containerId    - id of container to retrieve children
   * @param permissions    - object permissions to filter children
   * @param sortCriteria   - sort criteria
   * @param sessionId      - user session
   * @return               - the DAMObjectCollectionIdentifier
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public DAMObjectCollectionIdentifier getContainerContentsCollectionIdWithFilter (ContainerIdentifier containerId,
                                                                                   ObjectPermissions permissions,
                                                                                   List<ContainerChildSortCriteria> sortCriteria,
                                                                                   SessionIdentifier sessionId)
  throws ContainerException, LoginException;

  /**
   * Method retrieves export container contents and builds a collection with the specified object permissions
   *
   * @param containerId    - id of container to retrieve children
   * @param permissions    - object permissions to filter children
   * @param sessionId      - user session
   * @return               - the DAMObjectCollectionIdentifier
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public DAMObjectCollectionIdentifier getContainerContentsCollectionIdForExport (ContainerIdentifier containerId,
                                                                        ObjectPermissions permissions,
                                                                        SessionIdentifier sessionId)
  throws ContainerException, LoginException;

  /**
   * The page size is an int, and the interface sets no bounds on it, so range checks belong to the
   * implementation.
   */
  public DAMObjectCollection getContainerObjectsAndCollectionId (ContainerIdentifier containerId, ObjectDataTemplateIdentifier templateId,
                                                                 int pageSize, SessionIdentifier sessionId)
      throws ContainerException, ObjectException, LoginException;

  /**
   * This is the same lookup with a list of sort criteria added.
   */
  public DAMObjectCollection getContainerObjectsAndCollectionId (ContainerIdentifier containerId, ObjectDataTemplateIdentifier templateId,
                                                                 int pageSize, List<ContainerChildSortCriteria> sortCriteria,
                                                                 SessionIdentifier sessionId)
      throws ContainerException, ObjectException, LoginException;

  /**
   * This variant filters by object permissions but takes neither sort criteria nor a
   * ContainerDataRequest.
   */
  public DAMObjectCollection getContainerObjectsAndCollectionIdWithFilter (ContainerIdentifier containerId, ObjectDataTemplateIdentifier templateId,
                                                                           int pageSize, ObjectPermissions permissions, SessionIdentifier sessionId)
      throws ContainerException, ObjectException, LoginException;
  /**
   * Method to retrieve the container contents with specific filters and paging
   * @param containerId - The container id
   * @param templateId - The object template id
   * @param request - The request with all filters, paging, and sorting
   * @param sessionId
   * @return - a damobjectcollection
   * @throws ContainerException
   * @throws ObjectException
   * @throws LoginException
   */
  public DAMObjectCollection getContainerObjectsAndCollectionIdWithFilter (ContainerIdentifier containerId,
                                                                           ObjectDataTemplateIdentifier templateId,
                                                                           ContainerDataRequest request, SessionIdentifier sessionId)
    throws ContainerException, ObjectException, LoginException;

  /************************************************************
   *  Methods to create and manage containers
   ***********************************************************/

  public ContainerIdentifier createContainer(ContainerIdentifier parentId, Container container,
                                             SessionIdentifier sessionId)
  throws ContainerException, LoginException;
  
  /**
   * Method to rename a container
   * @param containerId - The container id
   * @param newName - The new name of the container
   * @param sessionId - User session
   * @return - true, if the container was renamed
   * @throws ContainerException
   * @throws LoginException
   */
  public Boolean renameContainer (ContainerIdentifier containerId, String newName, SessionIdentifier sessionId)
    throws ContainerException, LoginException;


  /************************************************************
   *  Methods to Add/Move object into containers
   ***********************************************************/
  /**
   * Method to copy a selection to a container
   * @param containerId - The destination container id
   * @param selectionId - selection containing object(s) to copy
   * @param position - where in the destination you want the object
   * @param action - COPY
   * @param sessionId - user session
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public void addObjectsToContainer (ContainerIdentifier containerId,ObjectSelectionIdentifier selectionId,
                              ContainerPosition position, ContainerAction action,
                              SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method to add a single object to a container
   * @param containerId - The destination container id
   * @param objectId - the object to add
   * @param position - where in the destination you want the object
   * @param action - COPY
   * @param sessionId - user session
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public void addObjectToContainer (ContainerIdentifier containerId, ObjectIdentifier objectId,
                               ContainerPosition position, ContainerAction action,
                               SessionIdentifier sessionId)
  throws ContainerException, LoginException;


  /**
   * Method to add a select of objects between folders
   * If the folders are in different areas, the objects will be copied
   * @param destContainerId - The destination container id
   * @param sourceContainerId - The source container id
   * @param selectionIds - List of objects you want to add
   * @param position - Where in the destination you want the object
   * @param action - MOVE or COPY
   * @param sessionId
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public void addSelectionToContainer (ContainerIdentifier destContainerId, ContainerIdentifier sourceContainerId,
                              ObjectSelectionIdentifier selectionIds,
                              ContainerPosition position, ContainerAction action,
                              SessionIdentifier sessionId)
    throws ContainerException, LoginException;


  /**
   * Method to add a list of objects between folders
   * If the folders are in different areas, the objects will be copied
   * @param destContainerId - The destination container id
   * @param sourceContainerId - The source container id
   * @param objectIds - List of objects you want to add
   * @param position - Where in the destination you want the object
   * @param action - MOVE or COPY
   * @param sessionId
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public void addObjectsToContainer (ContainerIdentifier destContainerId, ContainerIdentifier sourceContainerId,
                              List<ObjectIdentifier> objectIds,
                              ContainerPosition position, ContainerAction action,
                              SessionIdentifier sessionId)
  throws ContainerException, LoginException;

  /************************************************************
   *  Methods to Remove/Delete object from containers
   ***********************************************************/
  /**
   * Method to remove a selection of objects from a container
   * @param containerId - The destination container id
   * @param selectionId - selection you want to remove
   * @param sessionId - user session

   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public void removeSelectionFromContainer (ContainerIdentifier containerId,
                                            ObjectSelectionIdentifier selectionId,
                                            SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method to remove a list of objects from a container
   * @param containerId - The destination container id
   * @param objectIds - the list of objects you want to remove
   * @param sessionId - user session
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public void removeObjectsFromContainer (ContainerIdentifier containerId,
                                              List<ObjectIdentifier> objectIds,
                                              SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method to delete a container and its content from the system.
   * @param containerId - The destination container id
   * @param forceDelete - force delete the object if its missing the required data i.e. documents
   * @param sessionId - user session
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public void deleteContainer (ContainerIdentifier containerId, boolean forceDelete,
                               SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method to delete a container and its sub tree from the system.
   * @param containerId - The destination container id
   * @param forceDelete - force delete the object if its missing the required data i.e. documents
   * @param sessionId - user session
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public void deleteContainerAndSubtree (ContainerIdentifier containerId, boolean forceDelete,
                               SessionIdentifier sessionId)
    throws ContainerException, LoginException;


  /**
   * Method to delete a container from the system, while preserving its contents
   * @param containerId - The destination container id
   * @param sessionId - user session
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public void dissolveContainer (ContainerIdentifier containerId,
                               SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method to retrieve all folders of a given folder
   * @param containerId - The destination container id
   * @param filter - Filter and paging options
   * @param sessionId - User session
   * @return - List of child containers
   * @throws ContainerException
   * @throws LoginException
   */
  public List<ContainerIdentifier> getChildContainersForContainer (ContainerIdentifier containerId,
                                                                   ContainerRequestFilter filter,
                                                                   SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method to retrieve the parent of a given folder
   * @param containerId - The destination container id
   * @param filter - Filter and paging options
   * @param sessionId - User session
   * @return - List of parent containers
   * @throws ContainerException
   * @throws LoginException
   */
  public List<ContainerIdentifier> getParentsForContainer (ContainerIdentifier containerId,
                                                           ContainerRequestFilter filter,
                                                           SessionIdentifier sessionId)
    throws ContainerException, LoginException;
    
  /**
   * Method to retrieve the parents of a list of folders
   * @param containerIds - List of folders
   * @param filter - Filter and paging options
   * @param sessionId - User session
   * @return - List of parent folder with container id as key
   * @throws ContainerException
   * @throws LoginException
   */
  public Map<String, List<ContainerIdentifier>> getParentsForContainerList(List<ContainerIdentifier> containerIds,
		  ContainerRequestFilter filter,
          SessionIdentifier sessionId)
  	throws ContainerException, LoginException;
  
  /**
   * Method to retrieve the children of a list of folders
   * @param containerIds - List of folders
   * @param filter - Filter and paging options
   * @param sessionId - User session
   * @return - List of child folders with container id as key
   * @throws ContainerException
   * @throws LoginException
   */
  public Map<String, List<ContainerIdentifier>> getChildContainersForContainerList(List<ContainerIdentifier> containerIds,
		  		ContainerRequestFilter filter,
          		SessionIdentifier sessionId)
  	throws ContainerException, LoginException;
  	

  /******************************************************************************
   *  Methods to manage the default container property templates (AU Fields)
   * **************************************************************************/

  public List<ContainerPropertyTemplate> getContainerPropertyTemplates (ContainerIdentifier cid,
                                                                               SessionIdentifier sessionId)
    throws ContainerException, LoginException;

   /**
   * Method to add container property templates to the container. This will
   * not delete any existing container property templates
   * @param templates - The templates to map to the container
   * @param sessionId - User session
   * @return True - if added
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
   public Boolean addOrUpdateContainerPropertyTemplates (List<ContainerPropertyTemplate> templates,
                                                      SessionIdentifier sessionId)
    throws ContainerException, LoginException;


  /**
   * Method to replace container property templates to the container. This will
   * delete existing container property templates and replace them with ones in the list.
   *
   * To delete all existing templates, pass an empty list.
   *
   * @param cid - the container id
   * @param templates - The templates to map to the container
   * @param sessionId - User session
   * @return True - if replaced
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public Boolean replaceContainerPropertyTemplates (ContainerIdentifier cid, List<ContainerPropertyTemplate> templates,
                                                      SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method to remove container property templates from the container.
   *
   * @param templates - The templates to unmap to the container
   * @param sessionId - User session
   * @return True - if removed
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
  public Boolean removeContainerPropertyTemplates (List<ContainerPropertyTemplate> templates,
                                     SessionIdentifier sessionId)
    throws ContainerException, LoginException;

  /**
   * Method to update the container with a new property template (change default AU field templates)
   * @param containerId - The container identifier
   * @param presetId - new property template
   * @param sessionId - user session
   * @return True - if updated
   * @throws ContainerException - a container exception
   * @throws LoginException     - a login exception
   */
   public Boolean updateContainerDefaultPropertyTemplate(ContainerIdentifier containerId,
                                                     final PropertyPresetIdentifier presetId,
                                                     SessionIdentifier sessionId)
    throws ContainerException, LoginException;
   
   /**
    * Method to get map folder names and folder ids 
    * @param containerIds - list of folder ids you want to search the next level
    * @param sessionId - user session
    * @return -  Map<(container type id Map<Folder name, folder id>>
   	* @throws ContainerException - a container exception
   	* @throws LoginException     - a login exception
    */
   public Map<String, Map<String, Long>> getMapForChildCounts(List<ContainerIdentifier> containerIds, SessionIdentifier sessionId)
   	throws ContainerException, LoginException;
   
   /**
    * Unlike getMapForChildCounts, this takes a single container rather than a list, yet returns
    * the same nested map shape.
    */
   public Map<String, Map<String, Long>> getAltMapForChildCounts(ContainerIdentifier containerId, SessionIdentifier sessionId)
   	throws ContainerException, LoginException;
   
   /**
    * This returns the same nested map shape as the child count methods, but is named for counts of
    * child assets.
    */
   public Map<String, Map<String, Long>> getMapForChildAssetCounts(ContainerIdentifier containerId, SessionIdentifier sessionId)
   throws ContainerException, LoginException;
   
   /**
    * Method to convert a list of string paths to container paths
    * @param strFileNames - string file names
    * @return container path list
    * @throws LoginException
    */
   public List<ContainerPath> convertStringPathtoContainerPath(List<String> strFileNames, ContainerIdentifier containerIdentifier, SessionIdentifier sessionId) throws LoginException;
   
   /**
    * Method to get child assets with the names provided in the list
    * @param containerId folder to check for assets
    * @param names list of asset names
    * @param sesssionId user session
    * @return list of asset ids
    * @throws LoginException
    */
   public List<AssetIdentifier> getChidAssetsWithNames(ContainerIdentifier containerId, List<String> names, SessionIdentifier sesssionId) throws LoginException;
   
   /**
    * Method to return a map of sort order names and the sort order values
    * @param containerTypeId container type id
    * @param sesssionId user session
    * @return map of sort order names and values
    * @throws LoginException
    */
   public Map<String, String> getSortOrderNameValues(final String containerTypeId, SessionIdentifier sesssionId) throws LoginException;
   
   
   /**
    * Method to set the thumbnail on a container.
    * @param containerId - The container id
    * @param thumbnail - The byte array for the thumbnail
    * @param sessionId - User session
    * @return Boolean - True if the thumbnail was set
    * @throws LoginException - a login exception
    */
   public Boolean setThumbnail(ContainerIdentifier containerId, byte[] thumbnail, SessionIdentifier sessionId)
	   	   throws LoginException;
   
   /**
    * Method that returns the content info representing the thumbnail asset for a container type for a container
    * @param containerId - the container
    * @param sessionId - user session
    * @return - content info representing the thumbnail for a container type container
    */
   public ContentInfo getContainerTypeThumbnail(final ContainerIdentifier containerId, SessionIdentifier sessionId)
	    throws LoginException;
}
