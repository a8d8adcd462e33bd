/*
 * Stand-in for the DAM server's SDK (not the real server): the rules a password must follow.
 */
package com.eldanex.system;

import java.io.Serializable;
import java.util.List;

public class PasswordRules implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer _minLength;

    private Integer _maxLength;

    private String _numericPosition;

    private List<String> _disallowList;

    private boolean _complexPasswordEnabled;

    private Integer _passwordhistoryMaxCount;

    private Integer _daysBeforeNewPasswordCanBeChanged;

    private Integer _daysBeforeOldPasswordCanBeReused;

    private Integer _passwordMaxDuration;

    public Integer getMinLength() {
        return _minLength;
    }

    public void setMinLength(Integer minLength) {
        _minLength = minLength;
    }

    public Integer getMaxLength() {
        return _maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        _maxLength = maxLength;
    }

    public String getNumericPosition() {
        return _numericPosition;
    }

    public void setNumericPosition(String numericPosition) {
        _numericPosition = numericPosition;
    }

    public List<String> getDisallowList() {
        return _disallowList;
    }

    public void setDisallowList(List<String> disallowList) {
        _disallowList = disallowList;
    }

    public boolean isComplexPasswordEnabled() {
        return _complexPasswordEnabled;
    }

    public void setComplexPasswordEnabled(boolean complexPasswordEnabled) {
        _complexPasswordEnabled = complexPasswordEnabled;
    }

    public Integer getPasswordhistoryMaxCount() {
        return _passwordhistoryMaxCount;
    }

    public void setPasswordhistoryMaxCount(Integer passwordhistoryMaxCount) {
        _passwordhistoryMaxCount = passwordhistoryMaxCount;
    }

    public Integer getDaysBeforeNewPasswordCanBeChanged() {
        return _daysBeforeNewPasswordCanBeChanged;
    }

    public void setDaysBeforeNewPasswordCanBeChanged(Integer daysBeforeNewPasswordCanBeChanged) {
        _daysBeforeNewPasswordCanBeChanged = daysBeforeNewPasswordCanBeChanged;
    }

    public Integer getDaysBeforeOldPasswordCanBeReused() {
        return _daysBeforeOldPasswordCanBeReused;
    }

    public void setDaysBeforeOldPasswordCanBeReused(Integer daysBeforeOldPasswordCanBeReused) {
        _daysBeforeOldPasswordCanBeReused = daysBeforeOldPasswordCanBeReused;
    }

    public Integer getPasswordMaxDuration() {
        return _passwordMaxDuration;
    }

    public void setPasswordMaxDuration(Integer passwordMaxDuration) {
        _passwordMaxDuration = passwordMaxDuration;
    }
}
