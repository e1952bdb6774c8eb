/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.security;

import com.atlassian.jira.user.ApplicationUser;

/** The logged-in user of the current thread, as a request has one. */
public class JiraAuthenticationContext {

	private final ThreadLocal<ApplicationUser> loggedInUser = new ThreadLocal<>();

	public ApplicationUser getLoggedInUser() {
		return loggedInUser.get();
	}

	public void setLoggedInUser(ApplicationUser user) {
		loggedInUser.set(user);
	}
}
