/*
 * Holds check-out state: flags for whether checking in and checking out are permitted, whether the
 * item is checked out and whether it is checked out by the user, and the holder's name, id and
 * check-out date. Each field is set on its own and none are cross-checked. A reader therefore
 * cannot assume, for example, that the holder fields are non-null when the checked-out flag is
 * true.
 */
package com.eldanex.ux.asset.bean;

import com.eldanex.ux.common.bean.UserIdentifier;

import java.util.Date;

public class CheckOutInfo
{
    private boolean             _canCheckOut;
    private boolean             _canCheckIn;
    private boolean             _checkedOut;
    /**
     * Kept apart from _checkedOut; no setter derives one flag from the other, so callers must keep
     * them consistent.
     */
    private boolean             _checkedOutByUser;
    private String              _checkedOutUserName;
    private UserIdentifier      _checkedOutUserId;
    /**
     * Stored by reference, so if a caller changes the Date afterwards, this value changes too.
     */
    private Date                _checkoutDate;

    public boolean isCheckedOut()
    {
        return _checkedOut;
    }

    public void setCheckedOut(boolean checkedOut)
    {
        this._checkedOut = checkedOut;
    }

    public boolean isCheckedOutByUser()
    {
        return _checkedOutByUser;
    }

    public void setCheckedOutByUser(boolean checkedOutByUser)
    {
        this._checkedOutByUser = checkedOutByUser;
    }

    public String getCheckedOutUserName()
    {
        return _checkedOutUserName;
    }

    public void setCheckedOutUserName(String checkedOutUserName)
    {
        this._checkedOutUserName = checkedOutUserName;
    }

    public Date getCheckoutDate()
    {
        return _checkoutDate;
    }

    public void setCheckoutDate(Date checkoutDate)
    {
        this._checkoutDate = checkoutDate;
    }

    public boolean isCanCheckOut()
    {
        return _canCheckOut;
    }

    public boolean isCanCheckIn()
    {
        return _canCheckIn;
    }

    public void setCanCheckIn(boolean canCheckIn)
    {
        this._canCheckIn = canCheckIn;
    }

    public void setCanCheckOut(boolean canCheckOut)
    {
        this._canCheckOut = canCheckOut;
    }

    public UserIdentifier getCheckedOutUserId()
    {
        return _checkedOutUserId;
    }

    public void setCheckedOutUserId(UserIdentifier checkedOutUserId)
    {
        this._checkedOutUserId = checkedOutUserId;
    }

}
