/*
 * Exercises the system service: settings lookup, server facts, timeouts and limits, branding
 * packages, locale bundles and date formats, plugin modules, and calling an external HTTP
 * endpoint. Each test instance logs in once in its constructor and keeps both the full
 * LoginSession and its id, because the external-method test needs the session's message digest and
 * user id. The locale test creates a fresh user and sets only that user's locale, so the shared
 * test user's expected en_US formats hold. The external-method test starts a temporary JDK HTTP
 * server on a free port and stops it in finally.
 */
package com.eldanex.ux.system.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.Map;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.BrandingIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.system.bean.ExternalMethodInfo;
import com.eldanex.ux.system.bean.ExternalModule;
import com.eldanex.ux.system.bean.SystemSetting;
import com.eldanex.ux.system.exception.SystemBrandingException;
import com.eldanex.ux.system.exception.SystemException;
import com.eldanex.ux.system.exception.SystemSettingNotFoundException;
import com.eldanex.ux.user.bean.User;
import com.sun.net.httpserver.HttpServer;

public class SystemServiceTest
{
	private final SystemService systemService = ServiceFactory.getInstance().getSystemService();

	/**
	 * Kept alongside sessionId because the query-string assertion needs getMessageDigest() and
	 * getUserId() from the full session.
	 */
	private final LoginSession session;

	private final SessionIdentifier sessionId;

	/**
	 * JUnit 4 creates a new instance per test method, so this login runs once before each test.
	 */
	public SystemServiceTest() throws Exception
	{
		session = ServiceFactory.getInstance().getLoginService().login("tuser", "tuser");
		sessionId = session.getId();
	}

	@Test
	public void readsTheSettings() throws Exception
	{
		Map<String, SystemSetting> settings = systemService.getSystemSettingsMap(sessionId);
		// The map is keyed by the setting's path string. Its size must equal the flat list's size,
		// so no two settings share a key.
		assertEquals("20", settings.get("UX/GENERAL/RECENT_SEARCHES_COUNT").getValue());
		assertEquals(settings.size(), systemService.getAllSystemSettings(sessionId).size());
		assertEquals("FALSE", systemService.getSystemSetting(new SystemSettingIdentifier("UX/GENERAL/COPY_ASSET_INNER_LINKS"), sessionId).getValue());
		// An unknown setting id raises SystemSettingNotFoundException rather than returning null.
		assertThrows(SystemSettingNotFoundException.class,
				() -> systemService.getSystemSetting(new SystemSettingIdentifier("UX/GENERAL/NO_SUCH_SETTING"), sessionId));
	}

	@Test
	public void readsServerFactsTimeoutsLimitsAndPasswordRules() throws Exception
	{
		// The server facts in the first five checks and the password rules take no session, while
		// the timeouts and limits take the caller's session.
		assertEquals(Boolean.TRUE, systemService.getAdminLogin());
		assertEquals("tsuper@example.com", systemService.getAdministratorEmailAddress());
		assertEquals("[Welcome to the digital asset manager.]", systemService.getAnnouncements().toString());
		assertEquals("http://localhost:8080", systemService.getBaseServerUrl());
		assertEquals("16.5.0", systemService.getVersionInfo().getVersion());
		assertEquals(Long.valueOf(30), systemService.getSessionTimeout(sessionId));
		assertEquals(Long.valueOf(30), systemService.getProcessPollingInterval(sessionId));
		assertEquals(Long.valueOf(100), systemService.getProcessListRecordCount(sessionId));
		assertEquals(Long.valueOf(52428800), systemService.getDownloadFileSizeLimit(sessionId));
		assertEquals(Long.valueOf(104857600), systemService.getImportFilesSizeLimit(sessionId));
		assertEquals(Integer.valueOf(4), systemService.getPasswordRules().getMinLength());
		assertEquals("[password]", systemService.retrievePasswordRulesForUserPartition("OTDS").getDisallowList().toString());
		// The call returns a boolean, which the test expects to be true for a plain message.
		assertTrue(systemService.logFlashRunTimeError("client error"));
	}

	@Test
	public void readsBrandings() throws Exception
	{
		assertEquals("branding/default", systemService.getBrandingPackage(sessionId).getLocation());
		assertEquals("branding/login", systemService.getLoginBrandingPackage().getLocation());
		assertEquals("branding/default", systemService.getBrandingPackageById(new BrandingIdentifier("1")).getLocation());
		assertEquals("branding/login", systemService.getBrandingForLocale("de_DE", "LOGIN").getLocation());
		// An unknown branding id raises SystemBrandingException rather than returning null.
		assertThrows(SystemBrandingException.class, () -> systemService.getBrandingPackageById(new BrandingIdentifier("99")));
	}

