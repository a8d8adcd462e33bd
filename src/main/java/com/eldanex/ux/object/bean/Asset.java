/*
 * Carries the state of one asset as a JAXB-bound bean on top of DAMObject. That state is its
 * content type, flags for check-out, latest version, partial deletion, viewability and permission
 * to attach content, and summaries of its categories, master and supporting content, subscription
 * and check-out. Every accessor only reads or assigns its field, with no checks, copies or
 * defaults beyond Java's false and null. The rendition map is kept out of the XML form.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.asset.bean.CheckOutInfo;
import com.eldanex.ux.asset.bean.RenditionInfo;
import com.eldanex.ux.asset.bean.SubscriptionInfo;
import com.eldanex.ux.audio.bean.AudioAsset;
import com.eldanex.ux.category.bean.CategorySummary;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.video.bean.ClipAsset;
import com.eldanex.ux.video.bean.VideoAsset;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Lists these classes so a JAXB context built for Asset also knows them, letting subclasses such
 * as VideoAsset bind under their own type.
 */
@XmlSeeAlso({ClipAsset.class,AudioAsset.class,VideoAsset.class,CategorySummary.class,ContentSummary.class,SubscriptionInfo.class,CheckOutInfo.class})
public class Asset extends DAMObject {
	
	protected String _contentType;
	protected boolean _checkedOut;
	protected boolean _latestVersion;
	protected boolean _partiallyDeleted;
	protected boolean _viewable;
	protected List<CategorySummary> _categoryListSummary;
	protected ContentSummary _masterContentSummary;
	protected SubscriptionInfo _subscriptionInfo;
	protected CheckOutInfo _checkOutInfo;
    protected Map<String,List<RenditionInfo>> _renditionInfoMap; // can't serialize Map w JAX-B
    protected boolean _canAttachContent;
    protected List<ContentSummary>  _supportingContentInfoList;

	public Asset() {
	}
	
	public Asset(ObjectIdentifier id) {
		super(id);
	}
	
	public String getContentType() {
		return _contentType;
	}

	public void setContentType(String contentType) {
		_contentType = contentType;
	}
	
	public boolean isCheckedOut() {
		return _checkedOut;
	}

	public void setCheckedOut(boolean checkedOut) {
		_checkedOut = checkedOut;
	}
	
	public SubscriptionInfo getSubscriptionInfo() {
		return _subscriptionInfo;
	}

	public void setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
		_subscriptionInfo = subscriptionInfo;
	}
	
	public boolean isLatestVersion() {
		return _latestVersion;
	}

	public void setLatestVersion(boolean latestVersion) {
		_latestVersion = latestVersion;
	}

	// The JAXB property name, categorySummaryList, comes from this getter and its setter, not from
	// the field name.
	public List<CategorySummary> getCategorySummaryList() {
		return _categoryListSummary;
	}

	// Stores the caller's list itself, so later changes to that list show through this asset.
	public void setCategorySummaryList(List<CategorySummary> categoryListSummary) {
		_categoryListSummary = categoryListSummary;
	}

	public ContentSummary getMasterContentSummary() {
		return _masterContentSummary;
	}

	public void setMasterContentSummary(ContentSummary masterContentSummary) {
		_masterContentSummary = masterContentSummary;
	}
	
	public boolean isPartiallyDeleted() {
		return _partiallyDeleted;
	}
	
	public boolean isViewable() {
		return _viewable;
	}

	public void setViewable(boolean viewable) {
		_viewable = viewable;
	}
	
	public void setPartiallyDeleted(boolean partiallyDeleted) {
		_partiallyDeleted = partiallyDeleted;
	}
	
	public CheckOutInfo getCheckOutInfo() {
		return _checkOutInfo;
	}

	public void setCheckOutInfo(CheckOutInfo checkOutInfo) {
		_checkOutInfo = checkOutInfo;
	}
	
	// The getter name gives the JAXB property canAttachContent.
	public boolean isCanAttachContent() {
		return _canAttachContent;
	}

	public void setCanAttachContent(boolean canAttachContent) {
		_canAttachContent = canAttachContent;
	}

    // Marked transient so JAXB skips the map, and rendition data does not appear in the XML form
    // of an asset.
    @XmlTransient
	public Map<String,List<RenditionInfo>> getRenditionInfoMap() {
        return _renditionInfoMap;
    }

	public void setRenditionInfoMap(Map<String,List<RenditionInfo>> renditionInfoMap) {
        _renditionInfoMap = renditionInfoMap;
    }
	
	public List<ContentSummary> getSupportingContentInfoList() {
        return _supportingContentInfoList;
    }


    // Stores the given list reference as is; null is accepted.
    public void setSupportingContentInfoList(List<ContentSummary> supportingContentInfoList) {
        _supportingContentInfoList = supportingContentInfoList;
    }
}
