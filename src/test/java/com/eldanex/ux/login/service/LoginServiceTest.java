/*
 * Tests the login service against the live server. It covers login, session validation and
 * keep-alive before and after logout, and password change, validation, rules and reset for freshly
 * created users. It also covers feature permissions by role, preauthorized and local sessions, and
 * login by entry-point digest or by the ticket of a live session. Users created for the password
 * tests get names of their own, so the fixed accounts keep their passwords.
 */
package com.eldanex.ux.login.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.user.bean.User;

public class LoginServiceTest
{
	private final LoginService loginService = ServiceFactory.getInstance().getLoginService();

	/** A new user in the OTDS partition, its password empty; returns its bare login name. */
	private String newUser(String prefix) throws Exception
	{
		// The nanosecond suffix makes each created user's name differ from those of earlier runs.
		String name = prefix + System.nanoTime();
		User user = new User();
		// The login name carries the @OTDS partition suffix while the bare name is returned, and
		// the tests log in with both forms.
		user.setLoginName(name + "@OTDS");
		user.setEmailAddress(name + "@example.com");
		// The user is created in a tsuper session.
		ServiceFactory.getInstance().getUserService().createEldanexUser(user, loginService.login("tsuper", "tsuper").getId());
		return name;
	}

	@Test
	public void logsInAndOut() throws Exception
	{
		LoginSession loginSession = loginService.login("tsuper", "tsuper");
		SessionIdentifier sessionId = loginSession.getId();
		assertNotNull(sessionId);
		// Both calls return normally for a live session; after logout, each throws LoginException.
		loginService.validateSession(sessionId);
		loginService.sessionKeepAlive(sessionId);

		loginService.logout(sessionId);
		assertThrows(LoginException.class, () -> loginService.validateSession(sessionId));
		assertThrows(LoginException.class, () -> loginService.sessionKeepAlive(sessionId));
	}

	@Test(expected = LoginException.class)
	public void refusesAWrongPassword() throws Exception
	{
		loginService.login("tsuper", "not-the-password");
	}

	@Test
	public void changesAndValidatesPasswordsAndTheirRules() throws Exception
	{
		String name = newUser("pw");
		// The new user logs in with its empty password under the partition-qualified name.
		SessionIdentifier sessionId = loginService.login(name + "@OTDS", "").getId();
		// The current, empty password must be given to set the first real one.
		loginService.changePassword("", "first1", sessionId);
		assertTrue(loginService.validatePassword("first1", sessionId));
		assertFalse(loginService.validatePassword("", sessionId));

		// This change takes no session: the bare login name and the old password identify the
		// user, and afterwards only the new password logs in.
		loginService.changePasswordByLoginName(name, "first1", "second2");
		assertNotNull(loginService.login(name, "second2"));
		assertThrows(LoginException.class, () -> loginService.login(name, "first1"));
		// A change that quotes the superseded password is refused.
		assertThrows(LoginException.class, () -> loginService.changePasswordByLoginName(name, "first1", "third3"));

		// The assertions fix three cases of the rules check: goodone passes, while abc and
		// myPassword1 fail.
		assertTrue(loginService.validatePasswordAgainstRules("goodone"));
		assertFalse(loginService.validatePasswordAgainstRules("abc"));
		assertFalse(loginService.validatePasswordAgainstRules("myPassword1"));
	}

	@Test
	public void resetsPasswordsByLoginNameOrEmail() throws Exception
	{
		String name = newUser("reset");
		// After a reset, the empty password no longer logs in.
		loginService.resetPassword(name);
		assertThrows(LoginException.class, () -> loginService.login(name, ""));

		String other = newUser("resetmail");
		// A reset also accepts an email address in place of the login name; an address that
		// belongs to no user throws LoginException.
		loginService.resetPassword(other + "@example.com");
		assertThrows(LoginException.class, () -> loginService.login(other, ""));
		assertThrows(LoginException.class, () -> loginService.resetPassword("nobody@example.com"));
	}

	@Test
	public void mapsFeaturePermissionsByRole() throws Exception
	{
		Map<String, Boolean> admin = loginService.getFeaturePermissionMap(loginService.login("tsuper", "tsuper").getId());
		Map<String, Boolean> user = loginService.getFeaturePermissionMap(loginService.login("tuser", "tuser").getId());
		// The same feature key maps to TRUE for tsuper and FALSE for tuser, so the map holds an
		// explicit value for each role.
		assertEquals(Boolean.TRUE, admin.get("ELDANEX.FEATURE.ADMINISTRATION"));
		assertEquals(Boolean.FALSE, user.get("ELDANEX.FEATURE.ADMINISTRATION"));
	}

	@Test
	public void logsInPreauthorizedLocalAndSsoUsers() throws Exception
	{
		// A preauthorized login needs only the login name, and the session it returns validates.
		LoginSession preauthorized = loginService.loginPreauthorizedUser("tuser");
		assertEquals("tuser", preauthorized.getLoginName());
		loginService.validateSession(preauthorized.getId());
		LoginSession local = loginService.getLocalSession("tuser");
		// A local session for the same name belongs to the same user id.
		assertEquals(preauthorized.getUserId(), local.getUserId());
		loginService.validateSession(local.getId());

		// No SSO session is present here, so the getter returns null, and a preauthorized login
		// for an unknown name throws.
		assertNull(loginService.getSSOSecuritySession());
		assertThrows(LoginException.class, () -> loginService.loginPreauthorizedUser("nobody"));
	}

	@Test
	public void logsInFromAnEntryPointWithTheSessionDigest() throws Exception
	{
		LoginSession session = loginService.login("tuser", "tuser");
		String number = session.getId().getIdString();
		// The session number and its message digest lead back to the same session; a null digest
		// gives null rather than an error, and a wrong digest throws.
		assertEquals(session.getId(), loginService.loginFromEntryPoint("tuser", session.getMessageDigest(), number).getId());
		assertNull(loginService.loginFromEntryPoint("tuser", null, number));
		assertThrows(LoginException.class, () -> loginService.loginFromEntryPoint("tuser", "wrong-digest", number));
	}

	@Test
	public void logsInWithTheTicketOfALiveSession() throws Exception
	{
		LoginSession session = loginService.login("tuser", "tuser");
		// The OTDS ticket of a live session yields a session for the same user, and an unknown
		// ticket throws LoginException.
		LoginSession byTicket = loginService.getLoginSession(session.getOtdsTicket());
		assertEquals(session.getUserId(), byTicket.getUserId());
		loginService.validateSession(byTicket.getId());
		assertThrows(LoginException.class, () -> loginService.getLoginSession("no-such-ticket"));
	}
}
