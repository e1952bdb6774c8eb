/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.security;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.permission.ProjectPermissions;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.security.plugin.ProjectPermissionKey;
import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Knows browsing projects and working on their issues: a project's browse groups hold both. */
public class PermissionManager {

	public Collection<Project> getProjects(ProjectPermissionKey permission, ApplicationUser user) {
		List<Project> projects = new ArrayList<>();
		if (permission != ProjectPermissions.BROWSE_PROJECTS) {
			return projects;
		}
		GroupManager groupManager = ComponentAccessor.getGroupManager();
		for (Project project : ComponentAccessor.getProjectManager().getProjectObjects()) {
			for (String group : project.getBrowseGroups()) {
				if (groupManager.isUserInGroup(user, group)) {
					projects.add(project);
					break;
				}
			}
		}
		return projects;
	}

	public boolean hasPermission(ProjectPermissionKey permission, Issue issue, ApplicationUser user) {
		return (permission == ProjectPermissions.BROWSE_PROJECTS || permission == ProjectPermissions.WORK_ON_ISSUES)
				&& getProjects(ProjectPermissions.BROWSE_PROJECTS, user).contains(issue.getProjectObject());
	}
}
