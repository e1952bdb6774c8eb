/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue.customfields;

public class CustomFieldType {

	private final String key;

	public CustomFieldType(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
