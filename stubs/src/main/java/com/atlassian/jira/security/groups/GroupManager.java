/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.security.groups;

import com.atlassian.crowd.embedded.api.Group;
import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupManager {

	private final Map<String, List<ApplicationUser>> members = new LinkedHashMap<>();

	public Group getGroup(String groupName) {
		return members.containsKey(groupName) ? new Group(groupName) : null;
	}

	/**
	 * Matches the held user object itself, as the stub's ApplicationUser has no equals; Jira
	 * matches by user name.
	 */
	public boolean isUserInGroup(ApplicationUser user, String groupName) {
		return getUsersInGroup(groupName).contains(user);
	}

	public Collection<ApplicationUser> getUsersInGroup(String groupName) {
		return Collections.unmodifiableList(members.getOrDefault(groupName, Collections.emptyList()));
	}

	public Collection<ApplicationUser> getUsersInGroup(Group group) {
		return getUsersInGroup(group.getName());
	}

	public void addUserToGroup(ApplicationUser user, String groupName) {
		members.computeIfAbsent(groupName, name -> new ArrayList<>()).add(user);
	}

	public void clear() {
		members.clear();
	}
}
