/*
 * Stand-in for the DAM server's SDK (not the real server): a user's personal data (name, e-mail, phone).
 */
package com.eldanex.user;

import java.io.Serializable;

public class ParticipantData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _firstName;

    private String _lastName;

    private String _emailAddress;

    private boolean _emailEnabled;

    private String _department;

    private String _workPhone;

    private String _uoiId;

    public String getFirstName() {
        return _firstName;
    }

    public void setFirstName(String firstName) {
        _firstName = firstName;
    }

    public String getLastName() {
        return _lastName;
    }

    public void setLastName(String lastName) {
        _lastName = lastName;
    }

    public String getEmailAddress() {
        return _emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        _emailAddress = emailAddress;
    }

    public boolean isEmailEnabled() {
        return _emailEnabled;
    }

    public void setEmailEnabled(boolean emailEnabled) {
        _emailEnabled = emailEnabled;
    }

    public String getDepartment() {
        return _department;
    }

    public void setDepartment(String department) {
        _department = department;
    }

    public String getWorkPhone() {
        return _workPhone;
    }

    public void setWorkPhone(String workPhone) {
        _workPhone = workPhone;
    }

    public String getUoiId() {
        return _uoiId;
    }

    public void setUoiId(String uoiId) {
        _uoiId = uoiId;
    }
}
