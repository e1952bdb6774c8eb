/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue;

public class Issue {

	private final String key;
	private final Long estimate;

	public Issue(String key, Long estimate) {
		this.key = key;
		this.estimate = estimate;
	}

	public String getKey() {
		return key;
	}

	public Long getEstimate() {
		return estimate;
	}
}
