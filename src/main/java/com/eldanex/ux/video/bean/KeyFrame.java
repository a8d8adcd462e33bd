/*
 * Holds one frame of a video as a DAMObject, with its time in milliseconds and in SMPTE form and
 * the identifier of the video it belongs to.
 */
package com.eldanex.ux.video.bean;

import com.eldanex.ux.object.bean.DAMObject;

public class KeyFrame extends DAMObject
{
    private int _msecTimecode;
    private String _smpteTimecode;
    private VideoAssetIdentifier _parentAssetId;

    public KeyFrame()
    {
        super();
        // Starting at -1 instead of 0 lets callers tell an unset time from a frame at the very
        // start; the parent id stays null in both constructors.
        _msecTimecode = -1;
        _smpteTimecode = null;
    }

    public KeyFrame(KeyFrameIdentifier keyFrameId)
    {
        super(keyFrameId);
        _msecTimecode = -1;
        _smpteTimecode = null;
    }

    public int getMsecTimecode()
    {
        return _msecTimecode;
    }

    public void setMsecTimecode(int msecTimecode)
    {
        _msecTimecode = msecTimecode;
    }

    public String getSmpteTimecode()
    {
        return _smpteTimecode;
    }

    public void setSmpteTimecode(String timecode)
    {
        _smpteTimecode = timecode;
    }

    public VideoAssetIdentifier getParentAssetId()
    {
        return _parentAssetId;
    }

    public void setParentAssetId(VideoAssetIdentifier parentAssetId)
    {
        _parentAssetId = parentAssetId;
    }

}
