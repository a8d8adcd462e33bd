/*
 * Stores an SMPTE timecode as separate day, hour, minute, second and frame fields, along with the
 * frame rate, a drop-frame flag, a type character and a ready-made display string, and is
 * Serializable.
 */
package com.eldanex.ux.video.bean;

import java.io.Serializable;

public class SmpteTimeCode implements Serializable
{
    /**
     * A float allows fractional rates such as 29.97.
     */
    private float _frameRate;
    private int _day;
    private int _hour;
    private int _minute;
    private int _second;
    private int _frame;
    private boolean _dropFrame;
    private char _type;
    /**
     * Kept apart from the numeric fields and never derived from them, so callers must update it
     * whenever they change any part of the time.
     */
    private String _displayValue;

    public int getDay()
    {
        return _day;
    }

    /**
     * The setters do no range checks, so a frame number above the frame rate, for example, is
     * stored as given.
     */
    public void setDay(int day)
    {
        _day = day;
    }

    public boolean isDropFrame()
    {
        return _dropFrame;
    }

    public void setDropFrame(boolean dropFrame)
    {
        _dropFrame = dropFrame;
    }

    public int getFrame()
    {
        return _frame;
    }

    public void setFrame(int frame)
    {
        _frame = frame;
    }

    public float getFrameRate()
    {
        return _frameRate;
    }

    public void setFrameRate(float frameRate)
    {
        _frameRate = frameRate;
    }

    public int getHour()
    {
        return _hour;
    }

    public void setHour(int hour)
    {
        _hour = hour;
    }

    public int getMinute()
    {
        return _minute;
    }

    public void setMinute(int minute)
    {
        _minute = minute;
    }

    public int getSecond()
    {
        return _second;
    }

    public void setSecond(int second)
    {
        _second = second;
    }

    public char getType()
    {
        return _type;
    }

    public void setType(char type)
    {
        _type = type;
    }

    public String getDisplayValue()
    {
        return _displayValue;
    }

    public void setDisplayValue(String displayValue)
    {
        _displayValue = displayValue;
    }
}
