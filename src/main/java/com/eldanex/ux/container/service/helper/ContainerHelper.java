/*
 * Static utilities that link this layer's container identifiers to the SDK. They turn requested
 * root names into root identifiers through the ContainerServices singleton. They convert a
 * ContainerIdentifier into the SDK's TeamsIdentifier form. They also build a lookup from root
 * container id to display name, using the container service implementation reached through a
 * ServiceHelperContext. No state is kept between calls apart from the shared logger.
 */
package com.eldanex.ux.container.service.helper;

import com.eldanex.container.RootIdentifier;
import com.eldanex.container.services.ContainerServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.RootContainerIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.exception.ContainerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Container Service Helper class
 *
 */
public class ContainerHelper
{
  
  /**
   * Requested names are matched with equals against these values, so a caller must spell a root
   * exactly this way to get its id.
   */
  public static final String PUBLIC_ROOT_NAME = "Public Folders";
  public static final String USER_ROOT_NAME = "My Folders";
  public static final String PUBLIC_ORPHAN_ROOT_NAME = "Public Orphans";
  public static final String USER_ORPHAN_ROOT_NAME = "My Orphans";
  
  private static Log log = LogFactory.getLog (ContainerHelper.class);

  /**
   * Method to resolve the root container ids for the given root names
   * @param rootNames - names of the requested roots
   * @param sdkSession - the SDK session
   * @return - the root container ids, empty if a root could not be retrieved
   */
  public static List<RootContainerIdentifier> getRootContainerIdentifiers (List<String> rootNames, SecuritySession sdkSession)
  {
    List<RootContainerIdentifier> rootContainerIdList = new ArrayList<RootContainerIdentifier>();
    try
    {
      // Roots are checked in a fixed order: user, public, public orphans, user orphans. The result
      // follows that order, not the order of rootNames; a name repeated in rootNames still yields
      // one entry, and unrecognised names are ignored.
      if (rootNames.contains(USER_ROOT_NAME) )
      {
        RootIdentifier rootId = ContainerServices.getInstance().getUserRoot(sdkSession);
        RootContainerIdentifier rootContainerId = new RootContainerIdentifier(rootId.getTeamsId());
        rootContainerIdList.add(rootContainerId);
      }
      if (rootNames.contains(PUBLIC_ROOT_NAME) )
      {
        RootIdentifier rootId = ContainerServices.getInstance().getPublictRoot(sdkSession);
        RootContainerIdentifier rootContainerId = new RootContainerIdentifier(rootId.getTeamsId());
        rootContainerIdList.add(rootContainerId);
      }
      if (rootNames.contains(PUBLIC_ORPHAN_ROOT_NAME) )
      {
        RootIdentifier rootId = ContainerServices.getInstance().getPublicOrphans(sdkSession);
        RootContainerIdentifier rootContainerId = new RootContainerIdentifier(rootId.getTeamsId());
        rootContainerIdList.add(rootContainerId);
      }
      if (rootNames.contains(USER_ORPHAN_ROOT_NAME) )
      {
        RootIdentifier rootId = ContainerServices.getInstance().getUserOrphans(sdkSession);
        RootContainerIdentifier rootContainerId = new RootContainerIdentifier(rootId.getTeamsId());
        rootContainerIdList.add(rootContainerId);
      }
    }
    catch (Exception ex)
    {
      // A failure ends the lookup without rethrowing, so roots resolved before it stay in the list
      // and later ones are missing; e.g. if the public root call fails for ["My Folders","Public
      // Folders"], only the user root is returned.
      log.error ("Error retrieving container root");
    }

    return rootContainerIdList;
  }
  
  /**
   * Method to create a container id which is recognized by the SDK
   * @param containerId - the container id
   * @return - the SDK container id
   */
  public static TeamsIdentifier createSdkContainerId(ContainerIdentifier containerId)
  {
    TeamsIdentifier skdId = new TeamsIdentifier (containerId.getIdString());
    // A RootContainerIdentifier is rewrapped as a RootIdentifier so the SDK receives the root
    // subtype; any other id stays a plain TeamsIdentifier built from its id string.
    if (containerId instanceof RootContainerIdentifier)
    {
      skdId = new RootIdentifier(skdId);
    }
    return skdId;
  }
  
  public static Map<ObjectIdentifier, String> getRootIdtoDisplayNameMap(final ServiceHelperContext context)
	throws ContainerException, LoginException
  { 
	  Map<ObjectIdentifier, String> rootIdToDisplayNameMap = new HashMap<ObjectIdentifier, String>();
	  List<Container> rootContainers = context.getImplFactory().getContainerServiceImpl().getRootContainers(context.getSessionId());
	  for( Container root : rootContainers )
	  {
		  // Keyed by each root's id; if two roots shared an id, the later display name would
		  // replace the earlier one.
		  rootIdToDisplayNameMap.put(root.getId(), root.getDisplayName());
	  }
	  return rootIdToDisplayNameMap;
  }
}
