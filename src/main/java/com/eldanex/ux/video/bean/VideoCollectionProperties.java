/*
 * Extends collection properties with a video's time range, in milliseconds and SMPTE form, plus
 * counts of its key frames and clips. The copy constructor widens generic collection properties
 * into this type and carries the video fields over only when the source already has them.
 */
package com.eldanex.ux.video.bean;

import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;

public class VideoCollectionProperties extends DAMObjectCollectionProperties
{
    private long _msecStart;
    private long _msecEnd;
    private SmpteTimeCode _smpteStart;
    private SmpteTimeCode _smpteEnd;
    private int _keyFrameCount;
    private int _clipCount;

    public VideoCollectionProperties()
    {
        super();
    }

    public VideoCollectionProperties(DAMObjectCollectionProperties properties)
    {
        super(properties);
        // A plain DAMObjectCollectionProperties source, or null, skips this block, which leaves
        // the counts and millisecond times at 0 and the SMPTE times null.
        if (properties instanceof VideoCollectionProperties)
        {
            VideoCollectionProperties vidProperties = (VideoCollectionProperties) properties;

            setClipCount(vidProperties.getClipCount());
            setKeyFrameCount(vidProperties.getKeyFrameCount());
            setMsecEnd(vidProperties.getMsecEnd());
            setMsecStart(vidProperties.getMsecStart());
            // The SMPTE objects are shared, not copied, so changing a field on one also changes it
            // on the copy.
            setSmpteEnd(vidProperties.getSmpteEnd());
            setSmpteStart(vidProperties.getSmpteStart());
        }
    }

    public int getClipCount()
    {
        return _clipCount;
    }

    public void setClipCount(int clipCount)
    {
        _clipCount = clipCount;
    }

    public int getKeyFrameCount()
    {
        return _keyFrameCount;
    }

    public void setKeyFrameCount(int keyFrameCount)
    {
        _keyFrameCount = keyFrameCount;
    }

    public long getMsecEnd()
    {
        return _msecEnd;
    }

    public void setMsecEnd(long endTime)
    {
        _msecEnd = endTime;
    }

    public long getMsecStart()
    {
        return _msecStart;
    }

    public void setMsecStart(long startTime)
    {
        _msecStart = startTime;
    }

    public SmpteTimeCode getSmpteEnd()
    {
        return _smpteEnd;
    }

    public void setSmpteEnd(SmpteTimeCode endTime)
    {
        _smpteEnd = endTime;
    }

    public SmpteTimeCode getSmpteStart()
    {
        return _smpteStart;
    }

    public void setSmpteStart(SmpteTimeCode startTime)
    {
        _smpteStart = startTime;
    }
}
