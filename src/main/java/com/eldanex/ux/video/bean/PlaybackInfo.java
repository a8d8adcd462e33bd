package com.eldanex.ux.video.bean;

/**
 * Carries a playback range as start and end times in both milliseconds and SMPTE timecodes.
 */
public class PlaybackInfo
{
    /**
     * Nothing ties the millisecond and SMPTE fields together or checks start against end; times
     * never set read as 0 and null.
     */
    private long _msecStart;
    private long _msecEnd;
    private SmpteTimeCode _smpteStart;
    private SmpteTimeCode _smpteEnd;

    public long getMsecEnd()
    {
        return _msecEnd;
    }

    public void setMsecEnd(long msecEnd)
    {
        _msecEnd = msecEnd;
    }

    public long getMsecStart()
    {
        return _msecStart;
    }

    public void setMsecStart(long msecStart)
    {
        _msecStart = msecStart;
    }

    public SmpteTimeCode getSmpteEnd()
    {
        return _smpteEnd;
    }

    public void setSmpteEnd(SmpteTimeCode smpteEnd)
    {
        _smpteEnd = smpteEnd;
    }

    public SmpteTimeCode getSmpteStart()
    {
        return _smpteStart;
    }

    public void setSmpteStart(SmpteTimeCode smpteStart)
    {
        _smpteStart = smpteStart;
    }
}
