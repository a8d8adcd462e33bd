/*
 * Base bean for every object the system manages: it carries the object's ids, display name,
 * deleted and locked flags, update time, metadata collections, permissions, security, link and
 * relationship summaries, image info, extended and export info, and container paths. Each field is
 * set and read only through its own setter and getter, with no checks and no field derived from
 * another, so any value may be null until a caller sets it. The XmlSeeAlso list makes JAXB aware
 * of subclasses such as Asset, Container and User, so an instance held as a DAMObject can be bound
 * as its concrete type.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.export.bean.ExportAssetInfo;
import com.eldanex.ux.export.bean.ExportContainerInfo;
import com.eldanex.ux.export.bean.ExportInfo;
import com.eldanex.ux.metadata.bean.MetadataCollection;
import com.eldanex.ux.security.bean.SecurityPolicySummary;
import com.eldanex.ux.video.bean.KeyFrame;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Components that represent objects in the system are centered around the notion of a DAMObject.
 * DAMObject is the super class that encapsulates all data structures that represent objects that
 * can be managed within the system.  It therefore also represents the super class that will be
 * used by the API when dealing with "objects".  DAMObject provides basic object management
 * information, although subclasses will generally define additional properties to manage
 * the specifics of the object.
 */

@XmlSeeAlso({Asset.class, Container.class, User.class, KeyFrame.class, ExportInfo.class,ExportAssetInfo.class, ExportContainerInfo.class,RelationshipSummary.class, MetadataCollection.class}) 
public class DAMObject implements Serializable {
	
	// Both ids start null; _originalId is stored and returned separately and is never filled from
	// _id here.
	private ObjectIdentifier _id;
	private ObjectIdentifier _originalId;
	private String _displayName;

	// Primitive flags start false, so an object built by either constructor reads as neither
	// deleted nor locked.
	private boolean _isDeleted;
	private boolean _locked;
	private Date _lastUpdateTime;

	// Three independent collections; setting one leaves the other two untouched.
	private MetadataCollection _metadataValues;
	private MetadataCollection _inheritedMetadataValues;
	private MetadataCollection _summaryInfoMetadataValues;
	private ObjectPermissions _permissions;
	private List<SecurityPolicySummary> _securityPolicySummaryList;
	private List<LinkSummary> _linkSummaryList;
	private Map<String, List<RelationshipSummary>> _relationshipSummaryMap;
	
	private ImageInfo _thumbnailImageInfo;
	private ImageInfo _previewImageInfo;
	
	// Typed as Object, so any value fits and readers must cast it to the type they expect.
	private Object extendedInfo;
	private ExportInfo exportInfo;
	
	//Denotes where a container exists within a collection.
	private List<ContainerPath> _containerPaths;
	
	// JAXB needs a no-argument constructor to create instances when unmarshalling, so keep it
	// beside the id constructor.
	public DAMObject(){
		
	}
	
	// Sets only the id; all other fields keep their defaults.
	public DAMObject(ObjectIdentifier id){
		_id = id;
	}
	
	public ObjectIdentifier getId(){
		return _id;
	}
	
	public void setId(ObjectIdentifier id){
		_id = id;
	}	
	
	public ObjectIdentifier getOriginalId() {
		return _originalId;
	}	
	
	public void setOriginalId(ObjectIdentifier _originalId) {
		this._originalId = _originalId;
	}

	public MetadataCollection getMetadataValues() {
		return _metadataValues;
	}
		
	public void setMetadataValues(MetadataCollection metadataValues) {
		_metadataValues = metadataValues;
	}

	public MetadataCollection getInheritedMetadataValues() {
		return _inheritedMetadataValues;
	}

	public MetadataCollection getSummaryInfoMetadataValues() {
		return _summaryInfoMetadataValues;
	}

	public void setSummaryInfoMetadataValues(MetadataCollection summaryInfoMetadataValues) {
		_summaryInfoMetadataValues = summaryInfoMetadataValues;
	}

	public void setInheritedMetadataValues(MetadataCollection metadataValues) {
		_inheritedMetadataValues = metadataValues;
	}
	
	public ObjectPermissions getPermissions() {
		return _permissions;
	}	
	
	public void setPermissions(ObjectPermissions permissions) {
		this._permissions = permissions;
	}
	
	
	public ImageInfo getThumbnailImageInfo() {
		return _thumbnailImageInfo;
	}

	public void setThumbnailImageInfo(ImageInfo thumbnailImageInfo) {
		_thumbnailImageInfo = thumbnailImageInfo;
	}

	public ImageInfo getPreviewImageInfo() {
		return _previewImageInfo;
	}

	public void setPreviewImageInfo(ImageInfo previewImageInfo) {
		_previewImageInfo = previewImageInfo;
	}
	
	public Date getLastUpdateTime() {
		return _lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		_lastUpdateTime = lastUpdateTime;
	}

	// The getter name getIsDeleted, paired with setIsDeleted, gives this property the JavaBeans
	// name isDeleted, while isLocked gives the name locked.
	public boolean getIsDeleted() {
		return _isDeleted;
	}

	public void setIsDeleted(boolean deleted) {
		_isDeleted = deleted;
	}

	public boolean isLocked() {
		return _locked;
	}

	public void setLocked(boolean locked) {
		_locked = locked;
	}

	
	public List<SecurityPolicySummary> getSecurityPolicySummaryList() {
		return _securityPolicySummaryList;
	}
	
	// The setters keep the caller's list or map itself rather than a copy, so later changes made
	// by the caller show through the getters.
	public void setSecurityPolicySummaryList(List<SecurityPolicySummary> securityPolicyListSummary) {
		_securityPolicySummaryList = securityPolicyListSummary;
	}
	
	public List<LinkSummary> getLinkSummaryList() {
		return _linkSummaryList;
	}
	
	public void setLinkSummaryList(List<LinkSummary> linkSummaryList) {
		_linkSummaryList = linkSummaryList;
	}

	// XmlTransient on the getter keeps JAXB from binding the map, so it is left out of XML while
	// remaining a field of this Serializable class.
	@XmlTransient
	public Map<String, List<RelationshipSummary>> getRelationshipSummaryMap() {
		return _relationshipSummaryMap;
	}

	public void setRelationshipSummaryMap(
			Map<String, List<RelationshipSummary>> relationshipSummaryMap) {
		_relationshipSummaryMap = relationshipSummaryMap;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public void setDisplayName(String displayName) {
		_displayName = displayName;
	}
	
	public Object getExtendedInfo() {
		return extendedInfo;
	}

	public void setExtendedInfo(Object extendedInfo) {
		this.extendedInfo = extendedInfo;
	}

	public ExportInfo getExportInfo() {
		return exportInfo;
	}

	public void setExportInfo(ExportInfo exportInfo) {
		this.exportInfo = exportInfo;
	}
	
	public List<ContainerPath> getContainerPaths() {
		return _containerPaths;
	}

	public void setContainerPaths(List<ContainerPath> containerPaths) {
		this._containerPaths = containerPaths;
	}	
}
