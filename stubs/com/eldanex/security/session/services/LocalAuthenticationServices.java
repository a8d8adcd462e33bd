/*
 * Stand-in for the DAM server's SDK (not the real server): opens sessions for users trusted by the
 * server itself, without a password.
 */
package com.eldanex.security.session.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.services.UserServices;

public class LocalAuthenticationServices {

    private static final LocalAuthenticationServices INSTANCE = new LocalAuthenticationServices();

    public static LocalAuthenticationServices getInstance() {
        return INSTANCE;
    }

    public SecuritySession createLocalSession(String loginName) throws BaseTeamsException {
        return AuthenticationServices.openSession(UserServices.getInstance().findUserByLoginName(loginName));
    }
}
