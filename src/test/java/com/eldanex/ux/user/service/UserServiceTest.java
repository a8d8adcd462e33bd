/*
 * Exercises user management through a super-user session opened in the constructor. It covers
 * creating and reading a user, listing by criteria with sorting and paging, updating, deleting,
 * and partition and domain lookups. Login names carry System.nanoTime() and end in a partition
 * suffix after '@', so runs do not collide. create() fills both names and an email address and
 * returns the id string the service gives.
 */
package com.eldanex.ux.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.user.bean.User;
import com.eldanex.ux.user.bean.UserCriteria;
import com.eldanex.ux.user.exception.UserException;

public class UserServiceTest
{
	private final UserService userService = ServiceFactory.getInstance().getUserService();

	private final SessionIdentifier sessionId;

	/**
	 * JUnit 4 builds a new instance per test method, so each test logs in afresh.
	 */
	public UserServiceTest() throws Exception
	{
		sessionId = ServiceFactory.getInstance().getLoginService().login("tsuper", "tsuper").getId();
	}

	/** Creates the user; returns its id. */
	private String create(String loginName, String firstName, String lastName) throws Exception
	{
		User user = new User();
		user.setLoginName(loginName);
		user.setFirstName(firstName);
		user.setLastName(lastName);
		user.setEmailAddress("someone@example.com");
		return userService.createEldanexUser(user, sessionId);
	}

	@Test
	public void createsAndReadsAUser() throws Exception
	{
		String login = "create" + System.nanoTime() + "@OTDS";
		String id = create(login, "Ada", "Lovelace");

		User read = userService.retrieveUser(login, sessionId);
		assertEquals(id, read.getTeamsUserId());
		assertEquals(login, read.getLoginName());
		assertEquals("Ada", read.getFirstName());
		// A user created without a role or preference template reads back with role "2" and
		// template "1".
		assertEquals("2", read.getUserRole());
		assertEquals("1", read.getUserPrefTemplateId());
		// Creating again with an existing login name returns the same id rather than failing or
		// making a second user, whatever names are passed.
		assertEquals(id, create(login, "Other", "Name"));
	}

	@Test
	public void listsUsersByCriteriaPageByPage() throws Exception
	{
		String lastName = "List" + System.nanoTime();
		// Users are created b then a, with first names Zoe and Anna, so only sorting by FIRST_NAME
		// puts Anna first.
		create("b" + lastName + "@OTDS", "Zoe", lastName);
		create("a" + lastName + "@OTDS", "Anna", lastName);
		UserCriteria criteria = new UserCriteria();
		criteria.setLastName(lastName);
		criteria.setSortByName("FIRST_NAME");

		List<User> users = userService.retrieveUsers(criteria, 1, 10, sessionId);
		assertEquals(2, users.size());
		assertEquals("Anna", users.get(0).getFirstName());
		// Pages start at 1: page 2 with a page size of 1 skips Anna and returns Zoe.
		List<User> secondPage = userService.retrieveUsers(criteria, 2, 1, sessionId);
		assertEquals(1, secondPage.size());
		assertEquals("Zoe", secondPage.get(0).getFirstName());
	}

	@Test
	public void updatesAUser() throws Exception
	{
		String login = "update" + System.nanoTime() + "@OTDS";
		create(login, "Old", "Name");
		User read = userService.retrieveUser(login, sessionId);
		read.setFirstName("New");
		// A blank email of one space reads back as null, as checked below.
		read.setEmailAddress(" ");

		// The update returns the same id the user already had.
		assertEquals(read.getTeamsUserId(), userService.updateEldanexUser(read, sessionId));
		User updated = userService.retrieveUser(login, sessionId);
		assertEquals("New", updated.getFirstName());
		assertNull(updated.getEmailAddress());
		// The preference template is still "1" after the update.
		assertEquals("1", updated.getUserPrerenceTemplate());
	}

	@Test
	public void deletesAUser() throws Exception
	{
		String login = "delete" + System.nanoTime() + "@OTDS";
		String id = create(login, "Gone", "Soon");

		// Deletion returns true. Afterwards retrieveUser returns null instead of throwing, and
		// deleting the same id again throws UserException.
		assertTrue(userService.deleteEldanexUser(id, sessionId));
		assertNull(userService.retrieveUser(login, sessionId));
		assertThrows(UserException.class, () -> userService.deleteEldanexUser(id, sessionId));
	}

	@Test
	public void looksUpPartitionsAndDomains() throws Exception
	{
		String name = "local" + System.nanoTime();
		create(name + "@LOCAL", "Local", "User");

		assertTrue(userService.isUserFromSynchronizedUserPartition("tuser@OTDS", sessionId));
		// Both lookups accept a null session here. The domain lookup takes the login name without
		// its suffix and returns LOCAL for a user created as name@LOCAL, while an unknown name
		// throws UserException.
		assertFalse(userService.isUserFromSynchronizedUserPartition(name + "@LOCAL", null));
		assertEquals("LOCAL", userService.retrieveDomainNameByLoginName(name, null));
		assertThrows(UserException.class, () -> userService.retrieveDomainNameByLoginName("nobody", sessionId));
	}
}
