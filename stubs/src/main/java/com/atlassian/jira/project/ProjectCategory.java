/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.project;

public class ProjectCategory {

	private final String name;

	public ProjectCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
