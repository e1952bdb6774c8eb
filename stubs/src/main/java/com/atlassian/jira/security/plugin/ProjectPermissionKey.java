/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.security.plugin;

public class ProjectPermissionKey {

	private final String key;

	public ProjectPermissionKey(String key) {
		this.key = key;
	}

	public String toString() {
		return key;
	}
}
