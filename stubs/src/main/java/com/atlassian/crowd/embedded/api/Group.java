/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.crowd.embedded.api;

public class Group {

	private final String name;

	public Group(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
