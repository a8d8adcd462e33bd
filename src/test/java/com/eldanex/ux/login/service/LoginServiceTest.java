package com.eldanex.ux.login.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.login.exception.LoginException;

public class LoginServiceTest
{
	private final LoginService loginService = ServiceFactory.getInstance().getLoginService();

	@Test
	public void logsInAndOut() throws Exception
	{
		LoginSession loginSession = loginService.login("tsuper", "tsuper");
		SessionIdentifier sessionId = loginSession.getId();
		assertNotNull(sessionId);
		loginService.validateSession(sessionId);

		loginService.logout(sessionId);
		try
		{
			loginService.validateSession(sessionId);
			fail("the session outlived its logout");
		}
		catch (LoginException expected)
		{
		}
	}

	@Test(expected = LoginException.class)
	public void refusesAWrongPassword() throws Exception
	{
		loginService.login("tsuper", "not-the-password");
	}
}
