/*
 * Describes one container as a JAXB-bound bean on top of DAMObject. It holds the container's type,
 * thumbnail URL, root flag and permission flags, and whether it has direct and deep child assets
 * and containers, with matching counts. It also holds the container types allowed as children and
 * parents, its paths and a default template id. Each flag and count is set on its own, and nothing
 * keeps them consistent with one another. The path list is kept out of the XML form.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.propertypreset.bean.PropertyPresetIdentifier;

import java.util.List;

import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Lists these classes so a JAXB context built for Container also knows them and can bind them
 * under their own type.
 */
@XmlSeeAlso({ContainerPath.class,LightContainer.class})
public class Container extends DAMObject {
	
	private ContainerTypeIdentifier _containerTypeId;
	// The accessors spell it Url, so the bound property is hiresThumbnailUrl rather than the field
	// name.
	private String _hiresThumbnailURL;
	private boolean _root;
	private boolean _canAddChildAsset;
	private boolean _canAddChildContainer;
	private boolean _canEditParents;
	// Set independently of the counts, so setEmpty(true) with a child asset count of 5 is accepted
	// as is.
	private boolean _empty;
	private boolean _hasChildAssets;
	private boolean _hasChildContainers;
	// Deep flags and counts are separate values from the direct ones; neither is derived from the
	// other here.
	private boolean _hasDeepChildAssets;
	private boolean _hasDeepChildContainers;
	// Counts are long and stay 0 until a setter is called.
	private long _childAssetCount;
	private long _deepChildAssetCount;
	private long _childContainerCount;
	private long _deepChildContainerCount;
	// Both type lists store the caller's list reference and stay null until set.
	private List<ContainerTypeIdentifier> _allowableChildContainerTypeList;
	private List<ContainerTypeIdentifier> _allowableParentContainerTypeList;
	// Each inner list holds the strings of one path; the getter below is transient.
	private List<List<String>> _pathList;
	private PropertyPresetIdentifier _defaultTemplateId;
	
	public Container() {
	}
		
	public Container(ObjectIdentifier id) {
		super(id);
	}
	
	public void setHiresThumbnailUrl(String hiresThumbnailURL) {
		_hiresThumbnailURL = hiresThumbnailURL;
	}
	
	public String getHiresThumbnailUrl() {
		return _hiresThumbnailURL;
	}
	
	public boolean isRoot() {
		return _root;
	}
	
	public void setRoot(boolean root) {
		_root = root;
	}; 
	
	public ContainerTypeIdentifier getContainerTypeId() {
		return _containerTypeId;
	}
	
	public void setContainerTypeId(ContainerTypeIdentifier containerTypeId) {
		_containerTypeId = containerTypeId;
	};
	
	public boolean isCanAddChildAsset() {
		return _canAddChildAsset;
	}
	
	public void setCanAddChildAsset(boolean canAddChildAsset) {
		_canAddChildAsset = canAddChildAsset;
	};
	
	public boolean isCanAddChildContainer() {
		return _canAddChildContainer;
	}
	
	public void setCanAddChildContainer(boolean canAddChildContainer) {
		_canAddChildContainer = canAddChildContainer;
	};
	
	public boolean isCanEditParents() {
		return _canEditParents;
	}
	
	public void setCanEditParents(boolean canEditParents) {
		_canEditParents = canEditParents;
	}; 
	
	public boolean isEmpty() {
		return _empty;
	}
	
	public void setEmpty(boolean empty) {
		_empty = empty;
	}; 
	
	public boolean isHasChildAssets() {
		return _hasChildAssets;
	} 
	
	public void setHasChildAssets(boolean hasChildAssets) {
		_hasChildAssets = hasChildAssets;
	};
	
	public boolean isHasChildContainers() {
		return _hasChildContainers;
	} 
	
	public void setHasChildContainers(boolean hasChildContainers) {
		_hasChildContainers = hasChildContainers;
	};
	
	public boolean isHasDeepChildAssets() {
		return _hasDeepChildAssets;
	} 
	
	public void setHasDeepChildAssets(boolean hasDeepChildAssets) {
		_hasDeepChildAssets = hasDeepChildAssets;
	};
	
	public boolean isHasDeepChildContainers() {
		return _hasDeepChildContainers;
	} 
	
	public void setHasDeepChildContainers(boolean hasDeepChildContainers) {
		_hasDeepChildContainers = hasDeepChildContainers;
	};
	
	public long getChildAssetCount() {
		return _childAssetCount;
	} 
	
	public void setChildAssetCount(long childAssetCount) {
		_childAssetCount = childAssetCount;
	};
	
	public long getChildContainerCount() {
		return _childContainerCount;
	} 
	
	public void setChildContainerCount(long childContainerCount) {
		_childContainerCount = childContainerCount;
	};
	
	public long getDeepChildAssetCount() {
		return _deepChildAssetCount;
	} 
	
	public void setDeepChildAssetCount(long deepChildAssetCount) {
		_deepChildAssetCount = deepChildAssetCount;
	};
	
	public long getDeepChildContainerCount() {
		return _deepChildContainerCount;
	} 
	
	public void setDeepChildContainerCount(long deepChildContainerCount) {
		_deepChildContainerCount = deepChildContainerCount;
	};
	
	public List<ContainerTypeIdentifier> getAllowableChildContainerTypeList() {
		return _allowableChildContainerTypeList;
	}
	
	public void setAllowableChildContainerTypeList(List<ContainerTypeIdentifier> allowableChildContainerTypeList) {
		_allowableChildContainerTypeList = allowableChildContainerTypeList;
	}
	
	public List<ContainerTypeIdentifier> getAllowableParentContainerTypeList() {
		return _allowableParentContainerTypeList;
	}
	
	public void setAllowableParentContainerTypeList(List<ContainerTypeIdentifier> allowableParentContainerTypeList) {
		_allowableParentContainerTypeList = allowableParentContainerTypeList;
	}
	
	// Marked transient so JAXB skips the nested path lists when binding this container.
	@XmlTransient
	public List<List<String>> getPathList() {
		return _pathList;
	}
	
	public void setPathList(List<List<String>> pathList) {
		_pathList = pathList;
	}
	
	public PropertyPresetIdentifier getDefaultTemplateId() {
		return _defaultTemplateId;
	}
	
	// Stores the given template id, which may be null, as the container's default.
	public void setDefaultTemplateId(PropertyPresetIdentifier templateId) {
		_defaultTemplateId = templateId;
	}
}
