package com.eldanex.ux.user.bean;

import java.io.Serializable;

/**
 * Search criteria for listing users. Sort and status filters are kept as plain strings rather than
 * enum values, so any string can be set here.
 */
public class UserCriteria implements Serializable {

    private String firstName;

    private String lastName;

    private String loginName;

    /**
     * Defaults to true, so criteria are combined with OR unless a caller sets this to false.
     */
    private boolean orOperator = true;

    /**
     * Null means no status filter was chosen. Values are expected to match the usersTypeEnum
     * constant names.
     */
    private String usersToShow = null; //Possible values : SHOW_ALL,ACTIVE_ONLY and INACTIVE_ONLY.
    //Enum for the above possible values.
    public enum usersTypeEnum {
        SHOW_ALL,
        ACTIVE_ONLY,
        INACTIVE_ONLY
    }

    /**
     * Null means no sort field was chosen. Values are expected to match the sortNameEnum constant
     * names.
     */
    private String sortByName = null;  //Possible values :LOGIN_NAME , FIRST_NAME and LAST_NAME.
    //Enum for the above possible values.
    public enum sortNameEnum {
        LOGIN_NAME,
        FIRST_NAME,
        LAST_NAME
    }

    /**
     * Defaults to 0. The meaning of other values is left to the code that reads the criteria.
     */
    private Integer sortType = 0;

    /**
     * @return the loginName
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * @param loginName the loginName to set
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * @return the firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @param firstName the firstName to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return the lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * @param lastName the lastName to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return the orOperator
     */
    public boolean isOrOperator() {
        return orOperator;
    }

    /**
     * @return the orOperator
     */
    public boolean getOrOperator() {
        return orOperator;
    }

    /**
     * @param useOr the orOperator to set
     */
    public void setOrOperator(boolean useOr) {
        this.orOperator = useOr;
    }

    /**
     * @return the usersToShow
     */
    public String getUsersToShow() {
        return usersToShow;
    }

    /**
     * @param usersToShow the usersToShow to set
     */
    public void setUsersToShow(String usersToShow) {
        this.usersToShow = usersToShow;
    }

    /**
     * @return the sortByName
     */
    public String getSortByName() {
        return sortByName;
    }

    /**
     * @param sortByName the sortByName to set
     */
    public void setSortByName(String sortByName) {
        this.sortByName = sortByName;
    }

    /**
     * @return the sortType
     */
    public Integer getSortType() {
        return sortType;
    }

    /**
     * @param sortType the sortType to set
     */
    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }
}
