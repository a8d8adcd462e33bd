package com.eldanex.ux.video.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.object.bean.Asset;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;

/**
 * Holds video-specific fields on top of the asset base; frame size, rate and aspect ratio are kept
 * as strings exactly as received.
 */
public class VideoAsset extends Asset
{
	protected boolean shotListEditable;
	protected String videoProxyUrl;
	protected String videoFrameRate;
	protected String videoFrameHeight;
	protected String videoFrameWidth;
	/**
	 * Millisecond and SMPTE start and end times are stored separately and never reconciled here.
	 */
	protected long msecStartTime;
	protected long msecEndTime;
	protected String smpteStartTime;
	protected String smpteEndTime;
	protected String aspectRatio;
	/**
	 * Identifies the collection holding this asset's key frames; null until assigned.
	 */
	private DAMObjectCollectionIdentifier keyFrameCollectionId;
	/**
	 * Identifies the collection holding this asset's clips; null until assigned.
	 */
	private DAMObjectCollectionIdentifier clipCollectionId;

	/**
	 * @return Returns the smpteStartTime.
	 */
	public String getSmpteStartTime()
	{
		return smpteStartTime;
	}
	/**
	 * @param smpteStartTime The smpteStartTime to set.
	 */
	public void setSmpteStartTime(String smpteStartTime)
	{
		this.smpteStartTime = smpteStartTime;
	}
	/**
	 * @return Returns the smpteEndTime.
	 */
	public String getSmpteEndTime()
	{
		return smpteEndTime;
	}
	/**
	 * @param smpteEndTime The smpteEndTime to set.
	 */
	public void setSmpteEndTime(String smpteEndTime)
	{
		this.smpteEndTime = smpteEndTime;
	}
	/**
	 * @return Returns the msecEndTime.
	 */
	public long getMsecEndTime()
	{
		return msecEndTime;
	}
	/**
	 * @param msecEndTime The msecEndTime to set.
	 */
	public void setMsecEndTime(long msecEndTime)
	{
		this.msecEndTime = msecEndTime;
	}
	/**
	 * @return Returns the msecStartTime.
	 */
	public long getMsecStartTime()
	{
		return msecStartTime;
	}
	/**
	 * @param msecStartTime The msecStartTime to set.
	 */
	public void setMsecStartTime(long msecStartTime)
	{
		this.msecStartTime = msecStartTime;
	}
	/**
	 * @return Returns the aspectRatio.
	 */
	public String getAspectRatio()
	{
		return aspectRatio;
	}
	/**
	 * @param aspectRatio The aspectRatio to set.
	 */
	public void setAspectRatio(String aspectRatio)
	{
		this.aspectRatio = aspectRatio;
	}
	/**
	 * @return Returns the videoProxyUrl.
	 */
	public String getVideoProxyUrl()
	{
		return videoProxyUrl;
	}
	/**
	 * @param videoProxyUrl The videoProxyUrl to set.
	 */
	public void setVideoProxyUrl(String videoProxyUrl)
	{
		this.videoProxyUrl = videoProxyUrl;
	}
	/**
	 * @return Returns the videoFrameRate.
	 */
	public String getVideoFrameRate()
	{
		return videoFrameRate;
	}
	/**
	 * @param videoFrameRate The videoFrameRate to set.
	 */
	public void setVideoFrameRate(String videoFrameRate)
	{
		this.videoFrameRate = videoFrameRate;
	}
	/**
	 * @return Returns the videoFrameHeight.
	 */
	public String getVideoFrameHeight()
	{
		return videoFrameHeight;
	}
	/**
	 * @param videoFrameHeight The videoFrameHeight to set.
	 */
	public void setVideoFrameHeight(String videoFrameHeight)
	{
		this.videoFrameHeight = videoFrameHeight;
	}
	/**
	 * @return Returns the videoFrameWidth.
	 */
	public String getVideoFrameWidth()
	{
		return videoFrameWidth;
	}
	/**
	 * @param videoFrameWidth The videoFrameWidth to set.
	 */
	public void setVideoFrameWidth(String videoFrameWidth)
	{
		this.videoFrameWidth = videoFrameWidth;
	}
	/**
	 * @return Returns the keyFrameCollectionId.
	 */
	public DAMObjectCollectionIdentifier getKeyFrameCollectionId()
	{
		return keyFrameCollectionId;
	}
	/**
	 * @param keyFrameCollectionId The keyFrameCollectionId to set.
	 */
	public void setKeyFrameCollectionId(
			DAMObjectCollectionIdentifier keyFrameCollectionId)
	{
		this.keyFrameCollectionId = keyFrameCollectionId;
	}
	/**
	 * @return Returns the clipCollectionId.
	 */
	public DAMObjectCollectionIdentifier getClipCollectionId()
	{
		return clipCollectionId;
	}
	/**
	 * @param clipCollectionId The clipCollectionId to set.
	 */
	public void setClipCollectionId(DAMObjectCollectionIdentifier clipCollectionId)
	{
		this.clipCollectionId = clipCollectionId;
	}
	/**
	 * Leaves all video fields at Java defaults: nulls, zeros and false for shot list editing.
	 */
	public VideoAsset()
	{
		super();
	}

	/**
	 * The id is passed to the asset base unchanged; video fields keep their defaults.
	 */
	public VideoAsset(ObjectIdentifier videoAssetID)
	{
		super(videoAssetID);
	}
	
	/**
	 * @return Returns the shotListEditable.
	 */
	public boolean isShotListEditable()
	{
		return shotListEditable;
	}
	/**
	 * @param shotListEditable The shotListEditable to set.
	 */
	public void setShotListEditable(boolean shotListEditable)
	{
		this.shotListEditable = shotListEditable;
	}

}
