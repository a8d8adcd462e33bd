/*
 * Exercises the transfer scheme service. It checks that the HTTP scheme is listed, that its
 * configuration map carries the protocol and upload URL, and that the credentials handed out
 * belong to the caller's session. An unknown scheme name is refused by both the configuration call
 * and the credentials call.
 */
package com.eldanex.ux.transfer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

import com.eldanex.transfer.TransferSchemeCredentials;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.login.bean.LoginSession;
import com.eldanex.ux.transfer.exception.TransferSchemeException;

public class TransferSchemeServiceTest
{
	private final TransferSchemeService transferService = ServiceFactory.getInstance().getTransferSchemeService();

	@Test
	public void listsSchemesWithTheirConfigurationAndTheCallersCredentials() throws Exception
	{
		LoginSession session = ServiceFactory.getInstance().getLoginService().login("tuser", "tuser");
		// getTransferSchemes returns an array, which is wrapped as a list so contains can be used.
		assertTrue(Arrays.asList(transferService.getTransferSchemes(session.getId())).contains("HTTP"));
		Map<String, Object> configuration = transferService.getTransferSchemeConfiguration("HTTP", session.getId());
		assertEquals("http", configuration.get("protocol"));
		assertEquals("/upload", configuration.get("uploadUrl"));

		// The credentials follow the asking session: the user name is the login name, and the auth
		// token equals that session's ticket.
		TransferSchemeCredentials credentials = transferService.getTransferSchemeCredentials("HTTP", session.getId());
		assertEquals("tuser", credentials.getUserName());
		assertEquals(session.getOtdsTicket(), credentials.getAuthToken());
	}

	@Test
	public void refusesAnUnknownScheme() throws Exception
	{
		LoginSession session = ServiceFactory.getInstance().getLoginService().login("tuser", "tuser");
		// Both lookups throw TransferSchemeException for a scheme name that is not configured.
		assertThrows(TransferSchemeException.class, () -> transferService.getTransferSchemeConfiguration("FTP", session.getId()));
		assertThrows(TransferSchemeException.class, () -> transferService.getTransferSchemeCredentials("FTP", session.getId()));
	}
}
