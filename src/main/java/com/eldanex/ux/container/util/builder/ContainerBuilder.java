package com.eldanex.ux.container.util.builder;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.ContainerConstants;
import com.eldanex.container.ContainerPath;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerTypeIdentifier;
import com.eldanex.ux.object.bean.LightContainer;
import com.eldanex.ux.object.util.generated.ContainerData;
import com.eldanex.ux.object.util.generated.ObjectDataTemplate;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContainerBuilder {

	private static Log log = LogFactory.getLog(ContainerBuilder.class);
	
	/**
	 * This method builds a UX container bean using the details of the
	 * input SDK container bean.
	 * @param sdkContainerAsset input SDK container bean
	 * @return the built UX container bean
	 */
	public static Container buildContainer(com.eldanex.container.Container sdkContainerAsset) {
		Container container = new Container();
		
		container.setDisplayName(sdkContainerAsset.getName());
		
		// The asset id and container type id are read without null checks, so both must be set on
		// the SDK container.
		container.setId(new ContainerIdentifier(sdkContainerAsset.getAssetId().asString()));
		
		if (sdkContainerAsset.getOriginalAssetId() != null) {
			container.setOriginalId(new ContainerIdentifier(sdkContainerAsset.getOriginalAssetId().asString()));
		}
		
		container.setContainerTypeId(new ContainerTypeIdentifier(sdkContainerAsset.getContainerTypeId().asString()));
		
		if (sdkContainerAsset.getDefaultPropertyTemplateId() != null) {
			// Only set when the SDK container has a default template; otherwise the UX bean keeps
			// whatever default it was created with.
			container.setDefaultTemplateId(new PropertyPresetIdentifier(
					sdkContainerAsset.getDefaultPropertyTemplateId().getTeamsId()));
		}
		
		return container;
	}

	/**
	 * This method builds the input container bean using the data from the
	 * input SDK container bean and its input template data.
	 * @param container input UX container bean
	 * @param sdkContainer input SDK UX container
	 * @param template input template data
	 */
	public static void buildContainerPropertiesFromTemplate(Container container,
			com.eldanex.container.Container sdkContainer, ObjectDataTemplate template,
			ServiceHelperContext helperContext) {
		ContainerData containerData = template.getContainerData();
		// Without container data, neither child flags nor paths are built.
		if (containerData == null) {
			return;
		}
		
		//Child flags
		if (template.getName() != null && 
				template.getName().equalsIgnoreCase("ContainerBrowseTree")) {
			// The ContainerBrowseTree template (matched ignoring case) skips the child count
			// queries and gets placeholder values instead.
			buildContainerNoChildCounts(container, sdkContainer,
					containerData, helperContext);
		} else {
			buildContainerChildCounts(container, sdkContainer,
					containerData, helperContext);
		}
		
		//Container Paths
		buildContainerPath(container, sdkContainer, containerData, helperContext);
	}

	
	/**
	 * This method populates the container with the information from the SDK
	 * container and the container data.
	 * @param container input UX container bean
	 * @param sdkContainer input SDK UX container bean
	 * @param containerData input container data
	 */
	public static void buildContainerChildCounts(Container container, 
		com.eldanex.container.Container sdkContainer,
			ContainerData containerData, ServiceHelperContext helperContext) {
		
		// Each option is on only for the text "Yes" in any case; null or any other value counts as
		// off.
		boolean addChildFlags = "Yes".equalsIgnoreCase(containerData.getIncludeChildFlags()) ? true : false;
		boolean addChildCounts = "Yes".equalsIgnoreCase(containerData.getIncludeChildCounts()) ? true : false;
		boolean addDeepChildFlags = "Yes".equalsIgnoreCase(containerData.getIncludeDeepChildFlags()) ? true : false;
		boolean addDeepChildCounts = "Yes".equalsIgnoreCase(containerData.getIncludeDeepChildCounts()) ? true : false;
		
		//Initialize local variables
		Long unsetCount = -1L;
		// -1 marks a count that was not queried; only queried counts are copied to the bean.
		Long deepChildContainerCount = unsetCount; 
		Long deepChildAssetCount = unsetCount;
		Long childContainerCount = unsetCount;
		Long childAssetCount = unsetCount;
		Long childCount = unsetCount;
		
		//If execution flows meet one of the conditions below, we need to query the servers for
		//child counts.
		ContainerConstants.ChildFilter childFilter;
		// System administrators count every child; other users count only children they have
		// permission to see.
		if (helperContext.getSdkSession().isSystemAdministrator()) {
			childFilter = ContainerConstants.ChildFilter.NONE; //System Administrator can see all objects in a container
		} else {
			childFilter = ContainerConstants.ChildFilter.PERMISSION_ASSETCOUNT; //Normal user should only see objects has permission 
		}
		try {
			// The direct counts are also needed by the deep branch below, which subtracts them.
			if (addChildCounts || addChildFlags || addDeepChildFlags || addDeepChildCounts) {
				childCount = helperContext.getSdkServiceFactory().getSdkContainerServices().
					getChildCount(true, sdkContainer.getTeamsId(), 
							ContainerConstants.ChildType.ASSETS_AND_CONTAINERS, 
							childFilter, helperContext.getSdkSession());
			
				childAssetCount = helperContext.getSdkServiceFactory().getSdkContainerServices().
					getChildCount(true, sdkContainer.getTeamsId(), 
							ContainerConstants.ChildType.ASSETS,
							childFilter, helperContext.getSdkSession());
			
				// Containers are derived rather than queried: for example, 10 children with 4
				// assets gives 6 containers.
				childContainerCount = childCount - childAssetCount;
				
				if (addChildCounts) {
					container.setChildAssetCount(childAssetCount);
					container.setChildContainerCount(childContainerCount);
				}
				
				if (addChildFlags) {
					container.setEmpty(childCount > 0 ? false : true);
					container.setHasChildAssets(childAssetCount > 0 ? true : false);
					container.setHasChildContainers(childContainerCount > 0 ? true : false);
				}
			}
				
			// When deep values are requested without direct flags or counts, the direct counts are
			// still -1, so the subtraction below adds 1 to each deep count.
			if (addDeepChildFlags || addDeepChildCounts) {
				deepChildAssetCount = helperContext.getSdkServiceFactory().getSdkContainerServices().
					getChildCount(false, sdkContainer.getTeamsId(), ContainerConstants.ChildType.ASSETS, 
							childFilter, helperContext.getSdkSession());
				deepChildContainerCount = helperContext.getSdkServiceFactory().getSdkContainerServices().
					getChildCount(false, sdkContainer.getTeamsId(), ContainerConstants.ChildType.CONTAINERS, 
							childFilter, helperContext.getSdkSession());
				
				//adjust the counts to exclude the direct children from the deep counts
				deepChildAssetCount = deepChildAssetCount - childAssetCount;
				// The deep queries include direct children, so subtracting them leaves only deeper
				// descendants: for example, 12 deep containers with 5 direct gives 7.
				deepChildContainerCount = deepChildContainerCount - childContainerCount;
				if (addDeepChildFlags) {
					container.setHasDeepChildAssets(deepChildAssetCount > 0 ? true : false);
					container.setHasDeepChildContainers(deepChildContainerCount > 0 ? true : false);
				}
				
				if (addDeepChildCounts) {
					container.setDeepChildAssetCount(deepChildAssetCount);
					container.setDeepChildContainerCount(deepChildContainerCount);
				}
			}
		} catch (BaseTeamsException e) {
			// Query failures are logged and swallowed; any values set before the failure stay on
			// the bean and the others keep their previous state.
			log.error("Exception when retrieve child count data for container: " + 
					sdkContainer.getTeamsId(), e);
		}
		
	}
	
	/**
	 * Special method builder for tree data that does not need container
	 * child counts.
	 * @param container
	 * @param sdkContainer
	 * @param containerData
	 */
	public static void buildContainerNoChildCounts(Container container, 
			com.eldanex.container.Container sdkContainer,
				ContainerData containerData, ServiceHelperContext helperContext) {
		
		// Counts are -1 to mark them as not computed, and every flag is false, including isEmpty,
		// so tree nodes are not shown as empty.
		container.setChildAssetCount(-1L);
		container.setChildContainerCount(-1L);
		container.setEmpty(false);
		container.setHasChildAssets(false);
		container.setHasChildContainers(false);
		container.setHasDeepChildAssets(false);
		container.setHasDeepChildContainers(false);
		container.setDeepChildAssetCount(-1L);
		container.setDeepChildContainerCount(-1L);
	}
	
	/**
	 * Paths are built only when the include-paths option is "Yes" and the SDK container has a path
	 * list.
	 */
	public static void buildContainerPath(Container container, 
			com.eldanex.container.Container sdkContainer,
			ContainerData containerData, ServiceHelperContext helperContext) {
		boolean buildPath = "Yes".equalsIgnoreCase(containerData.getIncludePaths()) ? true : false;
		
		if (!buildPath) {
			return;
		}
		
		List<ContainerPath> sdkPathList = sdkContainer.getPathList();
		if (sdkPathList != null) {
			List<List<String>> pathList = new ArrayList<List<String>>();
			List<com.eldanex.ux.object.bean.ContainerPath> containerPaths = new ArrayList<com.eldanex.ux.object.bean.ContainerPath>();
			
			// Each SDK path produces one name list in pathList and one ContainerPath at the same
			// index, so both lists stay aligned.
			for (ContainerPath sdkPath : sdkPathList) {
				List<LightContainer> lcList = new ArrayList<LightContainer>();
				List<String> path = new ArrayList<String>();
				com.eldanex.ux.object.bean.ContainerPath uxContainerPath = new com.eldanex.ux.object.bean.ContainerPath();
				
				//Build the path from the path's containers
				for (com.eldanex.container.LightContainer sdkLightContainer : sdkPath.getParents()) {
					path.add(sdkLightContainer.getName());
					
					LightContainer lightContainer = new LightContainer();
					lightContainer.setDisplayName(sdkLightContainer.getName());
					lightContainer.setId(new ContainerIdentifier(sdkLightContainer.getId().toString()));
					lcList.add(lightContainer);
				}
				
				uxContainerPath.setParentList(lcList);
				uxContainerPath.setTreeId(sdkPath.getTreeDescriptor().getTreeId().toString());
				uxContainerPath.setIsDetached(sdkPath.getTreeDescriptor().isDetached());
				
				containerPaths.add(uxContainerPath);
				pathList.add(path);
			}
			
			container.setPathList(pathList);
			container.setContainerPaths(containerPaths);
		}
	}

}
