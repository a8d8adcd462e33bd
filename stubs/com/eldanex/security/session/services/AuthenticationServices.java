/*
 * Stand-in for the DAM server's SDK (not the real server): log-in and log-out. Log-in checks the
 * stored password; a session is kept in the store table "sessions" (session id -> SecuritySession)
 * until log-out.
 */
package com.eldanex.security.session.services;

import java.util.Map;
import java.util.UUID;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.role.services.RoleServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.user.TeamsUser;
import com.eldanex.user.UserIdentifier;
import com.eldanex.user.services.UserServices;

public class AuthenticationServices {

    public static final String SESSIONS = "sessions";

    private static final AuthenticationServices INSTANCE = new AuthenticationServices();

    public static AuthenticationServices getInstance() {
        return INSTANCE;
    }

    private static Map<Long, SecuritySession> sessions() {
        return Store.get().table(SESSIONS);
    }

    /** A new session for the user, recorded in the store. */
    static SecuritySession openSession(TeamsUser user) throws BaseTeamsException {
        if (user == null || user.isDisabled()) {
            throw new BaseTeamsException("error-invalid-credentials");
        }
        SecuritySession session = new SecuritySession();
        session.setId(Store.get().nextId());
        session.setUserId(user.getUserId());
        session.setLoginName(user.getLoginName());
        session.setDomainName(user.getDomainName());
        session.setUserFullName(user.getName());
        session.setSystemAdministrator(user.isSystemAdministrator());
        session.setUserRoleId(user.getRoleId());
        session.setRoleName(RoleServices.getInstance().retrieveRoleName(user.getRoleId()));
        session.setMessageDigest(UUID.randomUUID().toString().replace("-", ""));
        session.setValidationKey(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        session.setOtdsValidatedOTMMTicket(UUID.randomUUID().toString());
        sessions().put(session.getId(), session);
        return session;
    }

    public SecuritySession login(String loginName, String password) throws BaseTeamsException {
        TeamsUser user = UserServices.getInstance().findUserByLoginName(loginName);
        if (!UserServices.getInstance().checkPassword(user, password)) {
            throw new BaseTeamsException("error-invalid-credentials");
        }
        return openSession(user);
    }

    /** Log-in of a user already authenticated elsewhere (no password). */
    public SecuritySession loginPreAuthorizedUser(String loginName) throws BaseTeamsException {
        return openSession(UserServices.getInstance().findUserByLoginName(loginName));
    }

    /** The live session holding the ticket, or null. */
    public SecuritySession findLiveSession(String ticket) {
        for (SecuritySession session : Store.get().<SecuritySession>values(SESSIONS)) {
            if (ticket != null && ticket.equals(session.getOtdsValidatedOTMMTicket())) {
                return session;
            }
        }
        return null;
    }

    /** A new session for the user holding the ticket of a live session. */
    public SecuritySession getSecuritySession(String ticket) throws BaseTeamsException {
        SecuritySession live = findLiveSession(ticket);
        if (live == null) {
            throw new BaseTeamsException("error-invalid-session");
        }
        return openSession(UserServices.getInstance().findUser(live.getUserId().asString()));
    }

    /** The live session with this id, when it belongs to the user (by id or login name) and the digest matches. */
    public SecuritySession retrieveSecuritySession(Long sessionId, UserIdentifier user, String messageDigest)
        throws BaseTeamsException {
        SecuritySession session = sessionId == null ? null : sessions().get(sessionId);
        if (session == null || messageDigest == null || !messageDigest.equals(session.getMessageDigest())
            || user == null || !(user.equals(session.getUserId()) || user.asString().equalsIgnoreCase(session.getLoginName()))) {
            throw new BaseTeamsException("error-invalid-session");
        }
        return session;
    }

    public void logout(SecuritySession session) throws BaseTeamsException {
        sessions().remove(session.getId());
    }

    /** Refuses a session that is not live. */
    public void sessionKeepAlive(SecuritySession session) throws BaseTeamsException {
        if (session == null || !sessions().containsKey(session.getId())) {
            throw new BaseTeamsException("error-invalid-session");
        }
    }

    public boolean validateUserCredentials(String loginName, String password) throws BaseTeamsException {
        return UserServices.getInstance().checkPassword(UserServices.getInstance().findUserByLoginName(loginName), password);
    }
}
