package com.eldanex.ux.container.transformer;

import com.eldanex.container.Container;

import java.util.ArrayList;
import java.util.List;

public class ContainerTransformer {
	
	/**
	 * This method creates a SDK Container from a deserialized bean
	 * sent from the UI client. The SDK Container is then used to perform
	 * operations on the Teams SDK.
	 * 
	 * @param container UI client sent container bean
	 * @return Container SDK Container
	 */
	public static Container createSdkContainerFromContainer(com.eldanex.ux.object.bean.Container container) {
		// Returns null when the input is null, as the shared transformer does.
		return (Container) _containerToSdkContainerTransformer.transform(container);
	}
	
	/**
	 * This method creates a list of SDK Container beans from a list of 
	 * containers deserialized from the UI clients. The SDK Containers
	 * are then used to perform operations on the Teams SDK.
	 * 
	 * @param containerList list of UI client sent bean containers
	 * @return List<Container> list of SDK Containers
	 */
	public static List<Container> createSdkContainerListFromContainerList(
			List<com.eldanex.ux.object.bean.Container> containerList) {
		List<Container> sdkContainerList = new ArrayList<Container>();
		// Null entries are not skipped: each one adds a null element, so the output always has the
		// same size and order as the input.
		for (com.eldanex.ux.object.bean.Container container : containerList) {
			sdkContainerList.add((Container)
					_containerToSdkContainerTransformer.transform(container));
		}
		return sdkContainerList;
	}
	
	/**
	 * One stateless transformer instance is shared by all calls.
	 */
	private static ContainerToSdkContainerTransformer _containerToSdkContainerTransformer =
		new ContainerToSdkContainerTransformer();

}