	@Test
	public void readsLocaleBundlesAndDateFormatsOfTheUsersLocale() throws Exception
	{
		// The map runs from display name to locale token.
		assertEquals("de_DE", systemService.getLocaleDisplayNameToTokenMap().get("Deutsch (Deutschland)"));
		assertEquals("locale/de_DE", systemService.getLoginLocaleBundleForLocale("de_DE").getResourceFileLocation());
		assertEquals("en_US", systemService.getEnglishLocaleBundle().getLocaleString());
		assertEquals("en_US", systemService.getLocaleBundleForUser(sessionId).getLocaleString());
		// For the logged-in test user the bundle is en_US and the short date pattern is
		// MM/dd/yyyy.
		assertEquals("MM/dd/yyyy", systemService.getLocaleDateFormat(sessionId));

		// A unique login name gives a new user whose locale change affects no other test. That
		// user then logs in with an empty password.
		User user = new User();
		user.setLoginName("german" + System.nanoTime() + "@OTDS");
		ServiceFactory.getInstance().getUserService().createEldanexUser(user, sessionId);
		SessionIdentifier german = ServiceFactory.getInstance().getLoginService().login(user.getLoginName(), "").getId();
		// Setting the locale preference through the user preference service is what switches the
		// bundle and the three formats checked next to the de_DE ones.
		ServiceFactory.getInstance().getUserPreferenceService().setUserPreferenceStringValue(
				new UserPreferenceIdentifier("ELDANEX.PREFERENCE.GENERAL.SYSTEM_LOCALE"), "de_DE", german);
		assertEquals("de_DE", systemService.getLocaleBundleForUser(german).getLocaleString());
		assertEquals("dd.MM.yyyy", systemService.getLocaleDateFormat(german));
		assertEquals("dd.MM.yyyy HH:mm", systemService.getLocaleDateTimeFormat(german));
		assertEquals("d. MMMM yyyy", systemService.getLocaleDateLongFormat(german));
	}

	@Test
	public void listsPluginModulesByType() throws Exception
	{
		// The plugin map is keyed by module type. Taking index 0 means the test relies on
		// SendToPrint being first in the ASSET_ACTION list.
		ExternalModule module = systemService.getPluginModuleMap(sessionId).get("ASSET_ACTION").get(0);
		assertEquals("SendToPrint", module.getName());
		assertEquals("modules/SendToPrint.swf", module.getResourceFileLocation());
		assertEquals(1, module.getOrder());
		assertEquals("Send to print", module.getPropertyMap().get("label"));
	}

	@Test
	public void invokesAnExternalMethodWithTheCallersCredentials() throws Exception
	{
		StringBuilder query = new StringBuilder();
		// Port 0 asks the operating system for any free port. The actual port is read back from
		// getAddress() when the URL is built. A backlog of 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// The handler records the raw query string and answers 200 with no body, since a length of
		// -1 means no response body.
		server.createContext("/hook", exchange -> {
			query.append(exchange.getRequestURI().getQuery());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try
		{
			ExternalMethodInfo call = new ExternalMethodInfo();
			call.setBaseUrl("http://localhost:" + server.getAddress().getPort() + "/hook");
			call.setMethod("GET");
			call.setRequestParams("job=print");
			// With credentials applied, the service appends session_id, message_digest and user_id
			// after the given request params, in that order, for example
			// job=print&session_id=<id>&message_digest=<digest>&user_id=<user>.
			call.setApplyCredentials(true);
			// A 200 reply from the endpoint yields the string SUCCESS.
			assertEquals("SUCCESS", systemService.invokeExternalMethod(call, sessionId));
			assertEquals("job=print&session_id=" + sessionId.getIdString() + "&message_digest=" + session.getMessageDigest()
					+ "&user_id=" + session.getUserId().getIdString(), query.toString());
			call.setMethod("DELETE");
			// The same call object is reused with only its method changed, and DELETE is refused
			// with SystemException.
			assertThrows(SystemException.class, () -> systemService.invokeExternalMethod(call, sessionId));
		}
		finally
		{
			// stop(0) ends the server without waiting for open exchanges. Because it sits in
			// finally, a failed assertion does not leave the port bound.
			server.stop(0);
		}
	}
}
