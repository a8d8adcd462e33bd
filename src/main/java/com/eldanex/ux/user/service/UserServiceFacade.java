/*
 * Entry point for user operations: each method checks the caller's session through the login
 * implementation, then hands the same arguments to the user implementation obtained from the
 * ImplFactory and returns its result unchanged. Trace log lines mark the entry and exit of every
 * call. Create, retrieve, list, update and delete always validate the session first. The partition
 * check and the domain lookup accept a null session identifier and validate only when one is
 * given. The facade keeps no state of its own beyond the factory passed to its superclass.
 */
package com.eldanex.ux.user.service;

import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.user.bean.User;
import com.eldanex.ux.user.bean.UserCriteria;
import com.eldanex.ux.user.exception.UserException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserServiceFacade extends ServiceFacade implements UserService {
    private static final Log log = LogFactory.getLog(UserServiceFacade.class);

    /**
     * 
     * @param implFactory
     */
    protected UserServiceFacade(ImplFactory implFactory) {
        // Protected, so instances are built from this package or a subclass; the factory given
        // here serves every later getImplFactory() call.
        super(implFactory);
    }

    @Override
    public String createEldanexUser(User teamsUser, SessionIdentifier sessionId) throws LoginException,UserException {
        log.trace(">>createEldanexUser");
        // The session check runs before the user implementation is reached, so creation only
        // starts once validation returns.
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        String teamsUserid = null;
        // The implementation returns the existing id when a user with this login name and domain
        // already exists, so a repeated call yields the same id rather than a second user.
        teamsUserid = getImplFactory().getUserServiceImpl().createEldanexUser(
                teamsUser, sessionId);
        log.trace("<<createEldanexUser");
        return teamsUserid;
    }

    @Override
    public User retrieveUser(String loginName, SessionIdentifier sessionId)
            throws LoginException,UserException {
        log.trace(">>retrieveUser");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        User teamsUser = null;
        // Null comes back when no user matches both the login name and the domain, so callers must
        // handle a null result.
        teamsUser = getImplFactory().getUserServiceImpl().retrieveUser(
                loginName, sessionId);
        log.trace("<<retrieveUser");
        return teamsUser;
    }

    @Override
    public List<User> retrieveUsers(UserCriteria teamsUserCriteria,
            int pageNumber, int pageSize, SessionIdentifier sessionId)
            throws LoginException,UserException {
        log.trace(">>retrieveUsers");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        List<User> teamsUsers = null;
        // No range check is applied to pageNumber or pageSize here; both pass straight through
        // with the criteria bean.
        teamsUsers = getImplFactory().getUserServiceImpl().retrieveUsers(
                teamsUserCriteria, pageNumber, pageSize, sessionId);
        log.trace("<<retrieveUsers");
        return teamsUsers;
    }

    @Override
    public String updateEldanexUser(User teamsUser, SessionIdentifier sessionId)
            throws LoginException,UserException {
        log.trace(">>updateEldanexUser");
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        String teamsUserId = null;
        // The result can be null when the stored user does not match the request or no user is
        // found, since the implementation then writes nothing.
        teamsUserId = getImplFactory().getUserServiceImpl().updateEldanexUser(
                teamsUser, sessionId);
        log.trace("<<updateEldanexUser");
        return teamsUserId;
    }

    @Override
    public boolean deleteEldanexUser(String userId, SessionIdentifier sessionId)
            throws LoginException,UserException {
        log.trace(">>deleteEldanexUser");
        // Starts false, but the implementation reports true whenever it finishes without throwing,
        // including when no user had this id.
        boolean userDeleted = false;
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        userDeleted = getImplFactory().getUserServiceImpl().deleteEldanexUser(
                userId, sessionId);
        log.trace("<<deleteEldanexUser");
        return userDeleted;
    }

    @Override
    public Boolean isUserFromSynchronizedUserPartition(
            String loginNameWithDomain, SessionIdentifier sessionIdentifier)
            throws LoginException,UserException {
        log.trace(">>isUserFromSynchronizedUserPartition");
        // A null identifier skips validation and is passed on as null, and the implementation then
        // calls the SDK with no security session.
        if (sessionIdentifier != null) {
            getImplFactory().getLoginServiceImpl().validateSession(
                    sessionIdentifier);
        }
        Boolean isSyncUserPartition = getImplFactory().getUserServiceImpl()
                .isUserFromSynchronizedUserPartition(loginNameWithDomain,
                        sessionIdentifier);
        log.trace("<<isUserFromSynchronizedUserPartition");
        return isSyncUserPartition;
    }

    @Override
    public String retrieveDomainNameByLoginName(String loginName,
            SessionIdentifier sessionIdentifier) throws LoginException,UserException {
        log.trace(">>retrieveDomainNameByLoginName");
        String userDomain = null;
        // Same optional-session rule as the partition check: validation runs only for a non-null
        // identifier.
        if (sessionIdentifier != null) {
            getImplFactory().getLoginServiceImpl().validateSession(
                    sessionIdentifier);
        }
        userDomain = getImplFactory().getUserServiceImpl()
                .retrieveDomainNameByLoginName(loginName, sessionIdentifier);
        log.trace("<<retrieveDomainNameByLoginName");

        return userDomain;
    }
}
