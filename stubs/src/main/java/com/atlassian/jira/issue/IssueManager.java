/* Stand-in for the Jira host (not Jira's code): a plain in-memory replacement for what this plug-in calls. */
package com.atlassian.jira.issue;

import java.util.HashMap;
import java.util.Map;

public class IssueManager {

	private final Map<String, MutableIssue> issues = new HashMap<>();

	public MutableIssue getIssueObject(String key) {
		return issues.get(key);
	}

	public void addIssue(MutableIssue issue) {
		issues.put(issue.getKey(), issue);
	}

	public void clear() {
		issues.clear();
	}
}
