package com.eldanex.ux.container.transformer;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.container.Container;
import com.eldanex.container.RootIdentifier;
import com.eldanex.entity.TeamsIdentifier;

import org.apache.commons.collections.Transformer;

public class ContainerToSdkContainerTransformer implements Transformer {
	
	/**
     * Transforms the input object (leaving it unchanged) into some output object.
     *
     * @param o  the object to be transformed, should be left unchanged
     * @return a transformed object
     */
	public Object transform(Object o) {
		Container sdkContainer = null;
		// Anything that is null or not a UX Container yields null, so callers casting the result
		// must allow for null.
		if (o != null && o instanceof com.eldanex.ux.object.bean.Container) {
			com.eldanex.ux.object.bean.Container container = 
				(com.eldanex.ux.object.bean.Container) o;
			sdkContainer = new Container();
			//Container can be regular container or root container
			if (container.isRoot()) {
				// Root containers need a RootIdentifier wrapping a TeamsIdentifier; a plain
				// AssetIdentifier is used for every other container.
				sdkContainer.setAssetId(new RootIdentifier(
						new TeamsIdentifier(container.getId().getIdString())));
			} else {
				sdkContainer.setAssetId(new AssetIdentifier(container.getId().getIdString()));
			}
		
		}		
		return sdkContainer;
	}
}
