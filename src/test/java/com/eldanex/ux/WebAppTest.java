package com.eldanex.ux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.login.exception.LoginException;

import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;

/**
 * The web app as the Flex client reaches it: BlazeDS in Jetty, called over AMF.
 */
public class WebAppTest
{
	private static Server server;

	private static String endpoint;

	@BeforeClass
	public static void startWebApp() throws Exception
	{
		server = new Server(0);
		WebAppContext webApp = new WebAppContext("src/main/webapp", "/ux");
		webApp.setParentLoaderPriority(true);
		server.setHandler(webApp);
		server.start();
		endpoint = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
				+ "/ux/messagebroker/amf";
	}

	@AfterClass
	public static void stopWebApp() throws Exception
	{
		server.stop();
	}

	@Test
	public void logsInAndOutOverAmf() throws Exception
	{
		// Like the Flex client, keep what the server sends as typed plain objects.
		AMFConnection connection = new AMFConnection();
		connection.setInstantiateTypes(false);
		connection.connect(endpoint);
		try
		{
			ASObject session = (ASObject) connection.call("LoginService.login", "tsuper", "tsuper");
			assertEquals(LoginSession.class.getName(), session.getType());
			assertEquals("tsuper", session.get("loginName"));
			connection.call("LoginService.validateSession", session.get("id"));

			try
			{
				connection.call("LoginService.login", "tsuper", "wrong");
				fail("a wrong password logged in");
			}
			catch (ServerStatusException expected)
			{
				ASObject rootCause = (ASObject) ((ASObject) expected.getData()).get("rootCause");
				assertEquals(LoginException.class.getName(), rootCause.getType());
			}

			connection.call("LoginService.logout", session.get("id"));
			try
			{
				connection.call("LoginService.validateSession", session.get("id"));
				fail("the session outlived its logout");
			}
			catch (ServerStatusException expected)
			{
			}
		}
		finally
		{
			connection.close();
		}
	}
}
