/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue;

public class MutableIssue extends Issue {

	public MutableIssue(String key, Long estimate) {
		super(key, estimate);
	}
}
