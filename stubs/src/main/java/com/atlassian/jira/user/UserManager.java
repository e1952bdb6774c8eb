/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.user;

import java.util.HashMap;
import java.util.Map;

public class UserManager {

	private final Map<String, ApplicationUser> users = new HashMap<>();

	public ApplicationUser getUserByName(String name) {
		return users.get(name);
	}

	public void addUser(ApplicationUser user) {
		users.put(user.getName(), user);
	}

	public void clear() {
		users.clear();
	}
}
