/*
 * Exercises AccountUtils against the seeded users and groups: user lookup by name, a home URL kept
 * per user, group membership, and the several accessors for the logged-in user. The seed is
 * reloaded before each test. The backend login user is cleared after each test, because
 * usersAndTheLoggedInUser expects no one to be logged in when it starts.
 */
package com.drasafen.custom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.atlassian.jira.user.ApplicationUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.JiraHost;

public class AccountUtilsTest {

	@Before
	public void loadSeed() throws Exception {
		JiraHost.loadSeed("stubs/jira-seed.json");
	}

	@After
	public void logOut() {
		AccountUtils.setLoginUser4backend(null);
	}

	@Test
	public void homeUrlIsKeptPerUser() {
		ApplicationUser alice = AccountUtils.getUserByName("alice");
		// The setter reports success with true, and the URL is kept per user, so bob, who set
		// none, gets null.
		assertTrue(AccountUtils.setUserHomeUrl(alice, "/secure/Dashboard.jspa"));
		assertEquals("/secure/Dashboard.jspa", AccountUtils.getUserHomeUrl(alice));
		assertNull(AccountUtils.getUserHomeUrl(AccountUtils.getUserByName("bob")));
	}

	@Test
	public void usersAndTheLoggedInUser() {
		ApplicationUser bob = AccountUtils.getApplicationUser("bob");
		assertEquals("bob", bob.getName());
		// Both lookups return the same instance for a name, and an unknown name gives null.
		assertSame(bob, AccountUtils.getUser("bob"));
		assertNull(AccountUtils.getUserByName("nobody"));

		assertNull(AccountUtils.getLoginUserName());
		assertNull(AccountUtils.getLoggedInUser());
		// With no one logged in, getLoginUserName and getLoggedInUser give null, but
		// getInitLoggedInUser falls back to admin; once bob is set as the backend user, all four
		// accessors give bob.
		assertSame(AccountUtils.getUserByName("admin"), AccountUtils.getInitLoggedInUser());

		AccountUtils.setLoginUser4backend(bob);
		assertEquals("bob", AccountUtils.getLoginUserName());
		assertSame(bob, AccountUtils.getLoginedApplicationUser());
		assertSame(bob, AccountUtils.getRealLoggedInUser());
		assertSame(bob, AccountUtils.getInitLoggedInUser());
	}

	@Test
	public void groupMembership() {
		assertTrue(AccountUtils.isUserInGroup("alice", "developers"));
		assertFalse(AccountUtils.isUserInGroup("bob", "developers"));
		// An unknown user is simply not a member, with no error.
		assertFalse(AccountUtils.isUserInGroup("nobody", "developers"));
		assertTrue(AccountUtils.isInGroup(AccountUtils.getUserByName("admin"), "jira-administrators"));
		assertEquals("alice", AccountUtils.getUserlistByGroupName("developers").get(0).getName());
		// An unknown group gives an empty list, not null.
		assertTrue(AccountUtils.getUserlistByGroupName("no-such-group").isEmpty());
	}
}
