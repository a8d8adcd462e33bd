package com.eldanex.ux.user.service;

import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.user.bean.User;
import com.eldanex.ux.user.bean.UserCriteria;
import com.eldanex.ux.user.exception.UserException;

import java.util.List;

/**
 * User operations that take a session. Each method may fail session validation with
 * LoginException, or fail inside the user layer with UserException.
 */
public interface UserService {

    /**
     * 
     * @param teamsUser
     * @param sessionId
     */
    public String createEldanexUser(User teamsUser, SessionIdentifier sessionId) throws LoginException,UserException;

    /**
     * 
     * @param loginName
     * @param sessionId
     */
    public User retrieveUser(String loginName, SessionIdentifier sessionId) throws LoginException,UserException;

    /**
     * 
     * @param teamsUserCriteria
     * @param pageNumber
     * @param pageSize
     * @param sessionIdentifier
     */
    public List<User> retrieveUsers(UserCriteria teamsUserCriteria,
            int pageNumber, int pageSize, SessionIdentifier sessionIdentifier)
            throws LoginException,UserException;

    /**
     * 
     * @param teamsUser
     * @param sessionId
     */
    public String updateEldanexUser(User teamsUser, SessionIdentifier sessionId) throws LoginException,UserException;

    /**
     * 
     * @param userId
     * @param sessionId
     */
    public boolean deleteEldanexUser(String userId, SessionIdentifier sessionId) throws LoginException,UserException;

    /**
     * 
     * Determines whether a user is a part of a "Synchronized User Partition." A
     * "Synchronized User Partition" is a partition that contains user
     * information that will be synchronized (That is, added or deleted)
     * according to the User Synchronization and User Replication settings
     * specified in OTDS.
     * 
     * @param loginNameWithDomain
     *            (MyUser_at_MyDomain)
     * @param sessionIdentifier
     *            (Optional)
     * 
     * @return <b><i><tt>true</tt></i></b> if this user is from a "Synchronized
     *         User Partition";<b><i><tt>false</tt></i></b> otherwise
     */
    public Boolean isUserFromSynchronizedUserPartition(
            String loginNameWithDomain, SessionIdentifier sessionIdentifier)
            throws LoginException,UserException;

    /**
     * 
     * Retrieve the domain name by using the login name.
     * 
     * @param loginName
     *            (MyUser)
     * @param sessionIdentifier
     *            (Optional)
     * 
     * @return String
     */
    public String retrieveDomainNameByLoginName(String loginName,
            SessionIdentifier sessionIdentifier) throws LoginException,UserException;
}
